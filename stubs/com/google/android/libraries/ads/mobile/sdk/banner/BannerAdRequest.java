/* Stand-in for the ads SDK's BannerAdRequest (see ../MobileAds.java). */
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

/**
 * The Builder drops the ad size, which the SDK's request keeps.
 */
public final class BannerAdRequest extends AdRequest {
    private BannerAdRequest(String adUnitId) {
        super(adUnitId);
    }

    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId, AdSize adSize) {
            this.adUnitId = adUnitId;
        }

        public BannerAdRequest build() {
            return new BannerAdRequest(adUnitId);
        }
    }
}
