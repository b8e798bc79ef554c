package messages.chatsms.freechatmsg.ads

import android.view.View
import androidx.startup.InitializationProvider
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.ActivityOverlay
import messages.chatsms.freechatmsg.activity.faq.ActivityFAQ
import messages.chatsms.freechatmsg.activity.subscription.ActSubscription
import messages.chatsms.freechatmsg.activity.subscription.ActSubscriptionAB
import messages.chatsms.freechatmsg.ad.AppClass
import messages.chatsms.freechatmsg.common.util.PrefUtils
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdsGateTest {

    @Before
    fun setUp() = PrefUtils.putString("isLoadAdsPref", "1") // PrefUtils keeps the first test's prefs for the whole run

    @After
    fun tearDown() {
        PrefUtils.putString("isLoadAdsPref", "1")
        AppClass.isFirstTime = true
        Util.staticBannerId = ""
    }

    private fun adLogs() = ShadowLog.getLogsForTag("Ads").map { it.msg }

    /** The ad container of each screen that asks for a banner, after it started. */
    private fun adContainers(): List<Int> {
        ShadowSettings.setCanDrawOverlays(true)
        val screens = listOf(
            Robolectric.buildActivity(ActSubscription::class.java).setup().get(),
            Robolectric.buildActivity(ActSubscriptionAB::class.java).setup().get(),
            Robolectric.buildActivity(ActivityOverlay::class.java).setup().get()
        )
        ShadowLooper.idleMainLooper()
        return screens.map { it.findViewById<View>(R.id.mainADLay).visibility }
    }

    @Test
    fun freeTierAsksForEachScreensBannerAndPremiumForNone() {
        assertEquals(listOf(View.GONE, View.GONE, View.INVISIBLE), adContainers())
        assertEquals(
            listOf(
                "Banner ad failed to load for : No fill.",
                "Banner ad failed to load for : No fill.",
                "Banner ad failed to load for ca-app-pub-0000000000000000/0000000000: No fill."
            ),
            adLogs()
        )

        PrefUtils.putString("isLoadAdsPref", "2")
        assertEquals(listOf(View.GONE, View.GONE, View.INVISIBLE), adContainers())
        assertEquals(3, adLogs().size)
    }

    @Test
    fun appOpenAdIsAskedForOnReturningToTheForeground() {
        // what the app's startup provider does on a device: the process lifecycle follows the activities
        Robolectric.buildContentProvider(InitializationProvider::class.java).create()
        AppClass.isFirstTime = true
        val first = Robolectric.buildActivity(ActivityFAQ::class.java).setup()
        val paywall = Robolectric.buildActivity(ActSubscription::class.java).setup()
        ShadowLooper.idleMainLooper()
        assertTrue(adLogs().none { it.startsWith("App open") })

        paywall.pause().stop()
        first.pause().stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(false, AppClass.isAppInForeground)
        paywall.restart()
        ShadowLooper.idleMainLooper()
        assertEquals(
            "App open ad failed to load for ca-app-pub-0000000000000000/0000000000: No fill.",
            adLogs().last()
        )
    }
}
