/*
 * Drives the upgrade screens under Robolectric while Play Billing cannot connect, and checks what
 * the user sees and what gets stored. Each test builds a screen with Robolectric's activity
 * controller and drains the main looper before asserting, because the screens post their work. The
 * premium state is read back from the isLoadAdsPref string, where "1" is the free tier and "2"
 * means bought. Purchases are handed straight to onPurchasesUpdated instead of going through a
 * billing flow. tearDown also clears the plan flags and lifetime price kept in Util, so one test's
 * plans do not carry into the next.
 */
package messages.chatsms.freechatmsg.activity.subscription

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import messages.chatsms.freechatmsg.DeviceStores
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.main.MainActivity
import messages.chatsms.freechatmsg.activity.subscription.fragment.FragmentLifetime
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UpgradeScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Applied as a JUnit rule, so it wraps every test in this class.
     */
    @get:Rule val stores = DeviceStores.ForTest()

    @Before
    fun setUp() {
        PrefUtils.putString("isLoadAdsPref", "1") // PrefUtils keeps the first test's prefs for the whole run
    }

    @After
    fun tearDown() {
        PrefUtils.putString("isLoadAdsPref", "1")
        Util.lifetimePrice = ""
        Util.week = false; Util.mon = false; Util.yea = false; Util.life = false
    }

    /**
     * Defaults to "1", so an unset preference counts as the free tier.
     */
    private fun flag() = PrefUtils.getString("isLoadAdsPref", "1")

    /**
     * Runs create, start and resume, then idles the main looper so work posted on start has run
     * before the test looks at the screen.
     */
    private fun paywall() = Robolectric.buildActivity(ActSubscription::class.java).setup().get()
        .also { ShadowLooper.idleMainLooper() }

    /** A purchase as Play Billing reports it; only this test hands one to the screen. */
    private fun purchase(state: Int) = Purchase(
        """{"orderId":"GPA.1","packageName":"messages.chatsms.freechatmsg","productId":"${Util.ITEM_SKU_MONTH}",""" +
            """"purchaseTime":1,"purchaseState":$state,"purchaseToken":"token","acknowledged":true}""",
        "signature"
    )

    /**
     * Carries only the given response code, in the form the billing client hands to
     * onPurchasesUpdated.
     */
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    @Test
    fun drawerOpensThePlansAndABuyTapBuysNothing() {
        // Marks the language as chosen, the state in which the app starts the inbox.
        PrefUtils.putBoolean("isopenLangAct", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // With SUBSCRIPTIONUI not yet set, the drawer's button starts ActSubscription; Robolectric
        // records the intent instead of launching it.
        main.findViewById<View>(R.id.upgradeBtn).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ActSubscription::class.java.name, opened.component!!.className)

        // The recorded intent is replayed into a new ActSubscription, so the screen gets the same
        // extras the drawer sent.
        val screen = Robolectric.buildActivity(ActSubscription::class.java, opened).setup().get()
        ShadowLooper.idleMainLooper()
        val b = screen.binding
        // Play Billing is unavailable here: the four rows stay, with no price from Play
        listOf(b.RlWeek, b.RlMonth, b.RlYear, b.RlLife).forEach { assertEquals(View.VISIBLE, it.visibility) }
        assertEquals("", b.txtMAmount.text.toString())
        // Purchase and restore each give their own toast while billing is not connected.
        b.btnPurchase.performClick()
        assertEquals("Billing not ready. Please try again.", ShadowToast.getTextOfLatestToast())
        b.btnRestore.performClick()
        assertEquals("Billing not ready. Please wait...", ShadowToast.getTextOfLatestToast())
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS) // the code's connection retries run out
        // Even after every retry has failed, the flag stays at the free tier.
        assertEquals("1", flag())

        // any other SUBSCRIPTIONUI value opens the carousel variant
        PrefUtil.putString("SUBSCRIPTIONUI", "2")
        // The same button now opens the other screen, so the value is read on each click and not
        // when the inbox was created.
        main.findViewById<View>(R.id.upgradeBtn).performClick()
        assertEquals(ActSubscriptionAB::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun onlyAPurchasedPurchaseMakesPremium() {
        val screen = paywall()

        // A cancel arrives with a null purchase list; the screen only shows a toast.
        screen.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        assertEquals("Purchase Cancelled", ShadowToast.getTextOfLatestToast())
        // Play Billing reads purchaseState 4 as pending: a toast, the free flag kept and the
        // screen left open.
        screen.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase(4)))
        assertEquals("Purchase is pending", ShadowToast.getTextOfLatestToast())
        assertEquals("1", flag())
        assertFalse(screen.isFinishing)

        // purchaseState 0 is purchased, the only case here that writes "2" and finishes the
        // screen.
        screen.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase(0)))
        assertEquals("2", flag())
        assertEquals("Purchase Successful!", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun privacyAndTermsOpenInABrowserOrToast() {
        // No activity yet accepts an https VIEW intent, so the tap ends in a toast rather than an
        // exception.
        val screen = paywall()
        screen.binding.btnPP.performClick()
        assertEquals("No app found to open the link", ShadowToast.getTextOfLatestToast())

        // Registers an activity whose filter takes https VIEW intents in the default category,
        // which the link intents need to resolve.
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        screen.binding.btnPP.performClick()
        // The screen starts the intent itself, so it is read from the activity's shadow rather
        // than the application's.
        assertEquals(Util.PRIVACY_POLICY, shadowOf(screen).nextStartedActivity.dataString)
        screen.binding.btnTU.performClick()
        val terms = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals(Util.TERMSCONDITION, terms.dataString)
    }

    @Test
    fun carouselShowsTheRemoteLifetimePlanSelectedWithAZeroDiscount() {
        // what the app stores from remote config: a lifetime price and lifetime_off "0"
        Util.lifetimePrice = "$9.99"
        // Stored before the screen is built, so the carousel reads the zero discount when it sets
        // up its card.
        PrefUtil.putString("LIFETIMEOFF", "0")
        val screen = Robolectric.buildActivity(ActSubscriptionAB::class.java).setup().get()
        // ViewPager2 adds its fragment pages during layout, so the root is given an exact 1080 by
        // 1920 size and a layout pass before the looper is drained.
        screen.binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        screen.binding.root.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()
        // A single page: the lifetime card is the only plan offered here.
        assertEquals(1, screen.binding.viewPager.adapter!!.itemCount)
        // single() fails if the pager created no FragmentLifetime or more than one.
        val card = screen.supportFragmentManager.fragments.filterIsInstance<FragmentLifetime>().single().requireView()
        assertEquals("$9.99", card.findViewById<TextView>(R.id.txtAmount).text.toString())
        assertEquals("$900/Lifetime", card.findViewById<TextView>(R.id.txtExtra).text.toString())
        assertEquals("Pay Once", card.findViewById<TextView>(R.id.txtTrail).text.toString())
        // the only page is the lifetime plan, shown selected
        assertEquals(Color.WHITE, card.findViewById<TextView>(R.id.txtAmount).currentTextColor)
    }
}
