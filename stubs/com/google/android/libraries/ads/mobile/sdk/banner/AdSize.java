/* Stand-in for the ads SDK's banner AdSize (see ../MobileAds.java). */
package com.google.android.libraries.ads.mobile.sdk.banner;

public final class AdSize {
    /** An inline adaptive size: the given width in dp, at most maxHeight dp high. */
    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new AdSize();
    }
}
