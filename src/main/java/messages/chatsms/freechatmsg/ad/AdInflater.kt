/*
 * Loads and shows Google Mobile Ads formats (one interstitial, five native layouts and two
 * adaptive banners) and reports each paid event's revenue to Firebase Analytics. Each loader first
 * reads the isLoadAdsPref pref and goes on only when it reads "1". It then prefers a static id
 * held in Util over the id passed in. Native and banner loaders put the loaded view into the
 * caller's container, and on any failure they hide the caller's shimmer view (GONE, or INVISIBLE
 * in the second banner); a click on a loaded native or banner ad starts a fresh load into the same
 * container. The interstitial path uses the instance's one dialog field: it is cleared before each
 * load, shown as a full-screen overlay once an ad arrives, and removed when the ad shows, is
 * dismissed or fails to show. Every onAdPaid handler calls logAdRevenueToFirebase, which also
 * keeps running revenue totals in SharedPreferences.
 */
package messages.chatsms.freechatmsg.ad

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.reflect.KMutableProperty0

import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.main.MainActivity
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils
import messages.chatsms.freechatmsg.databinding.AdsNativAdmobBinding
import messages.chatsms.freechatmsg.databinding.AdsNativeAdmobsmallBinding
import messages.chatsms.freechatmsg.databinding.AdsNativeContactBinding
import messages.chatsms.freechatmsg.databinding.AdsNativeSettingBinding
import messages.chatsms.freechatmsg.databinding.ScrollAdBinding

/**
 * All instances share Util's static ids and flags, but each instance has its own dialog, so an
 * overlay can only be removed through the instance that showed it.
 */
class AdInflater {

    /**
     * Full-screen overlay shown between an interstitial load and its display; null when no overlay
     * is held.
     */
    var dialog: Dialog? = null

    /**
     * Removes the overlay if it is still showing and always forgets it, so the next interstitial
     * builds a fresh dialog.
     */
    fun safelyDismissDialog(activity: Activity?) {
        try {
            // A null, finishing or destroyed activity skips the dismiss, but the finally block
            // below still nulls the field on that path too.
            if (activity == null || activity.isFinishing || activity.isDestroyed) return
            if (dialog != null && dialog?.isShowing == true) {
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            // A failure inside dismiss is only printed; the caller carries on and the field is
            // still cleared.
            e.printStackTrace()
        } finally {
            dialog = null
        }
    }

    /**
     * Loads one interstitial, covers the screen with the overlay dialog, and shows the ad 400 ms
     * later; callback runs when the ad is dismissed or fails to show.
     */
    fun displayInterstitialAd(activity: Activity, callback: MyCallback) {
        PrefUtils.getInstance(activity)
        // A missing pref counts as "1". Callback is reached only through the event callback set
        // below, so this return, a failed load and an activity that dies before display never call
        // it.
        if (PrefUtils.getString("isLoadAdsPref", "1") != "1") return

        // Clears any overlay left from an earlier call before the new request starts.
        activity.runOnUiThread {
            safelyDismissDialog(activity)
        }

        // Util.staticInaterId wins when set; the counter overload clears it so that
        // Util.interAdmob, which it copies from prefs, is used instead.
        var interId = Util.staticInaterId
        if (interId.isEmpty()) {
            interId = Util.interAdmob
        }

        val adRequest = AdRequest.Builder(interId).build()

        InterstitialAd.load(adRequest, object : AdLoadCallback<InterstitialAd> {
            override fun onAdLoaded(ad: InterstitialAd) {
                // An activity that closed while the ad loaded gets no overlay and no ad.
                if (activity.isFinishing || activity.isDestroyed) return

                activity.runOnUiThread {
                    // A dialog still held in the field is kept as is; a new one is built and shown
                    // only when the field is null.
                    if (dialog == null) {
                        dialog = Dialog(activity).apply {
                            requestWindowFeature(Window.FEATURE_NO_TITLE)
                            setCancelable(false)
                            // The layout fills the whole window over a transparent background, and
                            // setCancelable(false) keeps back presses from removing it while the
                            // ad is pending.
                            setContentView(R.layout.dialog)

                            window?.let {
                                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            }
                        }

                        if (dialog?.isShowing == false) {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                dialog?.show()
                            }
                        }
                    }

                    // The ad is shown on the main looper 400 ms after the overlay goes up, and
                    // only if the activity is still alive at that moment.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            // Both dismissal and a show failure remove the overlay and then resume
                            // the caller. The callback is attached before show, so no event is
                            // missed.
                            ad.adEventCallback = object : InterstitialAdEventCallback {
                                override fun onAppEvent(name: String, data: String) {
                                    super.onAppEvent(name, data)
                                }

                                override fun onAdPaid(value: AdValue) {
                                    super.onAdPaid(value)
                                    // The adapter class name of the serving network is logged as
                                    // adNetwork next to the format "Interstitial".
                                    logAdRevenueToFirebase(activity, value, "Interstitial", ad.responseInfo.adapterClassName)
                                }

                                override fun onAdImpression() {
                                }

                                override fun onAdClicked() {
                                }

                                override fun onAdShowedFullScreenContent() {
                                    // The overlay comes down once the ad covers the screen;
                                    // callback still waits for dismissal.
                                    safelyDismissDialog(activity)
                                }

                                override fun onAdDismissedFullScreenContent() {
                                    safelyDismissDialog(activity)
                                    callback.callbackCall()
                                }

                                override fun onAdFailedToShowFullScreenContent(e: FullScreenContentError) {
                                    safelyDismissDialog(activity)
                                    callback.callbackCall()
                                }
                            }
                            ad.show(activity)
                        } else {
                            // An activity that died during the delay just loses the overlay; the
                            // ad is not shown and callback is not called.
                            safelyDismissDialog(activity)
                        }
                    }, 400)
                }
            }

