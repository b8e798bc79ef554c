/*
 * Runs a premium purchase screen. It connects to Google Play Billing, loads one lifetime one-time
 * product and three subscriptions, and shows each plan's price, discount, trial and per-period
 * cost on a selectable card. The purchase button then buys the selected card's product. A
 * successful connection starts both the product-detail queries and a check of owned purchases, and
 * the query results fill productDetailsMap and the price fields that setData and setData2 render.
 * Any purchased, restored or already-owned item writes "2" to isLoadAdsPref, which loadAd and the
 * back handler compare against "1".
 */
package messages.chatsms.freechatmsg.activity.subscription

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Locale

import kotlin.math.pow

import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.ad.AppClass
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils
import messages.chatsms.freechatmsg.databinding.ActivityInAppPerchaseBinding

/**
 * Registered as the billing client's PurchasesUpdatedListener in setupBillingClient, so every
 * launchBillingFlow result comes back to onPurchasesUpdated in this activity.
 */
class ActSubscription : AppCompatActivity(), PurchasesUpdatedListener {

    lateinit var binding: ActivityInAppPerchaseBinding

    /**
     * Set by the plan card click listeners and read by the purchase button. A value of 0 means no
     * card is chosen, and the button answers it with a toast, though onCreate selects the monthly
     * card at once.
     */
    var boolean: Int = 0 // 1=Lifetime, 2=Week, 3=Month, 4=Year
    /**
     * Holds the result handler built in onCreate. Every call site uses a safe call, so an event
     * arriving while it is still null is dropped.
     */
    var onPurchaseComplete: OnPurchaseComplete? = null
    /**
     * Set true only by a successful billing setup, and false on setup failure or disconnect.
     * startPurchase checks this flag, not billingClient.isReady.
     */
    private var isConnected = false


    /**
     * Created in setupBillingClient. restorePurchases can call setupBillingClient again, which
     * replaces it with a new client.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Formatted price strings stay empty until the product queries fill them, and an empty price
     * makes setData or setData2 hide that plan's card. The trial strings hold text from
     * formatBillingPeriod, or empty when the first offer has no free phase.
     */
    var monthyPrice: String = ""
    var yearlyPrice: String = ""
    var weekPrice: String = ""
    var lifetimePrice: String = ""
    var weekTrail: String = ""
    var monthTrail: String = ""
    var yearTrail: String = ""


    /**
     * Keyed by product ID and filled by both product queries. startPurchase reads it, so a plan
     * can only be bought after its query has succeeded.
     */
    private var productDetailsMap = mutableMapOf<String, ProductDetails>()

