/* Stand-in for the ads SDK's NativeAdLoader (see ../MobileAds.java): a load always reports no fill. */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void load(NativeAdRequest request, NativeAdLoaderCallback callback) {
        callback.onAdFailedToLoad(LoadAdError.noFill("Native", request));
    }
}
