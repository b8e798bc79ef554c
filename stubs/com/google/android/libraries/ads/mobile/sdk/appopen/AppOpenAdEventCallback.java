/* Stand-in for the ads SDK's AppOpenAdEventCallback (see ../MobileAds.java). */
package com.google.android.libraries.ads.mobile.sdk.appopen;

import com.google.android.libraries.ads.mobile.sdk.common.AdEventCallback;

public interface AppOpenAdEventCallback extends AdEventCallback {
}
