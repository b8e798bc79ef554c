/*
 * Decides from Google Play Billing purchases whether ads should load, shows an app-open ad each
 * time the whole process returns to the foreground, and reports ad revenue to Firebase Analytics.
 * onCreate registers for activity and process lifecycle events and creates the AppOpenAdManager,
 * then starts billing on a worker thread three seconds later. Billing setup queries subscriptions
 * and one-time purchases and stores "2" or "1" under "isLoadAdsPref". The activity callbacks keep
 * currentActivity pointing at the last started activity, which is where the foreground ad is
 * shown. The flags isOpenShowASAP, isShowingAd and Util.isRecentOpen are shared by the manager and
 * its ad callbacks to keep loads from overlapping.
 */
package messages.chatsms.freechatmsg.ad

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowInsets
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdActivity
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.LocaleHelper
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils

/**
 * Serves as the process-wide Application and also listens to every activity's lifecycle and to the
 * whole process's start and stop events through ProcessLifecycleOwner.
 */
open class AppClass : Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Assigned only in billingDataCheck, so calling connectGooglePlayBilling, checkAllPurchases or
     * acknowledgePurchase before that runs throws UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient
    /**
     * Holds the most recently started activity and is cleared only when that same activity is
     * destroyed, so it can still refer to a stopped activity.
     */
    var currentActivity: Activity? = null
    var appOpenAdManager: AppOpenAdManager? = null

    var myApplication: AppClass? = null
    /**
     * True while an app-open ad is on screen. It is cleared when a load starts, when the ad is
     * dismissed and when loading or showing fails.
     */
    var isOpenShowASAP = false

    override fun onCreate() {
        super.onCreate()
        myApplication = this
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        appOpenAdManager = AppOpenAdManager()
        // The delay and the separate thread keep billing setup out of the first three seconds of
        // startup and off the main thread. Any exception is only printed.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            val thread = Thread {
                try {
                    billingDataCheck()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            thread.start()
        }, 3000)
    }

    /**
     * Incoming purchase updates are routed to verifyBilling, and pending purchases are allowed for
     * one-time products and prepaid plans. The connection starts right after the client is built.
     */
    fun billingDataCheck() {
        try {
            billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .enablePrepaidPlans()
                        .build()
                )
                .setListener { billingResult, purchases -> verifyBilling(billingResult, purchases) }
                .build()
            connectGooglePlayBilling()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun connectGooglePlayBilling() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // Each disconnect schedules another connection attempt three seconds later on the
                // main looper, repeating for as long as the service keeps dropping.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ this@AppClass.connectGooglePlayBilling() }, 3000)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any result other than OK leaves the stored ad preference unchanged and schedules
                // no retry.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    this@AppClass.checkAllPurchases()
                }
            }
        })
    }

    /**
     * Runs two independent asynchronous queries, one for subscriptions and one for in-app
     * products. Each successful result is passed to handlePurchases on its own.
     */
    fun checkAllPurchases() {
        val subscriptionsParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        billingClient.queryPurchasesAsync(subscriptionsParams) { billingResult: BillingResult, purchases: List<Purchase> ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                handlePurchases(purchases)
            }
        }

        val inAppParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient.queryPurchasesAsync(inAppParams) { billingResult: BillingResult, purchases: List<Purchase> ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                handlePurchases(purchases)
            }
        }
    }

    /**
     * Marks the user premium when any purchase in the PURCHASED state contains one of the four
     * Util SKUs, and acknowledges that purchase if needed. The break leaves only the product loop,
     * so each purchase is acknowledged at most once. An empty or non-matching list writes "1".
     */
    fun handlePurchases(purchases: List<Purchase>) {
        var isPremium = false
        if (purchases.isNotEmpty()) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    for (sku in purchase.products) {
                        if (sku == Util.ITEM_SKU_YEAR ||
                            sku == Util.ITEM_SKU_MONTH ||
                            sku == Util.ITEM_SKU_WEEKLY ||
                            sku == Util.ITEM_SKU_LIFETIME
                        ) {

                            if (!purchase.isAcknowledged) {
                                acknowledgePurchase(purchase)
                            }
                            isPremium = true
                            break
                        }
                    }
                }
            }
        }
        if (isPremium) {
            PrefUtils.putString("isLoadAdsPref", "2")

        } else {
            PrefUtils.putString("isLoadAdsPref", "1")
        }
    }

    /**
     * Acknowledges the purchase by its token. Acknowledgment requires a live billingClient
     * connection.
     */
    fun acknowledgePurchase(purchase: Purchase) {
            val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        billingClient.acknowledgePurchase(
            acknowledgeParams
        ) { billingResult: BillingResult -> val responseCode = billingResult.responseCode }
        }

    /**
     * Receives purchase updates from the client listener and acts only on an OK result with a
     * non-null list. Unlike handlePurchases, it acknowledges every purchased item whatever its
     * product ID. It can only set "2", never "1", so a cancelled or failed update leaves the
     * stored value as it was.
     */
    fun verifyBilling(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            var isThirdPlanPurchased = false

            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged) {
                        acknowledgePurchase(purchase)
                    }
                    if (purchase.products.any { isPremiumProduct(it) }) {
                        isThirdPlanPurchased = true
                    }
                }
            }

            // Save only if a completed purchase was found
            if (isThirdPlanPurchased) {
                PrefUtils.putString("isLoadAdsPref", "2")
            }
        }
    }

    /**
     * Uses the same four product IDs that handlePurchases checks inline.
     */
    private fun isPremiumProduct(sku: String): Boolean {
        return sku == Util.ITEM_SKU_YEAR ||
            sku == Util.ITEM_SKU_MONTH ||
            sku == Util.ITEM_SKU_WEEKLY ||
            sku == Util.ITEM_SKU_LIFETIME
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            // Reapplies the saved language, defaulting to "en", so a system configuration change
            // does not replace the language chosen in the app.
            val language: String = PrefUtil.getString("languageKey", "en")
            LocaleHelper.setLocale(this, language)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Applies only on API 35 and above, and only to the ads SDK's AdActivity, hiding its
        // navigation bars before the activity is created. The safe call skips the step when the
        // insets controller is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (activity.javaClass == AdActivity::class.java) {
                val decorView = activity.window.decorView
                val controller = decorView.windowInsetsController
                controller?.hide(WindowInsets.Type.navigationBars())
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Tracks the last started activity as the host for app-open ads.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a newer activity's reference when an older one is destroyed.
        if (currentActivity == activity) currentActivity = null
    }

    // region App Open Show to Foreground
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        // Process ON_STOP fires only when no activity of the app remains started, not on every
        // activity switch.
        isAppInForeground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // While the companion flag isFirstTime is true, returning to the foreground shows nothing.
        // Without a started activity it also returns early.
        isAppInForeground = true
        if (isFirstTime ){
            return
        }
        val currentActivity = currentActivity ?: return
        if (currentActivity != null) {
            try {
                PrefUtil.getInstance(currentActivity)
                val openOnOff =
                    PrefUtil.getString("recentappOpenonoff", "on")
                // The "recentappOpenonoff" preference defaults to "on", and only the exact value
                // "off" turns the foreground ad off.
                if (openOnOff == "off") {
                    return
                } else {
                    appOpenAdManager?.showAdIfAvailable(currentActivity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    // endregion

    fun logAdRevenueToFirebase(
        activity: Context,
        adValue: AdValue,
        adType: String,
        adNetwork: String?
    ) {
        // Converts micro-units to currency units, so 25000 micros becomes 0.025.
        val value = adValue.valueMicros / 1000000.0
        val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)

        val bundle = Bundle()
        bundle.putDouble("value", value)
        bundle.putString("currency", adValue.currencyCode)
        bundle.putString("adFormat", adType)
        bundle.putString("precisionType", adValue.precisionType.toString())
        adNetwork?.let { bundle.putString("adNetwork", it) }
        firebaseAnalytics.logEvent("Ad_Impression_Revenue", bundle)

        // Revenue Cache Logic
        val prefs: SharedPreferences = activity.getSharedPreferences("TaichiPrefs", Context.MODE_PRIVATE)
        // Accumulates tiny revenues until they reach 0.01. For example, a cached 0.004 plus 0.003
        // gives 0.007, which is stored. Another 0.004 then gives 0.011, which logs
        // Total_Ads_Revenue_001 with value 0.011 and resets the cache to "0.0". A cached string
        // that does not parse counts as 0.0.
        val cachedValueStr = prefs.getString("TaichiTroasCache_str", "0.0")
        val cachedValue = cachedValueStr?.toDoubleOrNull() ?: 0.0
        val totalValue = cachedValue + value
        if (totalValue >= 0.01f) {
            // Log to Firebase if totalValue reaches the limit
            val totalBundle = Bundle()
            totalBundle.putDouble("value", totalValue)
            totalBundle.putString("currency", "USD") // Adjust currency if necessary
            firebaseAnalytics.logEvent("Total_Ads_Revenue_001", totalBundle)

            // Reset the cache
            prefs.edit().putString("TaichiTroasCache_str", "0.0").apply()
        } else {
            // Save updated value to cache
            prefs.edit().putString("TaichiTroasCache_str", totalValue.toString()).apply()
        }

        // Today's Revenue from Cache Logic
        val todayDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        // The day key is today's date in yyyyMMdd form. When the stored key differs, the running
        // daily total restarts from 0.0 before this impression is added.
        val cachedDate = prefs.getString("TaichiDate", "")
        val cachedTcpaValueStr = prefs.getString("TaichiTcpaCache_str", "0.0")
        var todayValue = cachedTcpaValueStr?.toDoubleOrNull() ?: 0.0

        if (cachedDate != todayDate) {
            // Reset for a new day
            prefs.edit().putString("TaichiDate", todayDate).apply()
            todayValue = 0.0
        }

        // Update today's value in cache
        val updatedValue = todayValue + value
        prefs.edit().putString("TaichiTcpaCache_str", updatedValue.toString()).apply()
        try {
            // Thresholds come from preferences, with the shown defaults as fallbacks. A stored
            // value that is not numeric throws, and the catch below then skips the threshold event
            // even though both caches were already updated.
            val tCPA50 = PrefUtil.getString("TAICHI_50", "0.01").toDouble()
            val tCPA40 = PrefUtil.getString("TAICHI_40", "0.02").toDouble()
            val tCPA30 = PrefUtil.getString("TAICHI_30", "0.04").toDouble()
            val tCPA20 = PrefUtil.getString("TAICHI_20", "0.05").toDouble()
            val tCPA10 = PrefUtil.getString("TAICHI_10", "0.10").toDouble()

            // Determine which threshold has been crossed
            when {
                todayValue < tCPA10 && updatedValue >= tCPA10 -> "AdLTV_OneDay_Top10Percent"
                todayValue < tCPA20 && updatedValue >= tCPA20 -> "AdLTV_OneDay_Top20Percent"
                todayValue < tCPA30 && updatedValue >= tCPA30 -> "AdLTV_OneDay_Top30Percent"
                todayValue < tCPA40 && updatedValue >= tCPA40 -> "AdLTV_OneDay_Top40Percent"
                todayValue < tCPA50 && updatedValue >= tCPA50 -> "AdLTV_OneDay_Top50Percent"
                else -> null
            }?.let { eventName ->
                val eventBundle = Bundle()
                eventBundle.putDouble("value", updatedValue)
                eventBundle.putString("currency", "USD")
                firebaseAnalytics.logEvent(eventName, eventBundle)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Declared as an inner class so it can read the application's currentActivity, isOpenShowASAP
     * and revenue logger.
     */
    inner class AppOpenAdManager {
        var dialog: Dialog? = null
        /**
         * Set by showAdIfAvailable before a load starts and cleared by dismissDialog or by a
         * failed show. While it is true, further foreground events start no load.
         */
        var isShowingAd = false


        fun openAD(context: Context) {
            // Resets the shared flags before the asynchronous load so that state left from an
            // earlier ad cannot block this one.
            isOpenShowASAP = false
            Util.isRecentOpen = false
            isAppInForeground = false

            val request = AdRequest.Builder("ca-app-pub-0000000000000000/0000000000").build()
            AppOpenAd.load(request, object : AdLoadCallback<AppOpenAd> {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // The ad is shown on whichever activity is current when the load finishes, not
                    // on the context passed in. That context is used only for revenue logging.
                    val activity = currentActivity
                    // If the host is gone, the loaded ad is dropped and the flags are cleared so
                    // the next foreground event can try again.
                    if (activity == null || activity.isFinishing || activity.isDestroyed) {
                        isShowingAd = false
                        isOpenShowASAP = false
                        Util.isRecentOpen = false
                        return
                    }
                    ad.adEventCallback = object : AppOpenAdEventCallback {
                        override fun onAdClicked() {
                            super.onAdClicked()
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                        }

                        // Reports the adapter class name from the response as the ad network.
                        override fun onAdPaid(adValue: AdValue) {
                            logAdRevenueToFirebase(
                                context,
                                adValue,
                                "App Open",
                                ad.responseInfo.adapterClassName
                            )
                        }

                        // Dismissal clears the flags and, through dismissDialog, isShowingAd, so
                        // the next foreground event can load a new ad.
                        override fun onAdDismissedFullScreenContent() {
                            isOpenShowASAP = false
                            Util.isRecentOpen = false
                            dismissDialog()
                        }

                        override fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {
                            isOpenShowASAP = false
                            Util.isRecentOpen = false
                            dismissDialog()
                        }

                        // Setting both flags while the ad is visible makes showAdIfAvailable
                        // ignore foreground events caused by the ad itself.
                        override fun onAdShowedFullScreenContent() {
                            isOpenShowASAP = true
                            Util.isRecentOpen = true
                        }
                    }
                    try {
                        // An exception from show is handled like a failed show, so the flags do
                        // not stay set.
                        ad.show(activity)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        isShowingAd = false
                        isOpenShowASAP = false
                        Util.isRecentOpen = false
                        return
                    }
                }
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // A failed load releases the flags in the same way as a dismissal.
                    isOpenShowASAP = false
                    Util.isRecentOpen = false
                    dismissDialog()
                }
            })
        }

        /**
         * isShowingAd is cleared even when there is no dialog or dismissing it throws, so every
         * path through here unblocks the next load.
         */
        fun dismissDialog() {
            try {
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.dismiss()
                    dialog = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            isShowingAd = false
        }

        fun showAdIfAvailable(activity: Activity) {
            try {
                // An ad that is already loading or showing, or a missing network, stops a new
                // load. Without network, any dialog is dismissed.
                if (!Util.isRecentOpen) {
                    if (!Util.isNetworkAvailable(activity)) {
                        dismissDialog()
                        return
                    }
                    // isShowingAd is set before the asynchronous openAD call. A second foreground
                    // event that arrives while the first load is still pending therefore finds it
                    // true and starts no duplicate request.
                    if (!isOpenShowASAP && !isShowingAd) {
                        isShowingAd = true
                        openAD(activity)
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

    }

    companion object {
        /**
         * Shared static state: isFirstTime suppresses the foreground ad, and isAppInForeground
         * follows process start and stop and is also cleared by openAD.
         */
        var isFirstTime = true
        var isAppInForeground = false
    }
}
