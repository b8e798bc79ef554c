/*
 * Loads Google Mobile Ads banner and native ads into layouts the caller passes in, and records the
 * revenue of each paid impression in Firebase Analytics. Both banner loaders size an inline
 * adaptive banner to the screen width in dp. After a load they put the AdView into rlNative on the
 * UI thread, and on failure they hide mainADLay. The native loader fills a lock-screen binding
 * through NativeInflate. Each loader's click callback starts a new load with the same arguments,
 * and each onAdPaid goes to logAdRevenueToFirebase, which keeps two running totals in the
 * "TaichiPrefs" shared preferences and logs threshold and daily-tier events from them.
 */
package messages.chatsms.freechatmsg.ad

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.content.edit

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.CustomNativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.databinding.AdsNativAdmobLockScreenBinding

/**
 * Holds only companion functions and no instance state, so callers use it as
 * PreServiceNativeAd.showBanner2(...) and similar, with no object to create or keep.
 */
class PreServiceNativeAd {


    companion object {

        /**
         * Builds a new AdView and starts an asynchronous load on every call. The result reaches
         * the screen only through the callbacks: on success the banner replaces whatever rlNative
         * holds and onAdLoaded runs, and on failure mainADLay is hidden.
         */
        fun showBannerWithCallback(
            activity: Activity,
            rlNative: RelativeLayout,
            mainADLay: RelativeLayout,
            onAdLoaded: () -> Unit
        ) {
            try {
                val display = activity.windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val widthPixels = outMetrics.widthPixels.toFloat()
                val density = outMetrics.density
                // Converts the screen width from pixels to dp, because the adaptive size takes dp.
                // For example, 1080 px at density 2.75 gives 392.7, which toInt truncates to 392
                // dp.
                val adWidth = (widthPixels / density).toInt()
                // Asks for an inline adaptive banner as wide as the screen, with its height capped
                // at 300 dp.
                val adSize =
                    AdSize.getInlineAdaptiveBannerAdSize(adWidth, 300)


                val adRequest =
                    BannerAdRequest.Builder("YOUR_BANNER_AD_UNIT_ID", adSize).build()
                val adView = AdView(activity)
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Matches the parent's width and wraps the height, so the AdView fills rlNative
                // horizontally and takes whatever height the loaded creative needs.
                adView.layoutParams = params
                // The load returns at once and the outcome arrives in this callback. Every view
                // change below goes through runOnUiThread so it runs on the main thread, whatever
                // thread delivers the callback.
                adView.loadAd(adRequest,object : AdLoadCallback<BannerAd> {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // Skips the UI change when the activity is finishing or destroyed, so a
                        // late failure doesn't touch views of a screen that is going away.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            activity.runOnUiThread {
                                mainADLay.visibility = View.GONE
                            }
                        }
                    }

                    override fun onAdLoaded(ad: BannerAd) {
                        // Attaches the event callback to the loaded BannerAd before the view is
                        // shown, so clicks and paid events from this banner are all handled here.
                        ad.adEventCallback = object : BannerAdEventCallback {
                            // The reload passes the same onAdLoaded, so the caller's callback runs
                            // again each time a replacement banner finishes loading.
                            override fun onAdClicked() {
                                super.onAdClicked()
                                // Reload a fresh banner after a click
                                showBannerWithCallback(activity, rlNative, mainADLay, onAdLoaded)

                            }

                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                            }

                            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                                super.onAdFailedToShowFullScreenContent(fullScreenContentError)
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                            }

                            override fun onAdPaid(adValue: AdValue) {
                                // Reports this impression's value with the format "Banner" and the
                                // mediation adapter class name from the response info. That name
                                // is passed as the network, and a null name just leaves the field
                                // out.
                                logAdRevenueToFirebase(
                                    activity,
                                    adValue,
                                    "Banner",
                                    ad.responseInfo.adapterClassName
                                )
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                            }

                            override fun onAppEvent(name: String, info: String?) {
                                super.onAppEvent(name, info)
                            }

                        }

                        // Unlike the failure path, this block doesn't check whether the activity
                        // is finishing before changing views.
                        activity.runOnUiThread {
                            mainADLay.visibility = View.VISIBLE
                            rlNative.visibility = View.VISIBLE
                            // Clears rlNative first so that it holds only one banner at a time,
                            // including when a click-triggered reload adds a new AdView.
                            rlNative.removeAllViews()
                            rlNative.addView(adView)
                            onAdLoaded.invoke() // ✅ call after visibility updated
                        }
                    }


                })

            } catch (e: Exception) {
                // Only exceptions thrown synchronously during setup in the try block get here.
                // Failures reported later by the ad load go to onAdFailedToLoad instead.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.runOnUiThread {
                        mainADLay.visibility = View.GONE
                    }
                    e.printStackTrace()
                }
            }
        }

        /**
         * Shrinks a view to at most maxHeightDp and never grows it. The check runs inside
         * view.post, so it reads the height after the view has gone through layout. For example,
         * 320 dp at density 3 is 960 px, so a 1100 px view is set to 960 px, while a 700 px view
         * is left alone.
         */
        fun limitInlineBannerHeight(view: View, maxHeightDp: Int) {
            view.post {
                val scale = view.resources.displayMetrics.density
                val maxHeightPx = (maxHeightDp * scale).toInt()
                if (view.height > maxHeightPx) {
                    val lp = view.layoutParams
                    lp.height = maxHeightPx
                    // Changing lp.height alone doesn't resize the view, so requestLayout is needed
                    // to make the new height take effect.
                    view.requestLayout()
                }
            }
        }

        /**
         * Follows the same load-and-show flow as showBannerWithCallback, with three differences:
         * it uses its own ad unit string, it gives the AdView no explicit layout params, and after
         * a load it caps rlNative at 320 dp.
         */
        fun showBanner2(
            activity: Activity,
            rlNative: RelativeLayout,
            mainADLay: RelativeLayout,
            onAdLoaded: () -> Unit
        ) {
            try {
                val display = activity.windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val widthPixels = outMetrics.widthPixels.toFloat()
                val density = outMetrics.density
                val adWidth = (widthPixels / density).toInt()
                val adSize =
                    AdSize.getInlineAdaptiveBannerAdSize(adWidth, 300)

                val adRequest =
                    BannerAdRequest.Builder("YOUR_BANNER2_AD_UNIT_ID", adSize).build()
                val adView = AdView(activity)
                adView.loadAd(adRequest,object : AdLoadCallback<BannerAd> {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            activity.runOnUiThread {
                                mainADLay.visibility = View.GONE
                            }
                        }
                    }

                    override fun onAdLoaded(ad: BannerAd) {
                        ad.adEventCallback = object : BannerAdEventCallback {
                            override fun onAdClicked() {
                                super.onAdClicked()
                                // Reload a fresh banner after a click
                                showBanner2(activity, rlNative, mainADLay, onAdLoaded)

                            }

                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                            }

                            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                                super.onAdFailedToShowFullScreenContent(fullScreenContentError)
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                            }

                            override fun onAdPaid(adValue: AdValue) {
                                logAdRevenueToFirebase(
                                    activity,
                                    adValue,
                                    "Banner",
                                    ad.responseInfo.adapterClassName
                                )
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                            }

                            override fun onAppEvent(name: String, info: String?) {
                                super.onAppEvent(name, info)
                            }

                        }
                        activity.runOnUiThread {
                            mainADLay.visibility = View.VISIBLE
                            rlNative.visibility = View.VISIBLE
                            rlNative.removeAllViews()
                            rlNative.addView(adView)
                            onAdLoaded.invoke() // ✅ call after visibility updated
                        }

                        // Caps the container rather than the AdView, at 320 dp, which is a little
                        // above the 300 dp maximum height in the request. It runs on the
                        // callback's own thread, but the resize itself happens inside view.post.
                        limitInlineBannerHeight(rlNative, 320)

                    }


                })

            } catch (e: Exception) {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.runOnUiThread {
                        mainADLay.visibility = View.GONE
                    }
                    e.printStackTrace()
                }
            }
        }

        /**
         * Requests one native ad. On success it shows a freshly inflated lock-screen ad view in
         * nativeAdContainer and makes shimmerViewContainer visible; on failure it makes
         * shimmerViewContainer invisible.
         */
        fun mNative(
            activity: Activity,
            nativeAdContainer: ViewGroup,
            shimmerViewContainer: RelativeLayout
        ) {
            // Only the NATIVE type is requested, and the banner and custom-native callbacks
            // further down just call super.
            val request = NativeAdRequest.Builder(
                "YOUR_NATIVE_AD_UNIT_ID",
                listOf(NativeAd.NativeAdType.NATIVE)
            ).build()

            try {
                NativeAdLoader.load(
                    request,
                    object : NativeAdLoaderCallback {
                        override fun onAdFailedToLoad(adError: LoadAdError) {

                            // Uses INVISIBLE rather than GONE, so the shimmer area stops showing
                            // but still takes up its space in the layout.
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                activity.runOnUiThread {
                                    shimmerViewContainer.visibility = View.INVISIBLE
                                }
                            }

                    }

                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        // When the activity is already finishing or destroyed, a loaded ad gets no
                        // event callback and is never put on screen.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            nativeAd.setAdEventCallback(object : NativeAdEventCallback {
                                override fun onAdClicked() {
                                    super.onAdClicked()
                                    // Reload a fresh native ad after a click
                                    mNative(activity, nativeAdContainer, shimmerViewContainer)
                                }

                                override fun onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent()
                                }

                                override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                                    super.onAdFailedToShowFullScreenContent(fullScreenContentError)
                                }

                                override fun onAdImpression() {
                                    super.onAdImpression()
                                }

                                override fun onAdPaid(adValue: AdValue) {
                                    // Revenue from native ads goes into the same running totals as
                                    // banner revenue, tagged with the format "Native".
                                    logAdRevenueToFirebase(
                                        activity,
                                        adValue,
                                        "Native",
                                        nativeAd.responseInfo.adapterClassName
                                    )
                                }

                                override fun onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent()
                                }

                                override fun onAdSwipeGestureClicked() {
                                    super.onAdSwipeGestureClicked()
                                }

                                override fun onCustomMuteThisAdReported() {
                                    super.onCustomMuteThisAdReported()
                                }

                            })
                            activity.runOnUiThread {
                                try {
                                    shimmerViewContainer.visibility = View.VISIBLE
                                    nativeAdContainer.visibility = View.VISIBLE
                                    // A new binding is inflated for every load, and
                                    // NativeInflate().lockNative fills it from nativeAd before it
                                    // is attached.
                                    val nativeBinding =
                                        AdsNativAdmobLockScreenBinding.inflate(activity.layoutInflater)
                                    val nativeAdView: View = nativeBinding.root
                                    NativeInflate().lockNative(nativeAd, nativeBinding)
                                    // Clears the container before adding, so a reload replaces the
                                    // earlier native ad instead of stacking a second one under it.
                                    nativeAdContainer.removeAllViews()
                                    nativeAdContainer.addView(nativeAdView)

                                } catch (ignored: Exception) {
                                    // Any failure while inflating or binding hides the shimmer
                                    // area and leaves nativeAdContainer as it was, which may still
                                    // be visible and hold an older ad.
                                    shimmerViewContainer.visibility = View.INVISIBLE

                                }
                            }
                        }
                    }


                    override fun onAdLoadingCompleted() {
                        super.onAdLoadingCompleted()
                    }

                    override fun onBannerAdLoaded(ad: BannerAd) {
                        super.onBannerAdLoaded(ad)
                    }

                    override fun onCustomNativeAdLoaded(ad: CustomNativeAd) {
                        super.onCustomNativeAdLoaded(ad)
                    }


                })

        } catch (e: Exception) {
            // The activity check covers the printStackTrace call as well, so setup errors on a
            // finishing activity are swallowed without a trace.
            if (!activity.isFinishing && !activity.isDestroyed) {
                e.printStackTrace()
                activity.runOnUiThread { shimmerViewContainer.visibility = View.INVISIBLE }
            }
        }
        }

        /**
         * Makes three kinds of log in order: a per-impression event, a threshold accumulator that
         * logs and resets once it reaches 0.01, and a per-day total that logs at most one tier
         * event when it crosses a threshold. Both totals are stored as strings in "TaichiPrefs".
         */
        fun logAdRevenueToFirebase(
            activity: Context,
            adValue: AdValue,
            adFormat: String,
            adNetwork: String?
        ) {
            val valueInMicros = adValue.valueMicros
            // AdValue reports micros, so for example 2,500 micros becomes 0.0025.
            val valueInUsd = valueInMicros / 1000000.0

            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            val params = Bundle()
            params.putDouble("value", valueInUsd)
            // The per-impression event carries the currency code the ad reports, while the two
            // total events below are labelled "USD".
            params.putString("currency", adValue.currencyCode)
            params.putString("adFormat", adFormat)
            params.putString(
                "precisionType",
                adValue.precisionType.toString()
            )
            if (adNetwork != null) {
                params.putString("adNetwork", adNetwork)
            }
            firebaseAnalytics.logEvent("Ad_Impression_Revenue", params)

            val sharedPref = activity.getSharedPreferences("TaichiPrefs", Context.MODE_PRIVATE)

            // A missing key gives the "0.0" default, and a stored string that isn't a number gives
            // null, so both count as 0.0.
            val cachedValue =
                sharedPref.getString("TaichiTroasCache_str", "0.0")?.toDoubleOrNull() ?: 0.0
            val newTotalValue = cachedValue + valueInUsd
            // For example, a cached 0.008 plus a 0.0025 impression gives 0.0105, which reaches the
            // threshold: "Total_Ads_Revenue_001" is logged with 0.0105 and the cache resets to
            // "0.0". A total of 0.007 would only be stored.
            val threshold = 0.01f

            // Accumulate revenue until it reaches the threshold, then report and reset
            if (newTotalValue >= threshold) {
                val multiUnitParams = Bundle()
                multiUnitParams.putDouble("value", newTotalValue)
                multiUnitParams.putString("currency", "USD")

                firebaseAnalytics.logEvent("Total_Ads_Revenue_001", multiUnitParams)
                sharedPref.edit { putString("TaichiTroasCache_str", "0.0") }
            } else {
                sharedPref.edit { putString("TaichiTroasCache_str", newTotalValue.toString()) }

            }

            // Today's date as a yyyyMMdd string in the device's time zone. The day total is kept
            // only while this string matches the saved "TaichiDate".
            val dateFormat =
                SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val todayDate = dateFormat.format(Date())

            val lastSavedDate = sharedPref.getString("TaichiDate", "")

            val cachedRevenueToday =
                sharedPref.getString("TaichiTcpaCache_str", "0.0")?.toDoubleOrNull() ?: 0.0


            // Daily revenue starts over when the day changes
            val previousTotalValue: Double
            // On a new day the cached total is ignored rather than cleared here, and it is
            // overwritten by the write below.
            if (lastSavedDate != todayDate) {
                previousTotalValue = 0.0
                sharedPref.edit { putString("TaichiDate", todayDate) }
            } else {
                previousTotalValue = cachedRevenueToday
            }

            // Tier crossings are judged from the day total before and after this impression, so
            // each tier can fire at most once per day unless the thresholds change.
            val updatedTotalValue = previousTotalValue + valueInUsd

            // The day total is saved before the thresholds are read, so a failure in the try block
            // below loses no revenue.
            sharedPref.edit {
                putString("TaichiTcpaCache_str", updatedTotalValue.toString())
            }

            try {

                val tCPA50 = PrefUtil.getString("TAICHI_50", "0.01").toDouble()
                val tCPA40 = PrefUtil.getString("TAICHI_40", "0.02").toDouble()
                val tCPA30 = PrefUtil.getString("TAICHI_30", "0.04").toDouble()
                val tCPA20 = PrefUtil.getString("TAICHI_20", "0.05").toDouble()
                val tCPA10 = PrefUtil.getString("TAICHI_10", "0.10").toDouble()

                var eventNameToLog: String? = null

                // Log only the highest tier crossed by this impression
                if (previousTotalValue < tCPA10 && updatedTotalValue >= tCPA10) {
                    eventNameToLog = "AdLTV_OneDay_Top10Percent"
                } else if (previousTotalValue < tCPA20 && updatedTotalValue >= tCPA20) {
                    eventNameToLog = "AdLTV_OneDay_Top20Percent"
                } else if (previousTotalValue < tCPA30 && updatedTotalValue >= tCPA30) {
                    eventNameToLog = "AdLTV_OneDay_Top30Percent"
                } else if (previousTotalValue < tCPA40 && updatedTotalValue >= tCPA40) {
                    eventNameToLog = "AdLTV_OneDay_Top40Percent"
                } else if (previousTotalValue < tCPA50 && updatedTotalValue >= tCPA50) {
                    eventNameToLog = "AdLTV_OneDay_Top50Percent"
                }

                if (eventNameToLog != null) {
                    val ltvParams = Bundle()
                    // The tier event carries the whole day's total, not just this impression's
                    // value.
                    ltvParams.putDouble("value", updatedTotalValue)
                    ltvParams.putString("currency", "USD")
                    firebaseAnalytics.logEvent(eventNameToLog, ltvParams)
                }
            } catch (e: Exception) {
                // Only the tier-logging step is inside the try block. Problems in the earlier
                // steps, such as a Firebase or preferences failure, still reach the caller.
                e.printStackTrace()
            }

    }
}
}
