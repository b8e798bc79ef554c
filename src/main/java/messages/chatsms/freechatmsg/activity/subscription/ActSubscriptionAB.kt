/*
 * Shows a paywall where the user swipes between plan pages and buys a weekly, monthly, yearly or
 * lifetime product through Google Play Billing. onCreate connects the billing client. Once it is
 * connected, the lifetime product details are fetched first, then the three subscription products.
 * Their formatted prices and trial text are written into Util, and then the pager is rebuilt with
 * one page per plan that has a price. Swiping to a page sets at most one of the Util plan flags,
 * which the purchase button reads to choose the product to launch. Purchases, existing purchases
 * and restores all store "2" under isLoadAdsPref, and that value also turns off the banner and the
 * back-press interstitial counting.
 */
package messages.chatsms.freechatmsg.activity.subscription

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager2.widget.ViewPager2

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

import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.subscription.fragment.FragmentLifetime
import messages.chatsms.freechatmsg.activity.subscription.fragment.FragmentMonth
import messages.chatsms.freechatmsg.activity.subscription.fragment.FragmentWeek
import messages.chatsms.freechatmsg.activity.subscription.fragment.FragmentYear
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.ad.AppClass
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils
import messages.chatsms.freechatmsg.databinding.ActivityActSubscriptionAbBinding

/**
 * The activity is its own PurchasesUpdatedListener, so the result of every launchBillingFlow call
 * made here arrives in onPurchasesUpdated.
 */
class ActSubscriptionAB : AppCompatActivity(), PurchasesUpdatedListener {
    lateinit var binding: ActivityActSubscriptionAbBinding
    private lateinit var billingClient: BillingClient
    /**
     * The plan fragments are kept so upDate can refresh them; each one stays null until setAdapter
     * finds a non-empty price for its plan.
     */
    private var month: FragmentMonth? = null
    private var year: FragmentYear? = null
    private var adapter: ViewAdapter? = null
    private var week: FragmentWeek? = null
    private var Life: FragmentLifetime? = null
    /**
     * Product details keyed by product id, filled by both the in-app and the subscription queries;
     * startPurchase can only launch a product that has an entry here.
     */
    private var productDetailsMap = mutableMapOf<String, ProductDetails>()
    /**
     * Set only by the connection listener; startPurchase refuses to run while it is false.
     */
    private var isConnected = false
    var boolean: Int = 0
    /**
     * Assigned in onCreate after setupBillingClient has already started connecting, so a very fast
     * setup callback may find it still null.
     */
    private var onPurchaseComplete: OnPurchaseComplete? = null

