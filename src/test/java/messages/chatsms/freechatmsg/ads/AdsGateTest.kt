/*
 * Checks when the app asks for ads and when it holds back, by reading the messages logged under
 * the "Ads" tag. Under test, every request ends in a logged no-fill failure. The free tier is
 * isLoadAdsPref "1" and premium is "2". tearDown resets that flag, the first-open flag, the banner
 * id, the unit and counter preferences and Util's interstitial counter and back-ad flag, because
 * these live in statics and preferences that outlast one test. Helpers start the inbox and a
 * conversation the way the app does. fill puts an empty view where a loaded banner would go and
 * lays the screen out around it.
 */
package messages.chatsms.freechatmsg.ads

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.startup.InitializationProvider
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import messages.chatsms.freechatmsg.DeviceStores
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.ActivityOverlay
import messages.chatsms.freechatmsg.activity.blocking.ActBlocking
import messages.chatsms.freechatmsg.activity.compose.ComposeActivity
import messages.chatsms.freechatmsg.activity.faq.ActivityFAQ
import messages.chatsms.freechatmsg.activity.main.MainActivity
import messages.chatsms.freechatmsg.activity.scheduled.ActScheduled
import messages.chatsms.freechatmsg.activity.subscription.ActSubscription
import messages.chatsms.freechatmsg.activity.subscription.ActSubscriptionAB
import messages.chatsms.freechatmsg.ad.AppClass
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdsGateTest {

    @get:Rule val stores = DeviceStores.ForTest()

    @Before
    fun setUp() = PrefUtils.putString("isLoadAdsPref", "1") // PrefUtils keeps the first test's prefs for the whole run

    @After
    fun tearDown() {
        PrefUtils.putString("isLoadAdsPref", "1")
        AppClass.isFirstTime = true
        Util.staticBannerId = ""
        listOf("conversation_counter", "premium_back_counter", "homeBannerAdmob", "conversationBannerAdmob",
            "conversationInterAdmob", "premiumBackInterAdmob").forEach { PrefUtil.putString(it, "") }
        Util.conversationinter = 1
        Util.isBackAdShow = false
    }

    /**
     * Keeps only each entry's message text; tests compare these lists in order.
     */
    private fun adLogs() = ShadowLog.getLogsForTag("Ads").map { it.msg }

    /** The ad container of each screen that asks for a banner, after it started. */
    private fun adContainers(): List<Int> {
        // Grants the draw-over-other-apps permission before ActivityOverlay is built.
        ShadowSettings.setCanDrawOverlays(true)
        val screens = listOf(
            Robolectric.buildActivity(ActSubscription::class.java).setup().get(),
            Robolectric.buildActivity(ActSubscriptionAB::class.java).setup().get(),
            Robolectric.buildActivity(ActivityOverlay::class.java).setup().get()
        )
        ShadowLooper.idleMainLooper()
        // Read after the idle, so each visibility already reflects the failed load.
        return screens.map { it.findViewById<View>(R.id.mainADLay).visibility }
    }

    @Test
    fun freeTierAsksForEachScreensBannerAndPremiumForNone() {
        // Under the free tier both paywalls end with their container gone and the overlay's
        // invisible, each after one logged no-fill.
        assertEquals(listOf(View.GONE, View.GONE, View.INVISIBLE), adContainers())
        assertEquals(
            listOf(
                "Banner ad failed to load for : No fill.",
                "Banner ad failed to load for : No fill.",
                "Banner ad failed to load for ca-app-pub-0000000000000000/0000000000: No fill."
            ),
            adLogs()
        )

        // After the switch to premium, the same screens log nothing new: the count stays at the
        // three lines from the free run.
        PrefUtils.putString("isLoadAdsPref", "2")
        assertEquals(listOf(View.GONE, View.GONE, View.INVISIBLE), adContainers())
        assertEquals(3, adLogs().size)
    }

    @Test
    fun appOpenAdIsAskedForOnReturningToTheForeground() {
        // what the app's startup provider does on a device: the process lifecycle follows the activities
        Robolectric.buildContentProvider(InitializationProvider::class.java).create()
        // Set again after the provider has run, so the process starts from its first-open state.
        AppClass.isFirstTime = true
        val first = Robolectric.buildActivity(ActivityFAQ::class.java).setup()
        val paywall = Robolectric.buildActivity(ActSubscription::class.java).setup()
        ShadowLooper.idleMainLooper()
        // Entering the foreground the first time asks for no app open ad.
        assertTrue(adLogs().none { it.startsWith("App open") })

        // The process lifecycle reports the stop only after a short delay, so the looper is
        // advanced a second before the foreground flag is checked.
        paywall.pause().stop()
        first.pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(false, AppClass.isAppInForeground)
        // Restarting one activity brings the process back to the foreground, and that return is
        // what triggers the app open request.
        paywall.restart()
        ShadowLooper.idleMainLooper()
        assertEquals(
            "App open ad failed to load for ca-app-pub-0000000000000000/0000000000: No fill.",
            adLogs().last()
        )
    }

    private fun interstitials() = adLogs().filter { it.startsWith("Interstitial") }

    /** The inbox, as the app starts it once the language is chosen. */
    private fun inbox(intent: Intent = Intent()): ActivityController<MainActivity> {
        // Without this flag set, the inbox would not be started the way the app starts it.
        PrefUtils.putBoolean("isopenLangAct", true)
        val app = RuntimeEnvironment.getApplication()
        // setClass keeps any extras the caller put on the intent while pointing it at
        // MainActivity.
        return Robolectric.buildActivity(MainActivity::class.java, intent.setClass(app, MainActivity::class.java)).setup()
            .also { ShadowLooper.idleMainLooper() }
    }

    /** The conversation screen that the inbox's navigator starts for a thread. */
    private fun conversation(main: MainActivity): ComposeActivity {
        // The navigator's intent is recorded rather than launched, so it is taken from the
        // application's shadow and built here.
        main.navigator.showConversation(1L)
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(ComposeActivity::class.java, opened).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }

    @Test
    fun aConversationAsksForItsInterstitialWhenItsCounterIsDue() {
        PrefUtil.putString("conversationInterAdmob", "conversation-inter")
        // With a counter of 2, the first conversation opened asks for nothing and the second asks
        // for the interstitial.
        PrefUtil.putString("conversation_counter", "2")
        val main = inbox().get()
        conversation(main)
        assertEquals(emptyList<String>(), interstitials())
        conversation(main)
        assertEquals(listOf("Interstitial ad failed to load for conversation-inter: No fill."), interstitials())
    }

    @Test
    fun theScreenReturnedToFromTheUpgradeScreenShowsItsBackInterstitialOnce() {
        PrefUtil.putString("premiumBackInterAdmob", "premium-back")
        // With a counter of 1, the first return from the paywall asks for the interstitial, and
        // the later pause and resume must not ask again.
        PrefUtil.putString("premium_back_counter", "1")
        val main = inbox()
        main.pause()
        // The paywall is backed out of while the inbox is paused, the order a real return from it
        // follows.
        Robolectric.buildActivity(ActSubscription::class.java).setup().get().onBackPressedDispatcher.onBackPressed()
        main.resume()
        main.pause().resume()
        assertEquals(listOf("Interstitial ad failed to load for premium-back: No fill."), interstitials())
    }

    @Test
    fun inboxAndConversationAskForTheirBannerAndNativeAndANoFillHidesEach() {
        PrefUtil.putString("homeBannerAdmob", "home-banner")
        PrefUtil.putString("conversationBannerAdmob", "conversation-banner")
        val main = inbox().get()
        val compose = conversation(main)
        // Each screen asks for its banner under its own unit id and then a native ad, with the
        // inbox first and the conversation after.
        assertEquals(
            listOf(
                "Banner ad failed to load for home-banner: No fill.",
                "Native ad failed to load for : No fill.",
                "Banner ad failed to load for conversation-banner: No fill.",
                "Native ad failed to load for : No fill."
            ),
            adLogs()
        )
        // A no-fill leaves every one of the four containers gone.
        listOf(main.binding.mainADLay, main.binding.mainADLayNative, compose.binding.mainADLay, compose.binding.mainADLaySmall)
            .forEach { assertEquals(View.GONE, it.visibility) }
    }

    /** A banner put in [container] as a load puts it, [shown] made visible, then the screen laid out. */
    private fun fill(activity: Activity, container: ViewGroup, vararg shown: View) {
        // Containers are made visible before the 150-pixel child is added, so the following layout
        // pass places the banner.
        shown.forEach { it.visibility = View.VISIBLE }
        container.addView(View(activity), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150))
        activity.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
    }

    @Test
    fun aFilledBannerEndsTheScheduledAndBlockedListsAndTheNewMessageButtonAboveIt() {
        val scheduled = Robolectric.buildActivity(ActScheduled::class.java).setup().get()
        scheduled.binding.run {
            fill(scheduled, rlBanner, layBottomAds, rlBanner)
            // Both the list and the compose button must end at or above the top of the ad area.
            assertTrue(messages.bottom <= layBottomAds.top && compose.bottom <= layBottomAds.top)
        }
        val blocking = Robolectric.buildActivity(ActBlocking::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // The blocked list is opened by a click, so its list and banner exist only after the
        // looper has run.
        blocking.findViewById<View>(R.id.blockedMessages).performClick()
        ShadowLooper.idleMainLooper()
        val list = blocking.findViewById<View>(R.id.conversations)
        // Looked up from the list's parent, the layout that holds both the list and its banner.
        val banner = (list.parent as View).findViewById<ViewGroup>(R.id.rlBanner)
        fill(blocking, banner, (list.parent as View).findViewById(R.id.mainADLay), banner)
        assertTrue(list.bottom <= banner.top)
    }

    @Test
    fun afterAPurchaseResultNoneIsAskedFor() {
        // A due counter, so any interstitial request after the purchase would show up in the log.
        PrefUtil.putString("conversation_counter", "1")
        val purchase = Purchase(
            """{"orderId":"GPA.1","packageName":"messages.chatsms.freechatmsg","productId":"${Util.ITEM_SKU_MONTH}",""" +
                """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token","acknowledged":true}""",
            "signature"
        )
        Robolectric.buildActivity(ActSubscription::class.java).setup().get()
            .onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), listOf(purchase))
        assertEquals("2", PrefUtils.getString("isLoadAdsPref", "1"))
        // Clears the log so only requests made after the purchase are compared.
        ShadowLog.clear()

        // Even with the isAdshow extra set to "yes", premium must keep both screens from asking
        // for any ad.
        val main = inbox(Intent().putExtra("isAdshow", "yes")).get()
        val compose = conversation(main)
        assertEquals(emptyList<String>(), adLogs())
        listOf(main.binding.mainADLay, main.binding.mainADLayNative, compose.binding.mainADLay, compose.binding.mainADLaySmall)
            .forEach { assertEquals(View.GONE, it.visibility) }
    }
}
