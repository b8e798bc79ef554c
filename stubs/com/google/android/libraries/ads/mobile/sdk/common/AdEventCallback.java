/* Stand-in for the ads SDK's AdEventCallback (see ../MobileAds.java): what every ad format reports. */
package com.google.android.libraries.ads.mobile.sdk.common;

public interface AdEventCallback {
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
}