    /**
     * Wraps the base context before any resources load, so the language saved under languageKey
     * and a fixed font scale of 1.0 apply to everything inflated here.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {

            val languageCode = PrefUtil.getString("languageKey", "")

            // With no saved language the system locale is kept and only the font scale is pinned,
            // which overrides the user's system font size.
            if (languageCode.isEmpty()) {
                val config = Configuration(newBase.resources.configuration)
                config.fontScale = 1.0f
                super.attachBaseContext(newBase.createConfigurationContext(config))
                return
            }

            val locale = Locale(languageCode)
            // Locale.setDefault changes the default for the whole process, so later String.format
            // calls, such as the per-day prices in setData, also use this locale's number format.
            Locale.setDefault(locale)

            val resources = newBase.resources
            val config = Configuration(resources.configuration).apply {
                // Setting the layout direction makes right-to-left languages mirror the layout.
                setLayoutDirection(locale)
                setLocale(locale)
                fontScale = 1.0f
            }

            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            config.setLocales(localeList)

            // Deprecated but still useful for older APIs
            resources.updateConfiguration(config, resources.displayMetrics)

            super.attachBaseContext(newBase.createConfigurationContext(config))
        } else {
            // A null base context is passed through unchanged.
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityInAppPerchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs before loadAd and the click handlers, which read and write through PrefUtils.
        PrefUtils.getInstance(this)
        AppClass.isFirstTime = false

        // Logs a premium_screen event each time the activity is created, including recreation
        // after a configuration change.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val bundle = Bundle()
        bundle.putString("event_name", "premium_enter")
        mFirebaseAnalytics.logEvent("premium_screen", bundle)

        // Runs before billing connects, so the banner decision uses only the stored isLoadAdsPref.
        // A purchase found later in this session writes the preference but does not hide a banner
        // already shown.
        loadAd()

        // Only starts the asynchronous connection. Prices and the owned-purchase check follow from
        // its success callback, not from this call.
        setupBillingClient()

        // On success the premium flag is written again and the screen closes. Every non-success
        // result shows the same cancelled toast, including errors that are not a user cancel.
        onPurchaseComplete = object : OnPurchaseComplete {
            override fun onConnected(isConnect: Boolean) {
                Log.d("Billing", "Connected: $isConnect")
            }

            override fun onPurchaseResult(isPurchased: Boolean) {
                if (isPurchased) {
                    PrefUtils.putString("isLoadAdsPref", "2")
                    Toast.makeText(this@ActSubscription, "Purchase Successful!", Toast.LENGTH_SHORT)
                        .show()
                    finish()
                } else {
                    Toast.makeText(this@ActSubscription, "Purchase Cancelled", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        clickListner()
        // Simulates a tap, so the monthly card is highlighted and boolean is 3 when the screen
        // opens.
        binding.llMonth.performClick()
        startZoomPulseAnimation()
        // Both link buttons check resolveActivity first, so a device with no handler for the link
        // gets a toast instead of an exception.
        binding.btnPP.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Util.PRIVACY_POLICY))
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    Toast.makeText(this, "No app found to open the link", Toast.LENGTH_SHORT).show()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.btnTU.setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Util.TERMSCONDITION))
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    Toast.makeText(this, "No app found to open the link", Toast.LENGTH_SHORT).show()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // restorePurchases shows its own toasts. The catch only covers exceptions thrown while
        // starting its queries.
        binding.btnRestore.setOnClickListener {
            try {
                restorePurchases()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        handleBackPress()
    }

    /**
     * Builds a client that reports purchases to onPurchasesUpdated and accepts pending one-time
     * and prepaid purchases, then connects it. It must run before any other method touches
     * billingClient, because the property is lateinit.
     */
    fun setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .enablePrepaidPlans()
                    .build()
            )
            .build()

        connectToPlayStore()
    }

    /**
     * Counts consecutive failed connection attempts. A successful setup resets it to 0.
     */
    private var connectionRetries = 0
    private val MAX_RETRIES = 5

    /**
     * Returns at once when already connected. Setup success unlocks purchases, loads prices and
     * checks ownership. Setup failure and later disconnects both go through the retry back-off.
     */
    fun connectToPlayStore() {
        if (billingClient.isReady) return

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    isConnected = true
                    connectionRetries = 0
                    onPurchaseComplete?.onConnected(true)
                    queryProductDetails()
                    // Ownership is checked on every successful setup, including reconnects after a
                    // disconnect.
                    checkExistingPurchases()
                } else {
                    isConnected = false
                    retryConnection()
                }
            }

            override fun onBillingServiceDisconnected() {
                isConnected = false
                retryConnection()
            }
        })
    }

    /**
     * Waits 2^n seconds before reconnecting, where n is the attempt number: 2, 4, 8, 16 and 32
     * seconds for attempts 1 to 5. After the fifth retry it only logs, and no further automatic
     * attempt is made.
     */
    fun retryConnection() {
        if (connectionRetries < MAX_RETRIES) {
            connectionRetries++
            val delayMs = (2.0.pow(connectionRetries) * 1000).toLong()
            // Posted on the main looper. connectToPlayStore skips the call if the client has
            // become ready in the meantime.
            Handler(Looper.getMainLooper()).postDelayed({
                connectToPlayStore()
            }, delayMs)
        } else {
            Log.e("Billing", "Max billing connection retries reached. Aborting.")
        }
    }

    /**
     * Marks the user as premium when Play reports an owned subscription or lifetime item. The two
     * queries run independently and each handles its own list, and a failed response is ignored
     * without retry.
     */
    fun checkExistingPurchases() {
        // Safety: Don't call queryPurchases if not ready
        if (!billingClient.isReady) {
            // Keeps polling every 500 ms, with no limit, until the client is ready.
            Handler(Looper.getMainLooper()).postDelayed({
                checkExistingPurchases() // Retry after 500ms
            }, 500)
            return
        }

        // Query subscriptions
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                checkAndHandlePurchases(purchases) // Check for active subscription
            }
        }

        // Query in-app products (Lifetime)
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                checkAndHandlePurchases(purchases) // Check for lifetime purchase
            }
        }
    }

    /**
     * Only the first purchase in the PURCHASED state is handled. The return inside the inline
     * forEach leaves this whole method, so later purchases in the same list are neither examined
     * nor acknowledged. PENDING purchases are skipped.
     */
    fun checkAndHandlePurchases(purchases: List<Purchase>) {
        purchases.forEach { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                PrefUtils.putString("isLoadAdsPref", "2")

                if (!purchase.isAcknowledged) {
                    acknowledgePurchase(purchase)
                }

                return
            }
        }
    }

    /**
     * Acknowledgement is asynchronous and its result is only logged. A failure leaves the purchase
     * unacknowledged until a later check or restore tries again.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.d("Billing", "Purchase acknowledged successfully")
            } else {
                Log.e("Billing", "Failed to acknowledge: ${billingResult.responseCode}")
            }
        }
    }

    /**
     * If the client is not ready, it rebuilds and reconnects it and asks the user to wait instead
     * of querying. Otherwise it queries both product types and shows one combined toast once both
     * callbacks have arrived.
     */
    fun restorePurchases() {
        if (!billingClient.isReady) {
            Toast.makeText(this, "Billing not ready. Please wait...", Toast.LENGTH_SHORT).show()
            setupBillingClient()
            return
        }

        // Local counters shared by the two query callbacks and the nested function. Each call to
        // restorePurchases gets its own pair.
        var purchasesRestored = 0
        var queriesCompleted = 0

        // Counter to track when both queries are done
        fun checkIfQueriesComplete() {
            // A failed query still counts as completed, so the summary always appears. For
            // example, one subscription found plus an INAPP error gives purchasesRestored 1 and
            // the success toast.
            queriesCompleted++
            if (queriesCompleted == 2) {
                // Both queries are done
                runOnUiThread {
                    if (purchasesRestored > 0) {
                        PrefUtils.putString("isLoadAdsPref", "2")
                        Toast.makeText(
                            this,
                            "Successfully restored $purchasesRestored purchase(s)!",
                            Toast.LENGTH_LONG
                        ).show()
                        finish()
                    } else {
                        Toast.makeText(this, "No previous purchases found", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }

        // Query subscriptions
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchasesRestored += handleRestorePurchases(purchases)
            }
            checkIfQueriesComplete()
        }

        // Query in-app products (Lifetime)
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchasesRestored += handleRestorePurchases(purchases)
            }
            checkIfQueriesComplete()
        }
    }

    /**
     * Unlike checkAndHandlePurchases, this visits every purchase. It counts and acknowledges each
     * PURCHASED one and writes the premium flag each time, then returns the count for the restore
     * summary.
     */
    fun handleRestorePurchases(purchases: List<Purchase>): Int {
        var count = 0
        purchases.forEach { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                count++
                PrefUtils.putString("isLoadAdsPref", "2")

                if (!purchase.isAcknowledged) {
                    acknowledgePurchase(purchase)
                }
            }
        }

        return count
    }

    /**
     * The two queries run concurrently and fill productDetailsMap from separate callbacks. The
     * lifetime card is drawn by setData2 and the subscription cards by setData, so either can
     * appear first.
     */
    fun queryProductDetails() {
        queryInAppProducts()
        querySubscriptionProducts()
    }

    /**
     * Requests details for the single lifetime product as a one-time INAPP product.
     */
    fun queryInAppProducts() {
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(Util.ITEM_SKU_LIFETIME)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        billingClient.queryProductDetailsAsync(
            params,
            object : ProductDetailsResponseListener {
                override fun onProductDetailsResponse(
                    billingResult: BillingResult,
                    productDetailsResult: QueryProductDetailsResult
                ) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val productDetailsList = productDetailsResult.productDetailsList

                        // Stored in the shared map that startPurchase reads, before the hop to the
                        // UI thread.
                        productDetailsList.forEach { productDetails ->
                            productDetailsMap[productDetails.productId] = productDetails
                        }

                        // If the lifetime product is missing from the result, setData2 is not
                        // called and the lifetime card keeps its layout state.
                        runOnUiThread {
                            // Set Lifetime price
                            val lifetimeDetails = productDetailsMap[Util.ITEM_SKU_LIFETIME]
                            if (lifetimeDetails != null) {
                                val lifetimeOffer =
                                    lifetimeDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                                lifetimePrice = lifetimeOffer
                                setData2()
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Queries the three subscription IDs in one request. A product absent from the result keeps
     * its previous, initially empty, price, and setData then hides its card.
     */
    fun querySubscriptionProducts() {
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(Util.ITEM_SKU_WEEKLY)
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(Util.ITEM_SKU_MONTH)
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(Util.ITEM_SKU_YEAR)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        billingClient.queryProductDetailsAsync(
            params,
            object : ProductDetailsResponseListener {
                override fun onProductDetailsResponse(
                    billingResult: BillingResult,
                    productDetailsResult: QueryProductDetailsResult
                ) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val productDetailsList = productDetailsResult.productDetailsList

                        productDetailsList.forEach { productDetails ->
                            productDetailsMap[productDetails.productId] = productDetails
                        }

                        runOnUiThread {
                            // Set Weekly subscription price
                            productDetailsMap[Util.ITEM_SKU_WEEKLY]?.let { details ->
                                val (price, trial) = extractPriceAndTrial(details)
                                weekPrice = price
                                weekTrail = trial
                            }

                            // Set Monthly subscription price
                            productDetailsMap[Util.ITEM_SKU_MONTH]?.let { details ->
                                val (price, trial) = extractPriceAndTrial(details)
                                monthyPrice = price
                                monthTrail = trial
                            }

                            // Set Yearly subscription price
                            productDetailsMap[Util.ITEM_SKU_YEAR]?.let { details ->
                                val (price, trial) = extractPriceAndTrial(details)
                                yearlyPrice = price
                                yearTrail = trial
                            }

                            // setData runs once, after all three prices are set, so it sees the
                            // complete set.
                            setData()
                        }
                    }
                }
            }
        )
    }

    /**
     * Reads only the first subscription offer. Its infinitely recurring phase gives the displayed
     * price, and a free finitely recurring phase gives the trial text; non-recurring phases are
     * ignored. For phases [P3D free, finite] and [P1M $4.99, infinite] the result is ("$4.99",
     * "3-Day Free Trial"). With no offer, both strings are empty.
     */
    fun extractPriceAndTrial(productDetails: ProductDetails): Pair<String, String> {
        var price = ""
        var trial = ""

        productDetails.subscriptionOfferDetails?.firstOrNull()?.let { offer ->
            offer.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                when (pricingPhase.recurrenceMode) {
                    ProductDetails.RecurrenceMode.INFINITE_RECURRING -> {
                        // This is the regular price
                        price = pricingPhase.formattedPrice
                    }

                    ProductDetails.RecurrenceMode.FINITE_RECURRING -> {
                        // A free finite phase is the trial period
                        if (pricingPhase.priceAmountMicros == 0L) {
                            trial = formatBillingPeriod(pricingPhase.billingPeriod)
                        }
                    }
                }
            }

            // Fallback: if no INFINITE_RECURRING found, try to get the first available price
            if (price.isEmpty() && offer.pricingPhases.pricingPhaseList.isNotEmpty()) {
                // For an offer made only of finite phases, this shows the first phase's formatted
                // price, which may be a free trial phase.
                price = offer.pricingPhases.pricingPhaseList[0].formattedPrice
            }
        }

        return Pair(price, trial)
    }

    /**
     * Turns an ISO 8601 period from a free trial phase into label text, testing units in the order
     * days, weeks, months; "P1W" gives "1-Week Free Trial". The regex needs the number right after
     * "P", so "P1M15D" enters the day branch, fails its pattern and returns empty. Years and
     * anything else give an empty string, which hides the trial label.
     */
    fun formatBillingPeriod(billingPeriod: String): String {
        return when {
            billingPeriod.contains("D") -> {
                // Extract just the number for days
                val daysMatch = Regex("P(\\d+)D").find(billingPeriod)
                val days = daysMatch?.groupValues?.get(1)?.toIntOrNull()

                if (days != null) {
                    "$days-Day Free Trial"
                } else {
                    ""
                }
            }

            billingPeriod.contains("W") -> {
                // Extract just the number for weeks
                val weeksMatch = Regex("P(\\d+)W").find(billingPeriod)
                val weeks = weeksMatch?.groupValues?.get(1)?.toIntOrNull()

                if (weeks != null) {
                    "$weeks-Week Free Trial"
                } else {
                    ""
                }
            }

            billingPeriod.contains("M") -> {
                // Extract just the number for months
                val monthsMatch = Regex("P(\\d+)M").find(billingPeriod)
                val months = monthsMatch?.groupValues?.get(1)?.toIntOrNull()

                if (months != null) {
                    // Show months as days, counting 30 days per month
                    "${months * 30}-Day Free Trial"
                } else {
                    ""
                }
            }

            else -> ""
        }
    }

    /**
     * Fills the three subscription cards from the price and trial fields, hiding each card whose
     * price is empty. The WEEKLYOFF, MONTHLYOFF and YEARLYOFF preferences hold the percentage of
     * the struck-through price that the current price represents.
     */
    private fun setData() {
        // Set Weekly Plan Data
        if (weekPrice.isEmpty()) {
            binding.RlWeek.visibility = View.GONE
        } else {
            binding.txtWAmount.text = weekPrice

            // When the preference is set, the struck-through price is the whole-unit amount times
            // 100, divided by the preference. Price "$4.99" with WEEKLYOFF "50" gives 4 * 100 / 50
            // = "8" and a badge of "50% off". A zero or non-numeric value divides by 1, and a
            // non-numeric value shows "99% off".
            val weekoff = PrefUtil.getString("WEEKLYOFF", "")
            val (weekCurrency, weekNumeric) = extractCurrencySymbolAndAmount(weekPrice)

            if (weekoff.isNotEmpty()) {
                // Original price before the discount
                val extramonth = formatToInteger(
                    (weekNumeric.toInt() * 100 / (weekoff.toIntOrNull()?.takeIf { it != 0 } ?: 1)).toString()
                )

                val spannableWeek = SpannableString(extramonth)
                spannableWeek.setSpan(
                    android.text.style.StrikethroughSpan(),
                    0,
                    extramonth.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.txtWExtra.text = spannableWeek

                binding.badgeWdiscount.backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor("#FF0000")
                )
                binding.badgeWdiscount.text = "${100 - (weekoff.toIntOrNull() ?: 1)}% off"
            } else {
                binding.badgeWdiscount.visibility = View.GONE
            }

            // Free trial (if applicable)
            if (weekTrail.isEmpty()) {
                binding.txtWTrial.visibility = View.GONE
            } else {
                binding.txtWTrial.visibility = View.VISIBLE
                binding.txtWTrial.text = weekTrail
            }

            // Daily cost is the parsed amount divided by 7, with two decimals. "$6.99" gives
            // 0.9986, shown as "$1.00/Day". A price that fails to parse gives 0.0 and "0.00".
            val learn = String.format("%.2f", weekNumeric / 7)
            binding.txtWDay.text = "$weekCurrency$learn/Day"
        }

        // Set Monthly Plan Data
        if (monthyPrice.isEmpty()) {
            binding.RlMonth.visibility = View.GONE
        } else {
            binding.txtMAmount.text = monthyPrice

            val monthoff = PrefUtil.getString("MONTHLYOFF", "")
            val (monthCurrency, monthNumeric) = extractCurrencySymbolAndAmount(monthyPrice)

            if (monthoff.isNotEmpty()) {
                val extramonth =
                    formatToInteger((monthNumeric.toInt() * 100 / (monthoff.toIntOrNull()?.takeIf { it != 0 } ?: 1)).toString())

                val spannableMonth = SpannableString(extramonth)
                spannableMonth.setSpan(
                    android.text.style.StrikethroughSpan(),
                    0,
                    extramonth.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.txtMExtra.text = spannableMonth

                binding.badgeMdiscount.backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor("#03A9F4")
                )
                binding.badgeMdiscount.text = "${100 - (monthoff.toIntOrNull() ?: 1)}% off"
            } else {
                binding.badgeMdiscount.visibility = View.GONE
            }

            if (monthTrail.isEmpty()) {
                binding.txtMTrial.visibility = View.GONE
            } else {
                binding.txtMTrial.visibility = View.VISIBLE
                binding.txtMTrial.text = monthTrail
            }

            // The monthly price is divided by 4 and labelled per week: 9.99 gives 2.4975, shown as
            // "2.50/Week".
            val learn = String.format("%.2f", monthNumeric / 4)
            binding.txtMDay.text = "$monthCurrency$learn/Week"
        }

        // Set Yearly Plan Data
        if (yearlyPrice.isEmpty()) {
            binding.RlYear.visibility = View.GONE
        } else {
            binding.txtYAmount.text = yearlyPrice

            val yearoff = PrefUtil.getString("YEARLYOFF", "")
            val (yearCurrency, yearNumeric) = extractCurrencySymbolAndAmount(yearlyPrice)

            if (yearoff.isNotEmpty()) {
                val extramonth =
                    formatToInteger((yearNumeric.toInt() * 100 / (yearoff.toIntOrNull()?.takeIf { it != 0 } ?: 1)).toString())

                val spannableYear = SpannableString(extramonth)
                spannableYear.setSpan(
                    android.text.style.StrikethroughSpan(),
                    0,
                    extramonth.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.txtYExtra.text = spannableYear

                binding.badgeYdiscount.backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor("#FF9800")
                )
                binding.badgeYdiscount.text = "${100 - (yearoff.toIntOrNull() ?: 1)}% off"
            } else {
                binding.badgeYdiscount.visibility = View.GONE
            }

            // Free trial (if applicable)
            if (yearTrail.isEmpty()) {
                binding.txtYTrial.visibility = View.GONE
            } else {
                binding.txtYTrial.visibility = View.VISIBLE
                binding.txtYTrial.text = yearTrail
            }

            // The yearly price is divided by 12 and labelled per month: 59.99 gives 4.999, shown
            // as "5.00/Month".
            val learn = String.format("%.2f", yearNumeric / 12)
            binding.txtYDay.text = "$yearCurrency$learn/Month"
        }
    }

    /**
     * Renders the lifetime card the same way setData renders one subscription card, using
     * LIFETIMEOFF. It has no trial or per-period line and leaves the badge tint as the layout sets
     * it.
     */
    fun setData2() {
        // Set Lifetime Plan Data
        if (lifetimePrice.isEmpty()) {
            binding.RlLife.visibility = View.GONE
        } else {
            binding.txtLAmount.text = lifetimePrice

            val lifeoff = PrefUtil.getString("LIFETIMEOFF", "")
            val (lifeCurrency, lifeNumeric) = extractCurrencySymbolAndAmount(lifetimePrice)

            if (lifeoff.isNotEmpty()) {
                val extramonth =
                    formatToInteger((lifeNumeric.toInt() * 100 / (lifeoff.toIntOrNull()?.takeIf { it != 0 } ?: 1)).toString())

                val spannableLife = SpannableString(extramonth)
                spannableLife.setSpan(
                    android.text.style.StrikethroughSpan(),
                    0,
                    extramonth.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.txtLExtra.text = spannableLife

                binding.badgeLdiscount.text = "${100 - (lifeoff.toIntOrNull() ?: 1)}% off"
            } else {
                binding.badgeLdiscount.visibility = View.GONE
            }
        }
    }

    /**
     * Splits a formatted price into symbol and number. The symbol is what remains after removing
     * digits, dots, commas and whitespace, and the amount keeps only digits and dots. "US$
     * 1,299.00" gives ("US$", 1299.0). An amount that does not parse, such as one with two dots
     * left, falls back to 0.0.
     */
    fun extractCurrencySymbolAndAmount(priceText: String): Pair<String, Float> {
        val currencySymbol = priceText.replace(Regex("[\\d.,\\s]"), "")
        val amount = priceText.replace(Regex("[^\\d.]"), "").toFloatOrNull() ?: 0.0f
        return Pair(currencySymbol, amount)
    }

    /**
     * Callers pass the string of an Int quotient, so it normally returns the same digits. A string
     * that is not a number comes back unchanged.
     */
    fun formatToInteger(value: String): String {
        return try {
            // Remove commas and convert to double
            val number = value.replace(",", "").toDouble()
            // Return without decimal part
            number.toInt().toString()
        } catch (e: Exception) {
            value // return original if not a number
        }
    }

    /**
     * Launches the Play purchase sheet for one product, once the connection has succeeded and the
     * product's details are loaded. Subscriptions use the first offer's token, the same offer
     * whose price extractPriceAndTrial showed. The outcome is not returned here but delivered
     * later to onPurchasesUpdated.
     */
    fun startPurchase(productId: String, productType: String) {
        if (!isConnected) {
            Toast.makeText(this, "Billing not ready. Please try again.", Toast.LENGTH_SHORT).show()
            return
        }

        val productDetails = productDetailsMap[productId]
        if (productDetails == null) {
            Toast.makeText(this, "Product not available. Please try again.", Toast.LENGTH_SHORT)
                .show()
            return
        }

        try {
            val productDetailsParamsList = if (productType == BillingClient.ProductType.SUBS) {
                val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
                if (offerToken == null) {
                    Toast.makeText(this, "Subscription offer not available", Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            } else {
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )
            }

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            // Only the launch result is checked here. A non-OK code means the sheet did not open.
            val billingResult = billingClient.launchBillingFlow(this, billingFlowParams)
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                Toast.makeText(this, "Failed to start purchase flow", Toast.LENGTH_SHORT).show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A PURCHASED item is recorded, acknowledged if needed and reported as success, which closes
     * the screen. A PENDING item only shows a toast and is not recorded here.
     */
    fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            PrefUtils.putString("isLoadAdsPref", "2")

            if (!purchase.isAcknowledged) {
                acknowledgePurchase(purchase)
            }
            // When one update holds several purchases, the first success already calls finish.
            onPurchaseComplete?.onPurchaseResult(true)

        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Toast.makeText(this, "Purchase is pending", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Callback contract for billing events. The implementation used here is the object assigned in
     * onCreate.
     */
    interface OnPurchaseComplete {
        fun onPurchaseResult(isPurchased: Boolean)
        fun onConnected(isConnect: Boolean)
    }

    /**
     * Receives the result of every launchBillingFlow. OK passes each purchase to handlePurchase,
     * and a null list does nothing. ITEM_ALREADY_OWNED is treated as ownership: it marks premium
     * and closes without acknowledging anything. Every other code, such as a user cancel, reports
     * failure.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.forEach { handlePurchase(it) }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                onPurchaseComplete?.onPurchaseResult(false)
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                PrefUtils.putString("isLoadAdsPref", "2")
                Toast.makeText(this, "You already own this item", Toast.LENGTH_SHORT).show()
                finish()
            }

            else -> {
                onPurchaseComplete?.onPurchaseResult(false)
            }
        }
    }

    /**
     * Shows the banner only while isLoadAdsPref, read through PrefUtils, is still the default "1"
     * and the premiumBannerOnOff setting from PrefUtil is "on". Otherwise the ad container is
     * hidden. Util.staticBannerId is cleared before displayBanner receives the premiumBannerAdmob
     * ID.
     */
    private fun loadAd() {
        if (PrefUtils.getString("isLoadAdsPref", "1") == "1") {
            val isLoadAds = PrefUtil.getString("premiumBannerOnOff", "on")
            if (isLoadAds == "on") {
                binding.mainADLay.visibility = View.VISIBLE
                val bannerAds = PrefUtil.getString("premiumBannerAdmob", "")
                Util.staticBannerId = ""
                AdInflater().displayBanner(
                    this,
                    bannerAds,
                    binding.rlBanner,
                    binding.mainADLay
                )
            } else {
                binding.mainADLay.visibility = View.GONE
            }
        } else {
            binding.mainADLay.visibility = View.GONE
        }
    }

    /**
     * Each plan card sets boolean to its code and redraws the selection. The purchase button maps
     * that code to a product ID and type, buying the lifetime product as a one-time INAPP
     * purchase.
     */
    private fun clickListner() {
        binding.llLife.setOnClickListener {
            boolean = 1
            updateSelection(binding.llLife, binding.imgL)
        }

        binding.llWeek.setOnClickListener {
            boolean = 2
            updateSelection(binding.llWeek, binding.imgW)
        }

        binding.llMonth.setOnClickListener {
            boolean = 3
            updateSelection(binding.llMonth, binding.imgM)
        }

        binding.llYear.setOnClickListener {
            boolean = 4
            updateSelection(binding.llYear, binding.imgY)
        }

        binding.btnPurchase.setOnClickListener {
            when (boolean) {

                1 -> startPurchase(Util.ITEM_SKU_LIFETIME, BillingClient.ProductType.INAPP)
                2 -> startPurchase(Util.ITEM_SKU_WEEKLY, BillingClient.ProductType.SUBS)
                3 -> startPurchase(Util.ITEM_SKU_MONTH, BillingClient.ProductType.SUBS)
                4 -> startPurchase(Util.ITEM_SKU_YEAR, BillingClient.ProductType.SUBS)
                else -> Toast.makeText(this, "Please select a plan", Toast.LENGTH_SHORT).show()
            }
        }

        binding.icClose.setOnClickListener { finish() }
    }

    /**
     * Resets all four cards and check icons to the unselected look, then highlights the given
     * pair, so only one card shows as selected. selectedImg must be an ImageView, or the cast
     * throws.
     */
    fun updateSelection(selectedView: View, selectedImg: View) {
        binding.llLife.background =
            androidx.core.content.ContextCompat.getDrawable(this, R.drawable.stroke_feature_item)
        binding.llWeek.background =
            androidx.core.content.ContextCompat.getDrawable(this, R.drawable.stroke_feature_item)
        binding.llMonth.background =
            androidx.core.content.ContextCompat.getDrawable(this, R.drawable.stroke_feature_item)
        binding.llYear.background =
            androidx.core.content.ContextCompat.getDrawable(this, R.drawable.stroke_feature_item)

        binding.imgL.setImageResource(R.drawable.ic_unsele)
        binding.imgW.setImageResource(R.drawable.ic_unsele)
        binding.imgM.setImageResource(R.drawable.ic_unsele)
        binding.imgY.setImageResource(R.drawable.ic_unsele)

        selectedView.background =
            androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bg_feature_item2)
        (selectedImg as ImageView).setImageResource(R.drawable.ic_preselect)
    }

    /**
     * Pulses the purchase button between full size and 95% around its centre, one second each way,
     * repeating without end.
     */
    fun startZoomPulseAnimation() {
        val zoomAnimation = ScaleAnimation(
            1f, 0.95f,  // from 100% to 95% (horizontal zoom out)
            1f, 0.95f,  // from 100% to 95% (vertical zoom out)
            Animation.RELATIVE_TO_SELF, 0.5f,  // pivot X
            Animation.RELATIVE_TO_SELF, 0.5f   // pivot Y
        ).apply {
            duration = 1000  // 1 second duration
            repeatCount = Animation.INFINITE  // repeat forever
            repeatMode = Animation.REVERSE  // ping-pong effect
            interpolator = LinearInterpolator()  // constant speed
        }

        binding.btnPurchase.startAnimation(zoomAnimation)
    }

    /**
     * A back press always closes the screen. First, for a non-premium user with
     * premiumBackInterOnOff "on", it copies the interstitial ID and counter into Util and steps
     * Util.premiumBack. With counter "3" and premiumBack 3, premiumBack resets to 1 and
     * isBackAdShow is set. With premiumBack 2, it becomes 3 and isBackAdShow is left as it was. An
     * empty counter, ads off or a premium user clears isBackAdShow.
     */
    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (PrefUtils.getString("isLoadAdsPref", "1") == "1") {
                    Util.interAdmob = PrefUtil.getString("premiumBackInterAdmob", "")
                    Util.interCounter = PrefUtil.getString("premium_back_counter", "")

                    val isLoadAds = PrefUtil.getString("premiumBackInterOnOff", "on")
                    Util.staticInaterId = ""
                    if (isLoadAds == "on") {
                        if (Util.interCounter.isNotEmpty()) {

                            // A counter that is not a number compares against 0.
                            if (Util.premiumBack == Util.interCounter.toIntOrNull() ?: 0) {
                                Util.premiumBack = 1
                                Util.isBackAdShow = true
                            } else {
                                Util.premiumBack++
                            }
                        } else {
                            Util.isBackAdShow = false
                        }
                    } else {
                        Util.isBackAdShow = false
                    }
                } else {
                    Util.isBackAdShow = false
                }
                finish()

            }
        })
    }

    /**
     * Reapplied on every resume: edge-to-edge drawing with transparent bars, side padding from
     * insets, and hidden system bars that reappear briefly on a swipe.
     */
    override fun onResume() {
        super.onResume()
        try {
            this.enableEdgeToEdge(
                navigationBarStyle = SystemBarStyle.auto(
                    Color.TRANSPARENT,
                    Color.TRANSPARENT
                ),
                statusBarStyle = SystemBarStyle.dark(
                    Color.TRANSPARENT
                )
            )

            // Apply system insets to the root layout
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)!!) { view, insets ->
                val systemBarsInsets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                )
                // Only the left and right insets become padding, so top and bottom stay 0.
                // Returning CONSUMED stops child views from receiving the insets.
                view.setPadding(
                    systemBarsInsets.left,
                    0,
                    systemBarsInsets.right,
                    0
                )
                WindowInsetsCompat.CONSUMED
            }

            // Initialize window insets controller
            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController.let { controller ->
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ends the connection only when the client was created and is connected. isInitialized covers
     * an activity destroyed before setupBillingClient ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::billingClient.isInitialized && billingClient.isReady) {
            billingClient.endConnection()
        }
    }

}
