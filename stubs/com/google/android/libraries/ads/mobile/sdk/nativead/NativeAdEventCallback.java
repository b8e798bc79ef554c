/* Stand-in for the ads SDK's NativeAdEventCallback (see ../MobileAds.java). */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public interface NativeAdEventCallback {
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

    default void onAdSwipeGestureClicked() {
    }

    default void onCustomMuteThisAdReported() {
    }
}
