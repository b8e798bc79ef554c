/* Stand-in for the ads SDK's LoadAdError (see ../MobileAds.java). */
package com.google.android.libraries.ads.mobile.sdk.common;

import android.util.Log;

public class LoadAdError extends AdError {
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** What every load of this stand-in reports; like the SDK, it logs the failed load under the tag "Ads". */
    public static LoadAdError noFill(String format, AdRequest request) {
        Log.i("Ads", format + " ad failed to load for " + request.getAdUnitId() + ": No fill.");
        return new LoadAdError(NO_FILL, "No fill.");
    }
}
