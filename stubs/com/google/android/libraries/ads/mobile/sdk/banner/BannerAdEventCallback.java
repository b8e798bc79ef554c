/* Stand-in for the ads SDK's BannerAdEventCallback (see ../MobileAds.java). */
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public interface BannerAdEventCallback {
    default void onAdClicked() {
    }

    default void onAdImpression() {
    }

    default void onAdPaid(AdValue adValue) {
    }

    default void onAdDismissedFullScreenContent() {
    }

    default void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
    }

    default void onAdShowedFullScreenContent() {
    }

    default void onAppEvent(String name, String data) {
    }
}
