package messages.chatsms.freechatmsg.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.role.RoleManager
import android.content.Intent
import android.provider.Settings
import android.provider.Telephony
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import messages.chatsms.freechatmsg.DeviceStores
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.compose.ComposeActivity
import messages.chatsms.freechatmsg.activity.faq.ActivityFAQ
import messages.chatsms.freechatmsg.activity.guide.ActivityGuide
import messages.chatsms.freechatmsg.activity.language.ActLanguage
import messages.chatsms.freechatmsg.activity.main.MainActivity
import messages.chatsms.freechatmsg.activity.splash.ActSplash
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.MsgAllApplication
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils
import messages.chatsms.freechatmsg.data.repository.SyncRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartAndInboxTest {

    private val app get() = RuntimeEnvironment.getApplication() as MsgAllApplication

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        DeviceStores.register()
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun started(from: android.app.Activity): Intent = shadowOf(from).nextStartedActivity

    private fun inbox(vararg rows: Triple<String, String, Long>): MainActivity {
        rows.forEach { (address, body, date) -> DeviceStores.sms(address, body, date) }
        SyncRepositoryImpl(app).syncMessages()
        PrefUtils.putBoolean("isopenLangAct", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun titles(activity: MainActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    @Test
    fun launchGoesThroughOverlayAndLanguageToTheInbox() {
        ShadowSettings.setCanDrawOverlays(false)
        val splash = Robolectric.buildActivity(ActSplash::class.java).setup().get()
        assertEquals(ActivityOverlay::class.java.name, started(splash).component!!.className)

        // the overlay screen itself goes on once the permission is there
        ShadowSettings.setCanDrawOverlays(true)
        val overlay = Robolectric.buildActivity(ActivityOverlay::class.java).setup().get()
        overlay.findViewById<View>(R.id.btnPer).performClick()
        assertEquals(ActLanguage::class.java.name, started(overlay).component!!.className)

        val splash2 = Robolectric.buildActivity(ActSplash::class.java).setup().get()
        val toLanguage = started(splash2)
        assertEquals(ActLanguage::class.java.name, toLanguage.component!!.className)
        assertTrue(toLanguage.getBooleanExtra("isSplash", false))

        val language = Robolectric.buildActivity(ActLanguage::class.java, toLanguage).setup().get()
        val list = language.findViewById<RecyclerView>(R.id.rvLanguageList)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        list.getChildAt(2).findViewById<View>(R.id.main).performClick()
        language.findViewById<View>(R.id.done_button).performClick()
        assertEquals("es", PrefUtil.getString("languageKey", ""))
        assertEquals(MainActivity::class.java.name, started(language).component!!.className)

        val splash3 = Robolectric.buildActivity(ActSplash::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, started(splash3).component!!.className)
    }

    @Test
    fun inboxShowsSyncedConversationsAndOpensOne() {
        val activity = inbox(Triple("5551111", "Lunch at noon?", 2_000L), Triple("5552222", "Parcel arrived", 1_000L))
        assertEquals(listOf("5551111", "5552222"), titles(activity))

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.getChildAt(0).performClick()
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ComposeActivity::class.java.name, open.component!!.className)
        assertTrue(open.getLongExtra("threadId", 0) > 0)

        // the conversation's notification goes once it is open
        val notifications = app.getSystemService(NotificationManager::class.java)
        notifications.createNotificationChannel(NotificationChannel("test", "test", NotificationManager.IMPORTANCE_DEFAULT))
        notifications.notify(open.getLongExtra("threadId", 0).toInt(), NotificationCompat.Builder(app, "test").setSmallIcon(R.mipmap.ic_launcher).build())
        Robolectric.buildActivity(ComposeActivity::class.java, open).setup()
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    @Test
    fun orderFollowsPinsAndMessagesThatReachedTheStoreLater() {
        val activity = inbox(Triple("5551111", "Lunch at noon?", 2_000L), Triple("5552222", "Parcel arrived", 1_000L))
        // received while another app was the default SMS app: the next start copies it
        DeviceStores.sms("5552222", "Parcel collected", 3_000L)
        app.smsMigration.get().performMigration()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("5552222", "5551111"), titles(activity))

        activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(1).performLongClick()
        ShadowLooper.idleMainLooper()
        shadowOf(activity).clickMenuItem(R.id.pin)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("5551111", "5552222"), titles(activity))
    }

    @Test
    fun categoryTabsAndADraftOnlyConversation() {
        DeviceStores.sms("5553333", "Not sent yet", 3_000L, Telephony.Sms.MESSAGE_TYPE_DRAFT)
        val activity = inbox(Triple("5551111", "Lunch at noon?", 2_000L), Triple("JD-SBININ", "Big sale: 20% off today", 1_000L))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.itemAnimator = null // rows leave at once
        titles(activity)
        val draft = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.snippet).text.toString() == "Not sent yet" }
        assertEquals("", draft.findViewById<TextView>(R.id.date).text.toString())

        // a sender id (with an N in it) is not a person
        activity.findViewById<View>(R.id.laypersonal).performClick()
        assertFalse("JD-SBININ" in titles(activity))
        activity.findViewById<View>(R.id.layoffer).performClick()
        assertEquals(listOf("JD-SBININ"), titles(activity))
    }

    @Test
    fun callDialsShortNumbersAndDropsIndiasCodeFromTheTwelveDigitForm() {
        val activity = inbox()
        val dialled = { number: String ->
            activity.navigator.makePhoneCall(number)
            val started = shadowOf(app).nextStartedActivity
            (started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: started).dataString
        }
        assertEquals("tel:5551111", dialled("5551111"))
        assertEquals("tel:9876543210", dialled("919876543210"))
    }

    @Test
    fun searchFiltersTheList() {
        val activity = inbox(Triple("5551111", "Lunch at noon?", 2_000L), Triple("5552222", "Parcel arrived", 1_000L))
        activity.findViewById<TextView>(R.id.toolbarSearch).text = "parcel"
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("5552222"), titles(activity))
    }

    @Test
    fun categoryTabFiltersAndIsMarked() {
        val activity = inbox(Triple("5551111", "Lunch at noon?", 2_000L), Triple("5552222", "Your code is 482913", 1_000L))
        val all = activity.findViewById<View>(R.id.layAll)
        val otp = activity.findViewById<View>(R.id.layotp)
        assertTrue(all.isSelected && !otp.isSelected)
        otp.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("5552222"), titles(activity))
        assertTrue(otp.isSelected && !all.isSelected)
    }

    @Test
    fun selectionActionArchives() {
        val activity = inbox(Triple("5551111", "Lunch at noon?", 2_000L), Triple("5552222", "Parcel arrived", 1_000L))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        titles(activity)
        list.getChildAt(1).performLongClick()
        ShadowLooper.idleMainLooper()
        shadowOf(activity).clickMenuItem(R.id.archive)
        ShadowLooper.idleMainLooper()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("5551111"), titles(activity))
    }

    @Test
    fun drawerItemsReachTheirScreens() {
        val activity = inbox()
        activity.findViewById<View>(R.id.faq).performClick()
        assertEquals(ActivityFAQ::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.guide).performClick()
        assertEquals(ActivityGuide::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun defaultSmsRequestAndItsResult() {
        val roles = shadowOf(app.getSystemService(RoleManager::class.java))
        roles.addAvailableRole(RoleManager.ROLE_SMS)
        val activity = inbox()
        val banner = activity.findViewById<View>(R.id.btnSetD)
        assertEquals(View.VISIBLE, banner.visibility)

        banner.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(42389, request.requestCode)

        roles.addHeldRole(RoleManager.ROLE_SMS)
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun proModeToastAndEmptyInbox() {
        val activity = inbox()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty).visibility)

        Util.isPro = true
        try {
            activity.navigator.showConversation(1L)
            assertEquals(activity.getString(R.string.sync_running_message), ShadowToast.getTextOfLatestToast())
        } finally {
            Util.isPro = false
        }
    }
}
