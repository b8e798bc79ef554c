/* Stand-in for the ads SDK's error base class (see ../MobileAds.java). */
package com.google.android.libraries.ads.mobile.sdk.common;

public class AdError {
    private final String message;

    public AdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
