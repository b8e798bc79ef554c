/* Stand-in for the ads SDK's ResponseInfo (see ../MobileAds.java). */
package com.google.android.libraries.ads.mobile.sdk.common;

public final class ResponseInfo {
    private final String adapterClassName;

    public ResponseInfo(String adapterClassName) {
        this.adapterClassName = adapterClassName;
    }

    public String getAdapterClassName() {
        return adapterClassName;
    }
}
