/* Stand-in for the ads SDK's InterstitialAdEventCallback (see ../MobileAds.java). */
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import com.google.android.libraries.ads.mobile.sdk.common.AdEventCallback;

public interface InterstitialAdEventCallback extends AdEventCallback {
    default void onAppEvent(String name, String data) {
    }
}
