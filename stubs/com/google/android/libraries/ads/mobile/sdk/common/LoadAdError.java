/* Stand-in for the ads SDK's LoadAdError (see ../MobileAds.java). */
package com.google.android.libraries.ads.mobile.sdk.common;

public class LoadAdError extends AdError {
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** What every load of this stand-in reports. */
    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No fill.");
    }
}
