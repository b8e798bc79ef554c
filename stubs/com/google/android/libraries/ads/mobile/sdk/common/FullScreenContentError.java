/* Stand-in for the ads SDK's FullScreenContentError (see ../MobileAds.java). */
package com.google.android.libraries.ads.mobile.sdk.common;

public class FullScreenContentError extends AdError {
    public FullScreenContentError(int code, String message) {
        super(code, message);
    }
}
