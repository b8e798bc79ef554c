/* Stand-in for the ads SDK's full-screen ad activity (see ../MobileAds.java). */
package com.google.android.libraries.ads.mobile.sdk.common;

import android.app.Activity;

public class AdActivity extends Activity {
}
