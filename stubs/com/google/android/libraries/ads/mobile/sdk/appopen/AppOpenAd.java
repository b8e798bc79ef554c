/* Stand-in for the ads SDK's AppOpenAd (see ../MobileAds.java): a load always reports no fill. */
package com.google.android.libraries.ads.mobile.sdk.appopen;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

/**
 * Load always fails with no fill and show displays nothing, unlike the SDK, which can serve ads.
 */
public final class AppOpenAd {
    private AppOpenAdEventCallback adEventCallback;

    private AppOpenAd() {
    }

    public static void load(AdRequest request, AdLoadCallback<AppOpenAd> callback) {
        callback.onAdFailedToLoad(LoadAdError.noFill("App open", request));
    }

    public void show(Activity activity) {
    }

    public AppOpenAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(AppOpenAdEventCallback adEventCallback) {
        this.adEventCallback = adEventCallback;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(null);
    }
}
