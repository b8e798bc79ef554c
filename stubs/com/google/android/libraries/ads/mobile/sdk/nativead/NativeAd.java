/* Stand-in for the ads SDK's NativeAd (see ../MobileAds.java): no load ever delivers one. */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public final class NativeAd {
    public enum NativeAdType { NATIVE, CUSTOM_NATIVE }

    /** An image asset of a native ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    private NativeAdEventCallback adEventCallback;

    private NativeAd() {
    }

    /**
     * Each asset getter returns null here; an SDK native ad returns the assets it was served with.
     */
    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public NativeAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(NativeAdEventCallback adEventCallback) {
        this.adEventCallback = adEventCallback;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(null);
    }
}