            // Load failures are ignored: no overlay was built, and callback is not called.
            override fun onAdFailedToLoad(e: LoadAdError) {
            }
        })
    }

    /**
     * The entry interstitial of a screen its starter marked "isAdshow" "yes" (premium flag and the
     * screen's on/off pref already checked), counted as ThemePickerController.onAttach does: the
     * screen's counter in Util runs up to the remote counter value, which shows the ad and resets it
     * to 1. An empty counter value shows none.
     */
    fun displayInterstitialAd(activity: Activity, admobKey: String, counterKey: String, counter: KMutableProperty0<Int>) {
        // Screens started without isAdshow "yes" neither advance their counter nor show an ad.
        if (activity.intent.getStringExtra("isAdshow") != "yes") return
        // These writes feed the other overload: with staticInaterId cleared, it falls back to the
        // interAdmob value read here.
        Util.interAdmob = PrefUtil.getString(admobKey, "")
        Util.interCounter = PrefUtil.getString(counterKey, "")
        Util.staticInaterId = ""
        // The prefs are re-read on each call, so an empty counter value turns the ad off without
        // touching the counter.
        if (Util.interCounter.isEmpty()) return
        // With a counter value of "3", a counter starting at 1 goes 1→2→3 on the next two calls,
        // and the third call finds 3, resets to 1 and shows the ad. A value that is not a number
        // is compared as 0.
        if (counter.get() == (Util.interCounter.toIntOrNull() ?: 0)) {
            counter.set(1)
            // The empty callback means the screen goes on whether or not the ad shows.
            displayInterstitialAd(activity, object : MyCallback {
                override fun callbackCall() {}
            })
        } else {
            counter.set(counter.get() + 1)
        }
    }

    /**
     * Loads one native ad into nativeAdContainer using the large layout: AdsNativAdmobBinding
     * filled by NativeInflate.largeNative.
     */
    fun showAdmobNativeBig(activity: Activity, nativeAdContainer: ViewGroup, admobN: String, shimmerViewContainer: RelativeLayout) {
        PrefUtils.getInstance(activity)
        if (PrefUtils.getString("isLoadAdsPref", "1") != "1") {
            activity.runOnUiThread { shimmerViewContainer.visibility = View.GONE }
            return
        }

        // A non-empty Util.staticNativeId overrides admobN; the id resolved here is also the one
        // reused when the ad is clicked.
        var nativeId = Util.staticNativeId
        if (nativeId.isEmpty()) nativeId = admobN

        try {
            // Only the plain NATIVE ad type is requested.
            val adRequest = NativeAdRequest.Builder(nativeId, listOf(NativeAd.NativeAdType.NATIVE)).build()

            NativeAdLoader.load(adRequest, object : NativeAdLoaderCallback {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    if (activity.isFinishing || activity.isDestroyed) return

                    // The event callback is attached before the view is inflated, so a click or
                    // paid event is caught from the start.
                    nativeAd.adEventCallback = object : NativeAdEventCallback {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            // A click starts a whole new load with the same arguments, and that
                            // load replaces the current view in the container when it arrives.
                            showAdmobNativeBig(
                                activity, nativeAdContainer, nativeId, shimmerViewContainer
                            )
                        }

                        override fun onAdPaid(adValue: AdValue) {
                            logAdRevenueToFirebase(activity, adValue, "Native", nativeAd.responseInfo.adapterClassName)
                        }
                    }

                    // Inflation and binding run on the UI thread; if either throws, the shimmer
                    // view is hidden and the container keeps whatever it held before.
                    activity.runOnUiThread {
                        try {
                            shimmerViewContainer.visibility = View.VISIBLE
                            val nativBinding = AdsNativAdmobBinding.inflate(activity.layoutInflater)
                            val adView = nativBinding.root
                            NativeInflate().largeNative(nativeAd, nativBinding)
                            // removeAllViews before addView makes each successful load replace the
                            // previous ad instead of stacking under it.
                            nativeAdContainer.removeAllViews()
                            nativeAdContainer.addView(adView)
                        } catch (e: Exception) {
                            shimmerViewContainer.visibility = View.GONE
                        }
                    }
                }

                // A failed load only hides the shimmer view; the container and its earlier
                // contents are left untouched.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.runOnUiThread { shimmerViewContainer.visibility = View.GONE }
                    }
                }
            })
        } catch (e: Exception) {
            // Covers exceptions thrown while building the request or starting the load; the error
            // is printed only while the activity is still alive.
            if (!activity.isFinishing && !activity.isDestroyed) {
                e.printStackTrace()
                activity.runOnUiThread { shimmerViewContainer.visibility = View.GONE }
            }
        }
    }

    /**
     * Same load-and-replace flow as showAdmobNativeBig, but fills a ScrollAdBinding through
     * NativeInflate.swipeNative.
     */
    fun showAdmobNativeSmall(activity: Activity, nativeAdContainer: ViewGroup, admobN: String, shimmerViewContainer: RelativeLayout) {
        PrefUtils.getInstance(activity)
        if (PrefUtils.getString("isLoadAdsPref", "1") != "1") {
            activity.runOnUiThread { shimmerViewContainer.visibility = View.GONE }
            return
        }

        var nativeId = Util.staticNativeId
        if (nativeId.isEmpty()) nativeId = admobN

        try {
            val adRequest = NativeAdRequest.Builder(nativeId, listOf(NativeAd.NativeAdType.NATIVE)).build()

            NativeAdLoader.load(adRequest, object : NativeAdLoaderCallback {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    if (activity.isFinishing || activity.isDestroyed) return

                    nativeAd.adEventCallback = object : NativeAdEventCallback {
                        // Event hooks other than clicks and paid events are empty overrides.
                        override fun onAdImpression() {}
                        override fun onAdClicked() {
                            super.onAdClicked()
                            showAdmobNativeSmall(
                                activity, nativeAdContainer, nativeId, shimmerViewContainer
                            )
                        }
                        override fun onAdShowedFullScreenContent() {}
                        override fun onAdDismissedFullScreenContent() {}
                        override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {}
                        override fun onAdPaid(adValue: AdValue) {
                            logAdRevenueToFirebase(activity, adValue, "Native", nativeAd.responseInfo.adapterClassName)
                        }
                    }

                    activity.runOnUiThread {
                        try {
                            shimmerViewContainer.visibility = View.VISIBLE
                            val nativBinding = ScrollAdBinding.inflate(activity.layoutInflater)
                            val adView = nativBinding.root
                            NativeInflate().swipeNative(nativeAd, nativBinding)
                            nativeAdContainer.removeAllViews()
                            nativeAdContainer.addView(adView)
                        } catch (e: Exception) {
                            shimmerViewContainer.visibility = View.GONE
                        }
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.runOnUiThread { shimmerViewContainer.visibility = View.GONE }
                    }
                }
            })
        } catch (e: Exception) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                e.printStackTrace()
                activity.runOnUiThread { shimmerViewContainer.visibility = View.GONE }
            }
        }
    }

    /**
     * Same flow again, but fills an AdsNativeSettingBinding through NativeInflate.settingNative.
     */
    fun showAdmobNativeSmall2(activity: Activity, nativeAdContainer: ViewGroup, admobN: String, shimmerViewContainer: RelativeLayout) {
        PrefUtils.getInstance(activity)
        if (PrefUtils.getString("isLoadAdsPref", "1") != "1") {
            activity.runOnUiThread { shimmerViewContainer.visibility = View.GONE }
            return
        }

        var nativeId = Util.staticNativeId
        if (nativeId.isEmpty()) nativeId = admobN

        try {
            val adRequest = NativeAdRequest.Builder(nativeId, listOf(NativeAd.NativeAdType.NATIVE)).build()

            NativeAdLoader.load(adRequest, object : NativeAdLoaderCallback {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    if (activity.isFinishing || activity.isDestroyed) return

                    nativeAd.adEventCallback = object : NativeAdEventCallback {
                        override fun onAdImpression() {}
                        override fun onAdClicked() {
                            super.onAdClicked()
                            showAdmobNativeSmall2(
                                activity, nativeAdContainer, nativeId, shimmerViewContainer
                            )
                        }
                        override fun onAdShowedFullScreenContent() {}
                        override fun onAdDismissedFullScreenContent() {}
                        override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {}
                        override fun onAdPaid(adValue: AdValue) {
                            logAdRevenueToFirebase(activity, adValue, "Native", nativeAd.responseInfo.adapterClassName)
                        }
                    }

                    activity.runOnUiThread {
                        try {
                            shimmerViewContainer.visibility = View.VISIBLE
                            val nativBinding = AdsNativeSettingBinding.inflate(activity.layoutInflater)
                            val adView = nativBinding.root
                            NativeInflate().settingNative(nativeAd, nativBinding)
                            nativeAdContainer.removeAllViews()
                            nativeAdContainer.addView(adView)
                        } catch (e: Exception) {
                            shimmerViewContainer.visibility = View.GONE
                        }
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.runOnUiThread { shimmerViewContainer.visibility = View.GONE }
                    }
                }
            })
        } catch (e: Exception) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                e.printStackTrace()
                activity.runOnUiThread { shimmerViewContainer.visibility = View.GONE }
            }
        }
    }

    /**
     * Same flow with AdsNativeAdmobsmallBinding and NativeInflate.feedNative. It also records in
     * Util.isMianNative whether a native ad is loaded.
     */
    fun showAdmobNativeScroll(activity: Activity, nativeAdContainer: ViewGroup, admobN: String, shimmerViewContainer: RelativeLayout) {
        PrefUtils.getInstance(activity)
        if (PrefUtils.getString("isLoadAdsPref", "1") != "1") {
            // Ads switched off count as no native ad, so the flag is cleared here as well as on a
            // load failure or an exception.
            Util.isMianNative = false
            activity.runOnUiThread { shimmerViewContainer.visibility = View.GONE }
            return
        }

        var nativeId = Util.staticNativeId
        if (nativeId.isEmpty()) nativeId = admobN

        try {
            val adRequest = NativeAdRequest.Builder(nativeId, listOf(NativeAd.NativeAdType.NATIVE)).build()

            NativeAdLoader.load(adRequest, object : NativeAdLoaderCallback {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    if (activity.isFinishing || activity.isDestroyed) return

                    // The flag is set before the UI step, so it stays true even if inflating the
                    // layout throws afterwards.
                    Util.isMianNative = true

                    nativeAd.adEventCallback = object : NativeAdEventCallback {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            showAdmobNativeScroll(
                                activity, nativeAdContainer, nativeId, shimmerViewContainer
                            )
                        }

                        override fun onAdPaid(adValue: AdValue) {
                            logAdRevenueToFirebase(activity, adValue, "Native", nativeAd.responseInfo.adapterClassName)
                        }
                    }

                    activity.runOnUiThread {
                        try {
                            shimmerViewContainer.visibility = View.VISIBLE
                            val nativBinding = AdsNativeAdmobsmallBinding.inflate(activity.layoutInflater)
                            val adView = nativBinding.root
                            NativeInflate().feedNative(nativeAd, nativBinding)
                            nativeAdContainer.removeAllViews()
                            nativeAdContainer.addView(adView)
                        } catch (e: Exception) {
                            shimmerViewContainer.visibility = View.GONE
                        }
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        Util.isMianNative = false
                        activity.runOnUiThread { shimmerViewContainer.visibility = View.GONE }
                    }
                }
            })
        } catch (e: Exception) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                e.printStackTrace()
                Util.isMianNative = false
                activity.runOnUiThread { shimmerViewContainer.visibility = View.GONE }
            }
        }
    }

    /**
     * Same flow with AdsNativeContactBinding and NativeInflate.contactNative, and it sets
     * Util.isMianNative like the scroll loader.
     */
    fun showAdmobNativeContact(activity: Activity, nativeAdContainer: ViewGroup, admobN: String, shimmerViewContainer: RelativeLayout) {
        PrefUtils.getInstance(activity)
        if (PrefUtils.getString("isLoadAdsPref", "1") != "1") {
            Util.isMianNative = false
            // Unlike the other loaders, this path changes the view directly instead of through
            // runOnUiThread, so it must be called from the main thread.
            shimmerViewContainer.visibility = View.GONE
            return
        }

        var nativeId = Util.staticNativeId
        if (nativeId.isEmpty()) nativeId = admobN

        try {
            val adRequest = NativeAdRequest.Builder(nativeId, listOf(NativeAd.NativeAdType.NATIVE)).build()

            NativeAdLoader.load(adRequest, object : NativeAdLoaderCallback {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    if (activity.isFinishing || activity.isDestroyed) return

                    // Shares the same Util flag that showAdmobNativeScroll writes, so whichever of
                    // the two finishes last sets its value.
                    Util.isMianNative = true

                    nativeAd.adEventCallback = object : NativeAdEventCallback {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            showAdmobNativeContact(
                                activity, nativeAdContainer, nativeId, shimmerViewContainer
                            )
                        }

                        override fun onAdPaid(adValue: AdValue) {
                            logAdRevenueToFirebase(activity, adValue, "Native", nativeAd.responseInfo.adapterClassName)
                        }
                    }

                    activity.runOnUiThread {
                        try {
                            shimmerViewContainer.visibility = View.VISIBLE
                            val nativBinding = AdsNativeContactBinding.inflate(activity.layoutInflater)
                            val adView = nativBinding.root
                            NativeInflate().contactNative(nativeAd, nativBinding)
                            nativeAdContainer.removeAllViews()
                            nativeAdContainer.addView(adView)
                        } catch (e: Exception) {
                            shimmerViewContainer.visibility = View.GONE
                        }
                    }
                }

                // Unlike the disabled path and the exception path of the scroll loader, a load
                // failure here leaves the isMianNative flag as it was.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.runOnUiThread { shimmerViewContainer.visibility = View.GONE }
                    }
                }
            })
        } catch (e: Exception) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                e.printStackTrace()
                activity.runOnUiThread { shimmerViewContainer.visibility = View.GONE }
            }
        }
    }

    /**
     * Loads an inline adaptive banner across the full screen width into banner_container. For
     * MainActivity it records the outcome in Util.isMianBanner.
     */
    fun displayBanner(
        activity: Activity,
        admobN: String,
        banner_container: ViewGroup,
        shimmerViewContainer: RelativeLayout
    ) {
        PrefUtils.getInstance(activity)
        val isLoadAds = PrefUtils.getString("isLoadAdsPref", "1")

        if (isLoadAds == "1") {
            // A non-empty Util.staticBannerId overrides admobN.
            var finalAdUnitId = Util.staticBannerId

            if (finalAdUnitId.isEmpty()) {
                finalAdUnitId = admobN
            }

            try {
                val display = activity.windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                // The width is converted from pixels to dp: 1080 px at density 2.75 gives 1080 /
                // 2.75 = 392.7, which truncates to 392 dp.
                val widthPixels = outMetrics.widthPixels.toFloat()
                val density = outMetrics.density
                val adWidth = (widthPixels / density).toInt()

                // Asks for an inline adaptive size at the full width, with its height capped at 60
                // dp.
                val adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 60)

                val adRequest = BannerAdRequest.Builder(finalAdUnitId, adSize).build()

                // A new AdView is made on each call; it joins the container only after the load
                // succeeds.
                val adView = AdView(activity)

                adView.loadAd(adRequest, object : AdLoadCallback<BannerAd> {

                    override fun onAdLoaded(ad: BannerAd) {
                        ad.adEventCallback = object : BannerAdEventCallback {
                            override fun onAdImpression() {
                                super.onAdImpression()
                            }

                            override fun onAdClicked() {
                                super.onAdClicked()
                                // A click reloads with finalAdUnitId as the fallback id, so the
                                // static id is resolved again on the reload.
                                displayBanner(
                                    activity,
                                    finalAdUnitId,
                                    banner_container,
                                    shimmerViewContainer
                                )
                            }

                            override fun onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent()
                            }

                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                            }

                            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                                super.onAdFailedToShowFullScreenContent(fullScreenContentError)
                            }

                            override fun onAppEvent(name: String, data: String) {
                                super.onAppEvent(name, data)
                            }

                            override fun onAdPaid(value: AdValue) {
                                logAdRevenueToFirebase(activity, value, "Banner", ad.responseInfo.adapterClassName)
                            }
                        }

                        // The banner replaces the container's contents, and both the shimmer view
                        // and the container are made visible.
                        activity.runOnUiThread {
                            shimmerViewContainer.visibility = View.VISIBLE
                            banner_container.visibility = View.VISIBLE
                            banner_container.removeAllViews()
                            banner_container.addView(adView)
                        }

                        // The flag is written only when the host is MainActivity; other screens
                        // leave it as it was.
                        if (activity is MainActivity) {
                            Util.isMianBanner = true
                        }
                    }

                    // Failures change the flag and the shimmer view only while the activity is
                    // alive.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            if (activity is MainActivity) {
                                Util.isMianBanner = false
                            }
                            activity.runOnUiThread { shimmerViewContainer.visibility = View.GONE }
                        }
                    }
                })

            } catch (e: Exception) {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (activity is MainActivity) {
                        Util.isMianBanner = false
                    }
                    activity.runOnUiThread { shimmerViewContainer.visibility = View.GONE }
                    e.printStackTrace()
                }
            }

        } else {
            // With ads off, MainActivity's banner flag is cleared and the shimmer view is hidden.
            activity.runOnUiThread { shimmerViewContainer.visibility = View.GONE }
            if (activity is MainActivity) {
                Util.isMianBanner = false
            }
        }
    }

    /**
     * Same banner flow as displayBanner, but caps the height at 90 dp, leaves Util.isMianBanner
     * alone, and hides the shimmer view with INVISIBLE, so it keeps its layout space.
     */
    fun displayBanner2(
        activity: Activity,
        admobN: String,
        banner_container: ViewGroup,
        shimmerViewContainer: RelativeLayout
    ) {
        PrefUtils.getInstance(activity)
        val isLoadAds = PrefUtils.getString("isLoadAdsPref", "1")

        if (isLoadAds == "1") {
            var finalAdUnitId = Util.staticBannerId
            if (finalAdUnitId.isEmpty()) {
                finalAdUnitId = admobN
            }

            try {
                val display = activity.windowManager.defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val widthPixels = outMetrics.widthPixels.toFloat()
                val density = outMetrics.density
                val adWidth = (widthPixels / density).toInt()

                val adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, 90)

                val adRequest = BannerAdRequest.Builder(finalAdUnitId, adSize).build()

                val adView = AdView(activity)

                adView.loadAd(adRequest, object : AdLoadCallback<BannerAd> {
                    override fun onAdLoaded(ad: BannerAd) {
                        ad.adEventCallback = object : BannerAdEventCallback {
                            override fun onAdImpression() {}
                            override fun onAdClicked() {
                                super.onAdClicked()
                                // The reload passes the original admobN; the static banner id is
                                // still checked first inside the new call.
                                displayBanner2(activity, admobN, banner_container, shimmerViewContainer)
                            }
                            override fun onAdShowedFullScreenContent() {}
                            override fun onAdDismissedFullScreenContent() {}
                            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {}
                            override fun onAppEvent(name: String, data: String) {}
                            override fun onAdPaid(value: AdValue) {
                                logAdRevenueToFirebase(activity, value, "Banner", ad.responseInfo.adapterClassName)
                            }
                        }

                        activity.runOnUiThread {
                            shimmerViewContainer.visibility = View.VISIBLE
                            banner_container.visibility = View.VISIBLE
                            banner_container.removeAllViews()
                            banner_container.addView(adView)
                        }
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            activity.runOnUiThread { shimmerViewContainer.visibility = View.INVISIBLE }
                        }
                    }
                })

            } catch (e: Exception) {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.runOnUiThread { shimmerViewContainer.visibility = View.INVISIBLE }
                    e.printStackTrace()
                }
            }

        } else {
            activity.runOnUiThread { shimmerViewContainer.visibility = View.INVISIBLE }
        }
    }

    // --- HÀM CHUNG ĐỂ LOG REVENUE ---
    fun logAdRevenueToFirebase(activity: Context, adValue: AdValue, adFormat: String, adNetwork: String?) {
        // Converts micros to currency units: 2500 micros becomes 2500 / 1,000,000 = 0.0025. The
        // method logs that one impression, then updates a running total and a per-day total kept
        // in SharedPreferences.
        val revenue = adValue.valueMicros / 1_000_000.0
        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)

        // The adNetwork parameter is left out when the adapter class name is null; precisionType
        // is sent as its enum name.
        val adLogParams = Bundle().apply {
            putDouble("value", revenue)
            putString("currency", adValue.currencyCode)
            putString("adFormat", adFormat)
            putString("precisionType", adValue.precisionType.toString())
            if (adNetwork != null) {
                putString("adNetwork", adNetwork)
            }
        }
        firebaseAnalytics.logEvent("Ad_Impression_Revenue", adLogParams)

        // Totals are stored as strings in TaichiPrefs; a missing or unparsable value counts as
        // 0.0.
        val prefs = activity.getSharedPreferences("TaichiPrefs", Context.MODE_PRIVATE)
        val sKey = "TaichiTroasCache_str"
        val totalRevenueCachedStr = prefs.getString(sKey, "0.0")
        var totalRevenueCached = totalRevenueCachedStr?.toDoubleOrNull() ?: 0.0
        totalRevenueCached += revenue

        // The running total carries over between events until it reaches about 0.01. With 0.004
        // per impression, the total goes 0.004 and 0.008 and is saved each time; the third
        // impression brings it to 0.012, which is logged as Total_Ads_Revenue_001 and reset to
        // "0.0".
        if (totalRevenueCached >= 0.01f) {
            val bundle = Bundle().apply {
                putDouble("value", totalRevenueCached)
                putString("currency", "USD")
            }
            firebaseAnalytics.logEvent("Total_Ads_Revenue_001", bundle)
            prefs.edit().putString(sKey, "0.0").apply()
        } else {
            prefs.edit().putString(sKey, totalRevenueCached.toString()).apply()
        }

        val sDateKey = "TaichiDate"
        // The day key uses the device's local date, so a new day starts at local midnight.
        val todayStr = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        // An empty saved date, as on first use, also counts as a new day.
        val lastDateSaved = prefs.getString(sDateKey, "")
        val sTcpaKey = "TaichiTcpaCache_str"

        var totalDayRevenue = prefs.getString(sTcpaKey, "0.0")?.toDoubleOrNull() ?: 0.0

        // Sang ngày mới thì bắt đầu cộng dồn lại từ 0
        if (lastDateSaved != todayStr) {
            prefs.edit().putString(sDateKey, todayStr).apply()
            totalDayRevenue = 0.0
        }
        // The total from before this event is kept so that each tier below fires only on the event
        // that crosses it.
        val lastDayRevenue = totalDayRevenue

        totalDayRevenue += revenue
        // The new daily total is saved before the thresholds are parsed, so a bad threshold value
        // cannot lose it.
        prefs.edit().putString(sTcpaKey, totalDayRevenue.toString()).apply()

        try {
            val tCPA50 = PrefUtil.getString("TAICHI_50", "0.01").toDouble()
            val tCPA40 = PrefUtil.getString("TAICHI_40", "0.02").toDouble()
            val tCPA30 = PrefUtil.getString("TAICHI_30", "0.04").toDouble()
            val tCPA20 = PrefUtil.getString("TAICHI_20", "0.05").toDouble()
            val tCPA10 = PrefUtil.getString("TAICHI_10", "0.10").toDouble()

            // Only the first matching branch is logged, and the branches run from the highest tier
            // down. With the defaults, going from 0.03 to 0.055 crosses both 0.04 and 0.05, but
            // only AdLTV_OneDay_Top20Percent is sent; the 0.04 tier does not fire later, because
            // the day's total is already past it.
            val eventName: String? = when {
                (lastDayRevenue < tCPA10 && totalDayRevenue >= tCPA10) -> "AdLTV_OneDay_Top10Percent"
                (lastDayRevenue < tCPA20 && totalDayRevenue >= tCPA20) -> "AdLTV_OneDay_Top20Percent"
                (lastDayRevenue < tCPA30 && totalDayRevenue >= tCPA30) -> "AdLTV_OneDay_Top30Percent"
                (lastDayRevenue < tCPA40 && totalDayRevenue >= tCPA40) -> "AdLTV_OneDay_Top40Percent"
                (lastDayRevenue < tCPA50 && totalDayRevenue >= tCPA50) -> "AdLTV_OneDay_Top50Percent"
                else -> null
            }
            if (eventName != null) {
                val bundleTcpa = Bundle().apply {
                    putDouble("value", totalDayRevenue)
                    putString("currency", "USD")
                }
                // The event carries the day's total after this impression, in USD.
                firebaseAnalytics.logEvent(eventName, bundleTcpa)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