    /**
     * Wraps the base context in a configuration with a fixed font scale and, when one is stored,
     * the chosen app language, so strings and layout direction follow that language.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val selectedLanguage = PrefUtil.getString("languageKey", "")

            // With no stored language the system locale is kept, but the font scale is still
            // pinned to 1.0 so the system font size setting does not resize this screen.
            if (selectedLanguage.isEmpty()) {
                val configuration = Configuration(newBase.resources.configuration)
                configuration.fontScale = 1.0f
                super.attachBaseContext(newBase.createConfigurationContext(configuration))
                return
            }

            val locale = Locale(selectedLanguage)
            // Setting the default locale changes date and number formatting for the whole process,
            // not only for this activity.
            Locale.setDefault(locale)
            val resources = newBase.resources
            val configuration = Configuration(resources.configuration)
            // Setting the layout direction from the locale mirrors the layout for right-to-left
            // languages such as Arabic.
            configuration.setLayoutDirection(locale)
            configuration.setLocale(locale)
            configuration.fontScale = 1.0f

            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)

            // The resources of newBase are updated as well as the new context being created, so
            // code holding the old resources sees the same locale.
            resources.updateConfiguration(configuration, resources.displayMetrics)

            val context = newBase.createConfigurationContext(configuration)
            super.attachBaseContext(context)
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActSubscriptionAbBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before loadAd and the billing callbacks, which all read or write through PrefUtils.
        PrefUtils.getInstance(this)
        AppClass.isFirstTime = false

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val params = Bundle().apply {
            putString("event_name", "premium_enter")
        }
        // Logged once on each creation of the screen, including creations after a configuration
        // change.
        firebaseAnalytics.logEvent("premium_screen", params)

        loadAd()
        // Connection is asynchronous: prices, the pager rebuild and the check for existing
        // purchases all happen later in the setup callback.
        setupBillingClient()

        // A success result marks the user premium and closes the screen; a failure only shows a
        // toast, so the user can pick another plan.
        onPurchaseComplete = object : OnPurchaseComplete {
            override fun onPurchaseResult(success: Boolean) {
                if (success) {
                    PrefUtils.putString("isLoadAdsPref", "2")
                    Toast.makeText(this@ActSubscriptionAB, "Purchase Successful!", Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(this@ActSubscriptionAB, "Purchase Cancelled", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onConnected(connected: Boolean) {

            }
        }

        binding.txtPer.text = "✨ Subscribe now ✨"

        startZoomPulseAnimation()

        // The flags are set by onPageSelected and at most one is true, so at most one purchase
        // flow starts; if no page has been selected yet, nothing happens.
        binding.btnPurchase.setOnClickListener {
            if (Util.mon) {
                startPurchase(Util.ITEM_SKU_MONTH, BillingClient.ProductType.SUBS)
            }

            if (Util.week) {
                startPurchase(Util.ITEM_SKU_WEEKLY, BillingClient.ProductType.SUBS)
            }

            if (Util.yea) {
                startPurchase(Util.ITEM_SKU_YEAR, BillingClient.ProductType.SUBS)
            }

            if (Util.life) {
                startPurchase(Util.ITEM_SKU_LIFETIME, BillingClient.ProductType.INAPP)
            }
        }

        binding.icClose.setOnClickListener {
            finish()
        }

        // resolveActivity is checked first so that a device without a browser gets a toast instead
        // of an ActivityNotFoundException.
        binding.btnPP.setOnClickListener {
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(Util.PRIVACY_POLICY))
                if (browserIntent.resolveActivity(packageManager) != null) {
                    startActivity(browserIntent)
                } else {
                    Toast.makeText(this, "No app found to open the link", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.btnTU.setOnClickListener {
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(Util.TERMSCONDITION))
                if (browserIntent.resolveActivity(packageManager) != null) {
                    startActivity(browserIntent)
                } else {
                    Toast.makeText(this, "No app found to open the link", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Restore asks Play for owned purchases; it does not start a purchase flow.
        binding.btnRestore.setOnClickListener {
            try {
                restorePurchases()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // Builds the pager from whatever prices Util already holds; it runs again once the
        // subscription prices arrive.
        setAdData()
        handleBackPress()
    }

    /**
     * Rebuilds the adapter and registers a page listener that updates the indicator dots and the
     * selected plan flags.
     */
    fun setAdData() {
        setAdapter()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The adapter is read back from the pager on each selection, so the dot count
                // always matches the adapter that is currently attached.
                val adapter = binding.viewPager.adapter
                val count = adapter?.itemCount ?: 0
                // Shows one dot per page, counting from img0; for example, with only weekly and
                // yearly priced the count is 2, so img0 and img1 show and img2 and img3 are
                // hidden.
                when (count) {
                    0 -> {
                        binding.img0.visibility = View.GONE
                        binding.img1.visibility = View.GONE
                        binding.img2.visibility = View.GONE
                        binding.img3.visibility = View.GONE
                    }

                    1 -> {
                        binding.img0.visibility = View.VISIBLE
                        binding.img1.visibility = View.GONE
                        binding.img2.visibility = View.GONE
                        binding.img3.visibility = View.GONE
                    }

                    2 -> {
                        binding.img0.visibility = View.VISIBLE
                        binding.img1.visibility = View.VISIBLE
                        binding.img2.visibility = View.GONE
                        binding.img3.visibility = View.GONE
                    }

                    3 -> {
                        binding.img0.visibility = View.VISIBLE
                        binding.img1.visibility = View.VISIBLE
                        binding.img2.visibility = View.VISIBLE
                        binding.img3.visibility = View.GONE
                    }

                    4 -> {
                        binding.img0.visibility = View.VISIBLE
                        binding.img1.visibility = View.VISIBLE
                        binding.img2.visibility = View.VISIBLE
                        binding.img3.visibility = View.VISIBLE
                    }
                }
                // Highlights the dot at the selected index with ic_predot2 and draws the others as
                // plain dots.
                when (position) {
                    0 -> {
                        binding.img0.setImageResource(R.drawable.ic_predot2)
                        binding.img1.setImageResource(R.drawable.ic_predot)
                        binding.img2.setImageResource(R.drawable.ic_predot)
                        binding.img3.setImageResource(R.drawable.ic_predot)
                        Util.week = true
                        Util.mon = false
                        Util.yea = false
                        Util.life = false
                    }

                    1 -> {
                        binding.img0.setImageResource(R.drawable.ic_predot)
                        binding.img1.setImageResource(R.drawable.ic_predot2)
                        binding.img2.setImageResource(R.drawable.ic_predot)
                        binding.img3.setImageResource(R.drawable.ic_predot)
                        Util.week = false
                        Util.mon = true
                        Util.yea = false
                        Util.life = false
                    }

                    2 -> {
                        binding.img0.setImageResource(R.drawable.ic_predot)
                        binding.img1.setImageResource(R.drawable.ic_predot)
                        binding.img2.setImageResource(R.drawable.ic_predot2)
                        binding.img3.setImageResource(R.drawable.ic_predot)
                        Util.week = false
                        Util.mon = false
                        Util.yea = true
                        Util.life = false
                    }

                    3 -> {
                        binding.img0.setImageResource(R.drawable.ic_predot)
                        binding.img1.setImageResource(R.drawable.ic_predot)
                        binding.img2.setImageResource(R.drawable.ic_predot)
                        binding.img3.setImageResource(R.drawable.ic_predot2)
                        Util.week = false
                        Util.mon = false
                        Util.yea = false
                        Util.life = true
                    }
                }
                // Pages exist only for the priced plans, so the plan is the page's, not its index's.
                val page = (adapter as? ViewAdapter)?.fragmentList?.getOrNull(position)
                Util.week = page is FragmentWeek; Util.mon = page is FragmentMonth
                Util.yea = page is FragmentYear; Util.life = page is FragmentLifetime

                // Lets each created page refresh itself once its plan has a price.
                upDate()
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * Calls setUpdate on each plan fragment that exists and whose price is non-empty; a fragment
     * whose price is still empty is skipped.
     */
    fun upDate() {
        if (Util.weeklyPrice.length > 0) {
            if (week != null) week!!.setUpdate()
        }
        if (Util.monthlyPrice.length > 0) {
            if (month != null) month!!.setUpdate()
        }

        if (Util.yearlyPrice.length > 0) {
            if (year != null) year!!.setUpdate()
        }


        if (Util.lifetimePrice.length > 0) {
            if (Life != null) Life!!.setUpdate()
        }
    }

    /**
     * Adds pages in the fixed order week, month, year, lifetime, leaving out any plan whose price
     * is still empty. For example, with an empty weekly price, page 0 is the monthly plan.
     */
    fun setAdapter() {
        adapter = ViewAdapter(this)

        if (Util.weeklyPrice.length > 0) {
            week = FragmentWeek()
            if (adapter != null) adapter!!.addFragment(week!!)
        }
        if (Util.monthlyPrice.length > 0) {
            month = FragmentMonth()
            if (adapter != null) adapter!!.addFragment(month!!)
        }

        if (Util.yearlyPrice.length > 0) {
            year = FragmentYear()
            if (adapter != null) adapter!!.addFragment(year!!)
        }
        if (Util.lifetimePrice.length > 0) {
            Life = FragmentLifetime()
            if (adapter != null) adapter!!.addFragment(Life!!)
        }


        binding.viewPager.adapter = adapter
        binding.viewPager.setPageTransformer(ZoomOutPageTransformer())
        // Keeps up to three pages on each side of the current one, so with at most four pages
        // every page stays created and upDate can reach it.
        binding.viewPager.offscreenPageLimit = 3
    }

    /**
     * Builds a new client and starts connecting; it is called again after a disconnect and from
     * restore, so it may replace an earlier client.
     */
    private fun setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .enablePrepaidPlans()
                    .build()
            )
            .build()


