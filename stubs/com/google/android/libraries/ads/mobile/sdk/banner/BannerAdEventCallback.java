/* Stand-in for the ads SDK's BannerAdEventCallback (see ../MobileAds.java). */
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.AdEventCallback;

public interface BannerAdEventCallback extends AdEventCallback {
    default void onAppEvent(String name, String data) {
    }
}
