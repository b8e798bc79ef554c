/* Stand-in for the ads SDK's CustomNativeAd (see ../MobileAds.java): no load ever delivers one. */
package com.google.android.libraries.ads.mobile.sdk.nativead;

public final class CustomNativeAd {
    private CustomNativeAd() {
    }
}
