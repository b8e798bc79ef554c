/*
 * Robolectric tests for ActSettings and the screens it reaches. They cover the list dialogs,
 * switch rows, the signature and auto-delete dialogs, resync, and the swipe action that
 * MainActivity uses. They also cover the paid tier and after-call switches, ActivityCallerSetting
 * and the upgrade row. Values are read back through Preferences over the default
 * SharedPreferences, through PrefUtil and through Realm. settings(), click and chooseInDialog all
 * drain the main looper after acting, so each assert runs after the posted work. tearDown resets
 * the global night mode and PrefUtils so that tests stay independent.
 */
package messages.chatsms.freechatmsg.activity.settings

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.realm.Realm
import messages.chatsms.freechatmsg.DeviceStores
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.ActivityCE
import messages.chatsms.freechatmsg.activity.ActivityCallerSetting
import messages.chatsms.freechatmsg.activity.main.MainActivity
import messages.chatsms.freechatmsg.activity.subscription.ActSubscription
import messages.chatsms.freechatmsg.activity.widget.PreferenceView
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.MsgAllApplication
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils
import messages.chatsms.freechatmsg.data.repository.SyncRepositoryImpl
import messages.chatsms.freechatmsg.domain.model.Conversation
import messages.chatsms.freechatmsg.domain.model.Message
import messages.chatsms.freechatmsg.domain.util.Preferences
import messages.chatsms.freechatmsg.service.CallReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Cast to MsgAllApplication so a test can call its onCreate again.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MsgAllApplication
    /**
     * Built again on each read over the default SharedPreferences, so reads reflect the latest
     * writes.
     */
    private val prefs get() = Preferences(app, RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(app)))

    @get:Rule val stores = DeviceStores.ForTest()

    @After
    fun tearDown() {
        // setDefaultNightMode is process-wide, so the mode that the night test sets would
        // otherwise carry into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // PrefUtils keeps its SharedPreferences across tests
        PrefUtils.sharedPreferences?.edit()?.clear()?.commit()
    }

    private fun settings(): ActSettings =
        Robolectric.buildActivity(ActSettings::class.java).setup().get().also { ShadowLooper.idleMainLooper() }

    private fun ActSettings.row(id: Int): PreferenceView = findViewById(id)

    private fun PreferenceView.summaryText() = findViewById<TextView>(R.id.summaryView).text.toString()

    /**
     * A switch row's state is the SwitchCompat inside it.
     */
    private fun PreferenceView.checked() = findViewById<SwitchCompat>(R.id.checkbox).isChecked

    /** Taps the row of the list dialog last shown that reads [label]. */
    private fun chooseInDialog(label: String) {
        // Lays out the dialog's list so its rows exist; first throws if no row shows the label.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvDialog)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text == label }.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun click(activity: ActSettings, id: Int) {
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun settingsShowValuesAndStoreEachChange() {
        // an automatic night that never comes, so the screen is not recreated before the end
        prefs.nightStart.set("0:00")
        prefs.nightEnd.set("0:00")
        val activity = settings()
        // Summaries for the defaults; the night start row stays hidden until Automatic is chosen.
        assertEquals("Follow the system", activity.row(R.id.night).summaryText())
        assertEquals("Normal", activity.row(R.id.textSize).summaryText())
        assertEquals(View.GONE, activity.row(R.id.nightStart).visibility)

        // night mode: automatic shows the start and end rows and sets the theme by the time
        click(activity, R.id.night)
        chooseInDialog("Automatic")
        assertEquals(Preferences.NIGHT_MODE_AUTO, prefs.nightMode.get())
        // With an empty night window, Automatic resolves to the day theme, MODE_NIGHT_NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(View.VISIBLE, activity.row(R.id.nightStart).visibility)
        assertEquals("0:00", activity.row(R.id.nightEnd).summaryText())

        click(activity, R.id.textSize)
        chooseInDialog("Large")
        // The dialog labels map to stored numbers: Large is 2, the short delay is 1 and no
        // compression is -1.
        assertEquals(2, prefs.textSize.get())
        assertEquals("Large", activity.row(R.id.textSize).summaryText())

        click(activity, R.id.delayed)
        chooseInDialog("Short (3 seconds)")
        assertEquals(1, prefs.sendDelay.get())

        click(activity, R.id.mmsSize)
        chooseInDialog("No compression")
        assertEquals(-1, prefs.mmsSize.get())
        assertEquals("No compression", activity.row(R.id.mmsSize).summaryText())

        // each switch row flips its preference and its switch
        mapOf(
            R.id.delivery to prefs.delivery, R.id.autoEmoji to prefs.autoEmoji, R.id.unicode to prefs.unicode,
            R.id.mobileOnly to prefs.mobileOnly, R.id.longAsMms to prefs.longAsMms, R.id.black to prefs.black,
            R.id.autoColor to prefs.autoColor
        ).forEach { (id, pref) ->
            val before = pref.get()
            // Each expected value is the negation of what was stored before, so the check holds
            // whatever the defaults are.
            click(activity, id)
            assertEquals(!before, pref.get())
            assertEquals(!before, activity.row(id).checked())
        }

        // signature: saved, then cleared with delete
        click(activity, R.id.signature)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edtSig).setText("Sent from my phone")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSave).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("Sent from my phone", prefs.signature.get())
        assertEquals("Sent from my phone", activity.row(R.id.signature).summaryText())
        // Delete stores an empty signature, and the row falls back to the default summary text.
        click(activity, R.id.signature)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("", prefs.signature.get())
        assertEquals(app.getString(R.string.settings_signature_summary), activity.row(R.id.signature).summaryText())
    }

    @Test
    fun resyncCopiesTheStoreAndShowsItsProgress() {
        // Seeded but not synced, so only the resync can put it into Realm.
        DeviceStores.sms("+15550001111", "hello", System.currentTimeMillis())
        val activity = settings()
        val shown = mutableListOf<String>()
        // Records every text the percentage view takes, because the values in between are gone by
        // the time the looper has drained.
        activity.findViewById<TextView>(R.id.progressPercentage).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { shown += s.toString() }
        })
        click(activity, R.id.sync)
        // The recorded list is the failure message, so a failure shows which percentages did
        // appear.
        assertTrue(shown.toString(), "100%" in shown)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.syncingProgress).visibility)
        Realm.getDefaultInstance().use { realm ->
            assertEquals(1, realm.where(Conversation::class.java).findAll().size)
        }
    }

    @Test
    fun autoDeleteStoresTheDaysAfterTheWarningAndDeletesOlderMessages() {
        val now = System.currentTimeMillis()
        // The messages are 40 days and 2 days old, so the 30-day setting removes only the first.
        DeviceStores.sms("+15550001111", "old", now - TimeUnit.DAYS.toMillis(40))
        DeviceStores.sms("+15550001111", "new", now - TimeUnit.DAYS.toMillis(2))
        SyncRepositoryImpl(app).syncMessages()
        val activity = settings()

        // a negative number only shows the toast
        click(activity, R.id.autoDelete)
        // -5 is refused with a toast and 0 stays stored.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editNumber).setText("-5")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSave).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.please_enter_valid_days), ShadowToast.getTextOfLatestToast())
        assertEquals(0, prefs.autoDelete.get())

        click(activity, R.id.autoDelete)
        // btn4 leads to a warning naming 30 days; the value is stored only once btnYes is pressed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn4).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSave).performClick()
        ShadowLooper.idleMainLooper()
        val warning: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(warning.findViewById<TextView>(R.id.txt).text.contains("30"))
        // Still 0 while the warning is open.
        assertEquals(0, prefs.autoDelete.get())
        warning.findViewById<View>(R.id.btnYes).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(30, prefs.autoDelete.get())
        // The deletion reaches both Realm and the device SMS table.
        Realm.getDefaultInstance().use { realm ->
            assertEquals(listOf("new"), realm.where(Message::class.java).findAll().map { it.body })
        }
        val store = app.contentResolver.query(android.provider.Telephony.Sms.CONTENT_URI, null, null, null, null)!!
        assertEquals(1, store.use { it.count })

        // Never is stored without a warning
        val shownBefore = ShadowDialog.getShownDialogs().size
        click(activity, R.id.autoDelete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSave).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(0, prefs.autoDelete.get())
        assertEquals(shownBefore + 1, ShadowDialog.getShownDialogs().size)
        assertEquals(app.getString(R.string.settings_auto_delete_never), activity.row(R.id.autoDelete).summaryText())
    }

    @Test
    fun autoDeleteDialogKeepsTheStoredChoiceAndTheDeletionAlsoRunsAtStart() {
        // A stored 7 preselects the weekly preset when the dialog opens.
        prefs.autoDelete.set(7)
        val activity = settings()
        // Saves the open auto-delete dialog, then agrees in the warning that follows.
        fun saveAndAgree() {
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnSave).performClick()
            ShadowLooper.idleMainLooper()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
            ShadowLooper.idleMainLooper()
        }
        // Weekly stored and saved untouched stays Weekly
        click(activity, R.id.autoDelete)
        saveAndAgree()
        assertEquals(7, prefs.autoDelete.get())

        // a preset tapped after typing is the choice; with Yearly held, typing and clearing ends
        click(activity, R.id.autoDelete)
        val number = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.editNumber)
        number.setText("12")
        // btn5 is the preset that ends up stored as 365.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn5).performClick()
        number.setText("3")
        number.setText("")
        saveAndAgree()
        assertEquals(365, prefs.autoDelete.get())

        // at the app's start, what has aged past the setting goes
        DeviceStores.sms("+15550001111", "old", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(400))
        SyncRepositoryImpl(app).syncMessages()
        // Runs the application's onCreate again to start the start-up deletion.
        app.onCreate()
        // The deletion is not finished when onCreate returns, so the test polls Realm for up to
        // ten seconds, draining the looper between checks, and fails if messages remain after the
        // deadline.
        val end = System.currentTimeMillis() + 10_000
        while (Realm.getDefaultInstance().use { it.where(Message::class.java).findAll().size } > 0) {
            assertTrue(System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun paidTierAndLockScreenSwitchesShowWhatIsStoredAndTheAfterCallOneDecides() {
        // getInstance is called with the app before the put and get calls below.
        PrefUtil.getInstance(app)
        PrefUtil.putBoolean("MESSAGEDISPLAY", true)
        PrefUtil.putBoolean("CALLENDSHOW", false)
        // Marks overlay drawing as allowed for the test.
        ShadowSettings.setCanDrawOverlays(true)
        // A successful billing result carrying one purchase of the monthly item is delivered
        // straight to onPurchasesUpdated; the finally block restores the PrefUtil keys and Util's
        // week, mon, yea and life flags, which outlive the test.
        try {
            // only a purchase makes the paid tier
            Robolectric.buildActivity(ActSubscription::class.java).setup().get().onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(Purchase(
                    """{"orderId":"GPA.1","packageName":"messages.chatsms.freechatmsg","productId":"${Util.ITEM_SKU_MONTH}",""" +
                        """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token","acknowledged":true}""", "signature")))
            val activity = settings()
            // lock screen unset counts as on; each tap flips switch and value together
            assertTrue(activity.findViewById<ToggleButton>(R.id.switchMsg).isChecked)
            click(activity, R.id.btnMow)
            assertFalse(activity.findViewById<ToggleButton>(R.id.switchMsg).isChecked)
            // The read defaults to true, so false here proves LOCKSCREEN was actually written.
            assertFalse(PrefUtil.getBoolean("LOCKSCREEN", true))
            assertTrue(activity.row(R.id.diaplyPopup).checked())
            assertFalse(activity.row(R.id.callEnd).checked())
            // The caller layout stays hidden while the after-call switch is off.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.layCaller).visibility)

            // the after-call switch off: a call ends on no after-call screen; on: it does
            fun afterCall(): Intent? {
                // Simulates an ended incoming call through CallReceiver and returns whichever
                // activity, if any, started within the next second.
                CallReceiver().setDetail2(app, "+15550100", 0L, 0L, "Incoming Call")
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                return shadowOf(app).nextStartedActivity
            }
            assertNull(afterCall())
            click(activity, R.id.callEnd)
            assertTrue(PrefUtil.getBoolean("CALLENDSHOW", false))
            assertEquals(ActivityCE::class.java.name, afterCall()!!.component!!.className)
        } finally {
            PrefUtil.putBoolean("LOCKSCREEN", true)
            PrefUtil.putBoolean("MESSAGEDISPLAY", false)
            PrefUtil.putBoolean("CALLENDSHOW", true)
            Util.week = false; Util.mon = false; Util.yea = false; Util.life = false
        }
    }

    @Test
    fun swipeActionChosenInSettingsIsWhatTheInboxSwipeDoes() {
        val settings = settings()
        click(settings, R.id.swipeActions)
        click(settings, R.id.right)
        chooseInDialog("Mark unread")
        assertEquals(Preferences.SWIPE_ACTION_UNREAD, prefs.swipeRight.get())
        assertEquals("Mark unread", settings.findViewById<TextView>(R.id.rightLabel).text.toString())

        // Stored as read, so marking it unread is a visible change.
        DeviceStores.sms("+15550001111", "hello", System.currentTimeMillis(), read = true)
        SyncRepositoryImpl(app).syncMessages()
        PrefUtils.putBoolean("isopenLangAct", true)
        val inbox = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val list = inbox.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // The swipe handler is the single ItemTouchHelper among the list's decorations; its
        // callback is read from the private mCallback field by reflection, and onSwiped is called
        // directly with RIGHT.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(helper) as ItemTouchHelper.Callback
        callback.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.RIGHT)
        ShadowLooper.idleMainLooper()
        Realm.getDefaultInstance().use { realm ->
            assertTrue(realm.where(Conversation::class.java).findFirst()!!.unread)
        }
    }

    @Test
    fun callerSettingsToggleTheAfterCallOptions() {
        val settings = settings()
        click(settings, R.id.btnCaller)
        // The caller row starts ActivityCallerSetting, and this same intent then launches it.
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(ActivityCallerSetting::class.java.name, intent.component!!.className)

        val caller = Robolectric.buildActivity(ActivityCallerSetting::class.java, intent).setup().get()
        // An unset MISSED value reads as on.
        assertTrue(caller.findViewById<SwitchCompat>(R.id.switchMissed).isChecked)
        caller.findViewById<View>(R.id.btnMissed).performClick()
        assertFalse(PrefUtil.getBoolean(ActivityCallerSetting.MISSED, true))
        assertFalse(caller.findViewById<SwitchCompat>(R.id.switchMissed).isChecked)
        // The other options are left untouched.
        assertTrue(PrefUtil.getBoolean(ActivityCallerSetting.UNKNOWN, true))

        // the stored choice is what the screen shows next time
        val again = Robolectric.buildActivity(ActivityCallerSetting::class.java).setup().get()
        assertFalse(again.findViewById<SwitchCompat>(R.id.switchMissed).isChecked)
    }

    @Test
    fun callerSettingsAskForTheCallPermissionsAndSayWhenRefused() {
        val caller = Robolectric.buildActivity(ActivityCallerSetting::class.java).setup().get()
        // On start the screen asks for both call permissions at once, and denying both shows the
        // toast.
        val asked = shadowOf(caller).lastRequestedPermission
        assertEquals(setOf(Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.READ_CALL_LOG), asked.requestedPermissions.toSet())
        caller.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(R.string.you_need_to_enable_permission_to_use_these_features), ShadowToast.getTextOfLatestToast())

        // "No answer" turned off still asks for the call log: "Completed call" reads it to tell the two apart
        shadowOf(app).grantPermissions(Manifest.permission.PROCESS_OUTGOING_CALLS)
        val noAnswer = caller.findViewById<View>(R.id.btnAns)
        assertTrue(noAnswer.isShown)
        noAnswer.performClick()
        assertFalse(PrefUtil.getBoolean(ActivityCallerSetting.NO_ANSWER, true))
        assertEquals(listOf(Manifest.permission.READ_CALL_LOG), shadowOf(caller).lastRequestedPermission.requestedPermissions.toList())
        // A fresh screen also asks only for the call log.
        val again = Robolectric.buildActivity(ActivityCallerSetting::class.java).setup().get()
        assertEquals(listOf(Manifest.permission.READ_CALL_LOG), shadowOf(again).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun privacyRowFollowsTheConsentAndUpgradeRowOpensTheUpgradeScreen() {
        val settings = settings()
        // the consent stand-in requires no privacy options
        assertEquals(View.GONE, settings.findViewById<View>(R.id.privacySettings).visibility)
        // the screen's own upgrade row (the host's layout has a view of that id too)
        settings.findViewById<ViewGroup>(R.id.container).findViewById<View>(R.id.noads).performClick()
        assertEquals(ActSubscription::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        // The click started exactly one activity.
        assertNull(shadowOf(settings).nextStartedActivity)
    }
}
