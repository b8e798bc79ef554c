/* Stand-in for the ads SDK's BannerAd (see ../MobileAds.java): no load ever delivers one. */
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public final class BannerAd {
    private BannerAdEventCallback adEventCallback;

    private BannerAd() {
    }

    public BannerAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(BannerAdEventCallback adEventCallback) {
        this.adEventCallback = adEventCallback;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(null);
    }
}