        // Product queries and the check for existing purchases only start after a successful
        // setup, because the client rejects calls before it is connected.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    isConnected = true
                    onPurchaseComplete?.onConnected(true)
                    queryProductDetails()
                    checkExistingPurchases()
                } else {
                    isConnected = false
                }
            }

            override fun onBillingServiceDisconnected() {
                isConnected = false
                // After a disconnect the whole client is rebuilt after 3000 ms; there is no retry
                // limit, so this repeats for each disconnect.
                Handler(Looper.getMainLooper()).postDelayed({
                    setupBillingClient()
                }, 3000)
            }
        })
    }

    /**
     * Re-grants premium for anything the user already owns when the screen opens, checking
     * subscriptions and in-app products separately.
     */
    private fun checkExistingPurchases() {
        if (!billingClient.isReady) {
            // Polls every 500 ms until the client reports that it is ready.
            Handler(Looper.getMainLooper()).postDelayed({ checkExistingPurchases() }, 500)
            return
        }

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                checkAndHandlePurchases(purchases)
            }
        }

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                checkAndHandlePurchases(purchases)
            }
        }
    }

    private fun checkAndHandlePurchases(purchases: List<Purchase>) {
        // Only the first PURCHASED item is handled: it sets the premium flag, is acknowledged if
        // it needs to be, and ends the loop, so later items in the list are left as they are.
        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                PrefUtils.putString("isLoadAdsPref", "2")
                if (!purchase.isAcknowledged) {
                    acknowledgePurchase(purchase)
                }
                break
            }
        }
    }

    /**
     * Acknowledges the purchase with Play using its token; the result is only logged, so a failure
     * does not change any app state.
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        billingClient.acknowledgePurchase(acknowledgeParams) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.d("Billing", "Purchase acknowledged successfully")
            } else {
                Log.e("Billing", "Failed to acknowledge: ${billingResult.responseCode}")
            }
        }
    }

    /**
     * Queries owned subscriptions and in-app products, counts what is still purchased, and reports
     * the total once both queries have answered.
     */
    private fun restorePurchases() {
        if (!billingClient.isReady) {
            Toast.makeText(this, "Billing not ready. Please wait...", Toast.LENGTH_SHORT).show()
            // Starts a new connection and returns without waiting; the user has to press restore
            // again once the client is ready.
            setupBillingClient()
            return
        }

        // Both counters are shared by the two query callbacks through checkComplete.
        var restoredCount = 0
        var queriesCompleted = 0

        // Runs after each query, whether that query succeeded or failed, and acts only on the
        // second call. For example, one active subscription plus no in-app items gives 1, so the
        // user sees "Successfully restored 1 purchase(s)!" and the screen closes.
        fun checkComplete() {
            queriesCompleted++
            if (queriesCompleted == 2) {
                // Switched to the UI thread because the toast and finish come from a billing
                // callback.
                runOnUiThread {
                    if (restoredCount > 0) {
                        PrefUtils.putString("isLoadAdsPref", "2")
                        Toast.makeText(
                            this,
                            "Successfully restored $restoredCount purchase(s)!",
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

        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // A failed query adds nothing to the count but still counts as completed.
                restoredCount += handleRestorePurchases(purchases)
            }
            checkComplete()
        }


        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                restoredCount += handleRestorePurchases(purchases)
            }
            checkComplete()
        }
    }

    /**
     * Unlike checkAndHandlePurchases, this counts and acknowledges every PURCHASED item; pending
     * items are not counted.
     */
    private fun handleRestorePurchases(purchases: List<Purchase>): Int {
        var count = 0
        for (purchase in purchases) {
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
     * Subscription details are requested from inside the in-app query callback, so the lifetime
     * price is in Util before the pager is rebuilt.
     */
    private fun queryProductDetails() {
        queryInAppProducts()
    }

    private fun queryInAppProducts() {
        // First, query in-app products (lifetime)
        val inAppProducts = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(Util.ITEM_SKU_LIFETIME)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )

        val inAppParams = QueryProductDetailsParams.newBuilder()
            .setProductList(inAppProducts)
            .build()

        // On OK, the subscription query runs only when a lifetime entry came back; if the query
        // fails, the subscription query runs anyway.
        billingClient.queryProductDetailsAsync(inAppParams) { billingResult, productDetailsResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val productDetailsList = productDetailsResult.productDetailsList

                for (productDetails in productDetailsList) {
                    productDetailsMap[productDetails.productId] = productDetails
                }

                runOnUiThread {
                    // Update lifetime price
                    val lifetimeDetails = productDetailsMap[Util.ITEM_SKU_LIFETIME]
                    if (lifetimeDetails != null) {
                        // A product with no one-time offer gets an empty price, which keeps the
                        // lifetime page out of the pager.
                        val price = lifetimeDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                        Util.lifetimePrice = price

                        // Now query subscription products
                        querySubscriptionProducts()
                    }
                }
            } else {
                runOnUiThread {
                    querySubscriptionProducts()
                }
            }
        }
    }

    /**
     * Requests the weekly, monthly and yearly subscriptions in one call and stores their price and
     * trial text in Util.
     */
    private fun querySubscriptionProducts() {
        val subscriptionProducts = listOf(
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

        val subParams = QueryProductDetailsParams.newBuilder()
            .setProductList(subscriptionProducts)
            .build()

        billingClient.queryProductDetailsAsync(
            subParams,
            object : ProductDetailsResponseListener {
                override fun onProductDetailsResponse(
                    billingResult: BillingResult,
                    productDetailsResult: QueryProductDetailsResult
                ) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val productDetailsList = productDetailsResult.productDetailsList

                        for (productDetails in productDetailsList) {
                            productDetailsMap[productDetails.productId] = productDetails
                        }

                        // Switched to the UI thread because the pager is rebuilt below.
                        runOnUiThread {
                            // A product missing from the response keeps whatever price Util
                            // already held, usually empty, so its page is left out.
                            var weekDetails = productDetailsMap[Util.ITEM_SKU_WEEKLY]
                            if (weekDetails != null) {
                                val (price, trial) = extractPriceAndTrial(weekDetails)
                                Util.weeklyPrice = price
                                Util.weeklyTrail = trial
                            }

                            var monthDetails = productDetailsMap[Util.ITEM_SKU_MONTH]
                            if (monthDetails != null) {
                                val (price, trial) = extractPriceAndTrial(monthDetails)
                                Util.monthlyPrice = price
                                Util.monthlyTrail = trial
                            }

                            var yearDetails = productDetailsMap[Util.ITEM_SKU_YEAR]
                            if (yearDetails != null) {
                                val (price, trial) = extractPriceAndTrial(yearDetails)
                                Util.yearlyPrice = price
                                Util.yearlyTrail = trial
                            }


                            // Replaces the adapter with one built from the new prices; this is
                            // when the subscription pages first appear.
                            setAdData()
                        }
                    }
                }
            }
        )
    }

    /**
     * Reads only the first subscription offer. Its endlessly repeating phase gives the price, and
     * a zero-cost limited phase gives the trial text. For example, phases of P7D at 0 micros
     * followed by an endless phase at $4.99 give ("$4.99", "7-Day Free Trial"). No offer at all
     * gives ("", "").
     */
    private fun extractPriceAndTrial(productDetails: ProductDetails): Pair<String, String> {
        var price = ""
        var trial = ""

        val subscriptionOfferDetails = productDetails.subscriptionOfferDetails

        val firstOffer = subscriptionOfferDetails?.firstOrNull()
        if (firstOffer != null) {
            val pricingPhases = firstOffer.pricingPhases.pricingPhaseList

            for (phase in pricingPhases) {
                // Phases with any other recurrence mode, such as a one-off paid intro price, are
                // skipped by this when.
                when (phase.recurrenceMode) {
                    ProductDetails.RecurrenceMode.INFINITE_RECURRING -> {
                        price = phase.formattedPrice
                    }

                    ProductDetails.RecurrenceMode.FINITE_RECURRING -> {
                        if (phase.priceAmountMicros == 0L) {
                            val billingPeriod = phase.billingPeriod
                            trial = formatBillingPeriod(billingPeriod)
                        }
                    }
                }
            }

            // If we didn't find INFINITE_RECURRING phase, use the first phase
            if (price.isEmpty() && pricingPhases.isNotEmpty()) {
                // Falls back to the first phase's price, so the price may be an introductory one
                // and not the renewal price.
                price = pricingPhases[0].formattedPrice
            }
        }

        return Pair(price, trial)
    }

    /**
     * Turns an ISO 8601 period into trial text: "P3D" gives "3-Day Free Trial" and "P2W" gives
     * "2-Week Free Trial". A period with no D, W or M, or one that the regex for its unit does not
     * match, gives "".
     */
    private fun formatBillingPeriod(period: String): String {
        return when {
            // D is checked before W and M, so a period containing D is only ever read as a number
            // of days.
            period.contains("D") -> {
                val matchResult = Regex("P(\\d+)D").find(period)
                matchResult?.let {
                    val days = it.groupValues[1].toIntOrNull()
                    days?.toString()?.plus("-Day Free Trial") ?: ""
                } ?: ""
            }

            period.contains("W") -> {
                val matchResult = Regex("P(\\d+)W").find(period)
                matchResult?.let {
                    val weeks = it.groupValues[1].toIntOrNull()
                    weeks?.toString()?.plus("-Week Free Trial") ?: ""
                } ?: ""
            }

            period.contains("M") -> {
                val matchResult = Regex("P(\\d+)M").find(period)
                matchResult?.let {
                    val months = it.groupValues[1].toIntOrNull()
                    // Months are shown as days at 30 days each, so "P1M" gives "30-Day Free
                    // Trial".
                    months?.times(30)?.toString()?.plus("-Day Free Trial") ?: ""
                } ?: ""
            }

            else -> ""
        }
    }

    /**
     * Launches the Play purchase sheet for a product whose details are already loaded; the result
     * comes back in onPurchasesUpdated, not here.
     */
    private fun startPurchase(productId: String, productType: String) {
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
            val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams>

            if (productType == BillingClient.ProductType.SUBS) {
                // Subscriptions must be launched with an offer token; the first offer is used, the
                // same one whose price extractPriceAndTrial showed.
                val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken

                if (offerToken == null) {
                    Toast.makeText(this, "Subscription offer not available", Toast.LENGTH_SHORT)
                        .show()
                    return
                }

                productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                )
            } else {
                // In-app products are launched without an offer token.
                productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )
            }

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            // Only a failure to show the sheet is reported here; a user cancelling inside the
            // sheet arrives later as USER_CANCELED.
            val responseCode = billingClient.launchBillingFlow(this, billingFlowParams)
            if (responseCode.responseCode != BillingClient.BillingResponseCode.OK) {
                Toast.makeText(this, "Failed to start purchase flow", Toast.LENGTH_SHORT).show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only PURCHASED items grant premium and close the screen; PENDING items only show a toast,
     * and premium is granted later by checkExistingPurchases on a future visit.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            PrefUtils.putString("isLoadAdsPref", "2")
            if (!purchase.isAcknowledged) {
                acknowledgePurchase(purchase)
            }
            // Called once for each PURCHASED item, and each call calls finish.
            onPurchaseComplete?.onPurchaseResult(true)
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Toast.makeText(this, "Purchase is pending", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A null purchase list with OK does nothing.
                purchases?.forEach { purchase ->
                    handlePurchase(purchase)
                }
            }

            // Cancellation and every error code other than ITEM_ALREADY_OWNED go through the same
            // "Purchase Cancelled" path.
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                onPurchaseComplete?.onPurchaseResult(false)
            }

            // Owning the item already counts as premium, so the flag is set and the screen closes
            // without acknowledging anything here.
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
     * Shows the banner only when the user is not premium (isLoadAdsPref still "1") and the
     * premiumBannerOnOff setting is "on"; any other value hides the ad container.
     */
    private fun loadAd() {
        if (PrefUtils.getString("isLoadAdsPref", "1") == "1") {
            if (PrefUtil.getString("premiumBannerOnOff", "on") == "on") {
                binding.mainADLay.visibility = View.VISIBLE
                val admob = PrefUtil.getString("premiumBannerAdmob", "")
                // Cleared before each display, so the banner uses the premiumBannerAdmob id read
                // just above.
                Util.staticBannerId = ""
                val adInflater = AdInflater()
                adInflater.displayBanner(
                    this@ActSubscriptionAB,
                    admob,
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
     * Scales the purchase button from 100% to 95% around its centre and back. Each direction takes
     * 1000 ms, so one pulse lasts 2 seconds, and it repeats until the view is detached.
     */
    private fun startZoomPulseAnimation() {
        val pulseAnim = ScaleAnimation(
            1.0f, 0.95f,
            1.0f, 0.95f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        pulseAnim.duration = 1000
        pulseAnim.repeatCount = Animation.INFINITE
        pulseAnim.repeatMode = Animation.REVERSE
        pulseAnim.interpolator = android.view.animation.LinearInterpolator()

        binding.btnPurchase.startAnimation(pulseAnim)
    }

    /**
     * Replaces the default back handling. Every back press closes the screen; before closing, it
     * decides through Util whether the next interstitial should be shown.
     */
    private fun handleBackPress() {
        onBackPressedDispatcher.addCallback(
            this,
            object : androidx.activity.OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Premium users and users with the interstitial turned off, or with no counter
                    // set, always leave with isBackAdShow false.
                    if (PrefUtils.getString("isLoadAdsPref", "1") == "1") {
                        Util.interAdmob =
                            PrefUtil.getString("premiumBackInterAdmob", "")
                        Util.interCounter =
                            PrefUtil.getString("premium_back_counter", "")
                        val isInterstitialBackOn =
                            PrefUtil.getString("premiumBackInterOnOff", "on")
                        Util.staticInaterId = ""
                        if (isInterstitialBackOn == "on") {
                            if (Util.interCounter.isNotEmpty()) {
                                // The counter text is parsed as a number, and non-numeric text
                                // compares as 0. With a counter of "3", premiumBack moves up by
                                // one on each press; when it equals 3 it is reset to 1 and
                                // isBackAdShow is set. Presses that do not reach the count leave
                                // isBackAdShow as it was.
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
                    // The activity finishes whichever branch ran; whatever reads Util.isBackAdShow
                    // acts on it after this.
                    finish()
                }
            }
        )
    }

    /**
     * The edge-to-edge and hidden system bar setup runs again on every resume, because the system
     * can show the bars again while the app is in the background.
     */
    override fun onResume() {
        super.onResume()
        try {
            enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
                navigationBarStyle = SystemBarStyle.auto(
                    lightScrim = Color.TRANSPARENT,
                    darkScrim = Color.TRANSPARENT
                )
            )
            // R.id.main must exist in the layout; if it does not, the !! throws and the catch
            // below skips the rest of this setup.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)!!) { v, insets ->
                val systemBars =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                // Only the left and right insets become padding, keeping content out of side
                // cutouts; top and bottom stay 0 because the bars are hidden.
                v.setPadding(systemBars.left, 0, systemBars.right, 0)
                // Returning CONSUMED stops the insets from reaching child views, so they do not
                // add padding a second time.
                WindowInsetsCompat.CONSUMED
            }
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
            // Hidden bars come back for a moment when the user swipes from the screen edge, then
            // hide again.
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lateinit check avoids an UninitializedPropertyAccessException if the activity is
        // destroyed before setupBillingClient has assigned the client.
        if (::billingClient.isInitialized) {
            billingClient.endConnection()
        }
    }

    /**
     * Callback between the billing code and the screen: onPurchaseResult drives the success and
     * cancel UI, and onConnected is called once setup succeeds.
     */
    interface OnPurchaseComplete {
        fun onPurchaseResult(isSuccessful: Boolean)
        fun onConnected(isSuccessful: Boolean)
    }
}
