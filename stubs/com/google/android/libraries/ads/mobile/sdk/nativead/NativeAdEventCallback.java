/* Stand-in for the ads SDK's NativeAdEventCallback (see ../MobileAds.java). */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.AdEventCallback;

public interface NativeAdEventCallback extends AdEventCallback {
    default void onAdSwipeGestureClicked() {
    }

    default void onCustomMuteThisAdReported() {
    }
}
