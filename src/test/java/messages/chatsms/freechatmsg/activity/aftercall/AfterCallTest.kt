/*
 * Drives the after-call feature under Robolectric by sending phone-state broadcasts to
 * CallReceiver, advancing the main looper, and checking which screen, notification or alarm
 * results. Each call is a sequence of states (ringing, off-hook, idle) fed through phone(), after
 * which the started intents are read from the shadow application and, where the screen's content
 * matters, ActivityCE is built from that intent. Page tests build ActivityCE directly through
 * screen() and switch tabs with page() to reach each fragment. Settings changed through PrefUtil
 * are put back in finally blocks so the following tests start from the same preferences.
 */
package messages.chatsms.freechatmsg.activity.aftercall

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Intent
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import messages.chatsms.freechatmsg.ActivityLink
import messages.chatsms.freechatmsg.DeviceStores
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.ActivityCE
import messages.chatsms.freechatmsg.activity.FourthFragment
import messages.chatsms.freechatmsg.activity.OneFragment
import messages.chatsms.freechatmsg.activity.ThreeFragment
import messages.chatsms.freechatmsg.activity.TwoFragment
import messages.chatsms.freechatmsg.activity.compose.ComposeActivity
import messages.chatsms.freechatmsg.activity.main.MainActivity
import messages.chatsms.freechatmsg.activity.splash.ActSplash
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.database.AlarmReceiver
import messages.chatsms.freechatmsg.activity.ActivityCallerSetting
import org.junit.Assert.assertNull
import messages.chatsms.freechatmsg.service.CallReceiver
import messages.chatsms.freechatmsg.service.PhonecallReceiver
import android.content.Context
import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AfterCallTest {

    /**
     * A getter, not a stored value, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Shadow of the notification manager, read to see what the code under test posted.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @get:Rule val stores = DeviceStores.ForTest()

    @Before
    fun setUp() {
        // Each test starts with phone-state permission granted and overlays allowed; the last test
        // turns overlays off to reach the notification path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        ShadowSettings.setCanDrawOverlays(true)
    }

    /**
     * setClass makes the broadcast explicit, so only CallReceiver gets it; a null number is sent
     * as a null extra, as for a state change that carries no number. Idling the main looper runs
     * onReceive and anything it posts without delay.
     */
    private fun phone(state: String, number: String? = null) {
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).setClass(app, CallReceiver::class.java)
            .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number))
        ShadowLooper.idleMainLooper()
    }

    /**
     * Moves the paused main looper's clock forward by the given seconds, running every task posted
     * with a delay that falls due in that span.
     */
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The screen the receiver started after the call ended (after its "callServicesShow" delay). */
    private fun startedAfterCall(): Intent {
        pass(1)
        // generateSequence stops at the first null, so this drains every queued start and keeps
        // the latest; last() throws if nothing was started.
        return generateSequence { shadowOf(app).nextStartedActivity }.last()
    }

    /**
     * Builds ActivityCE through its whole lifecycle with start and end both "0", so the duration
     * and time fields describe a zero-length call.
     */
    private fun screen(number: String = "+15550100", type: String = "Incoming Call") =
        Robolectric.buildActivity(ActivityCE::class.java, Intent(app, ActivityCE::class.java)
            .putExtra("mobile_number", number).putExtra("call_type", type)
            .putExtra("start_time", "0").putExtra("end_time", "0")).setup().get()

    private inline fun <reified F> ActivityCE.page(tab: View): F {
        // Clicking the tab and idling lets the fragment transaction commit; single() then requires
        // exactly one fragment of type F, and zero or two would throw.
        tab.performClick()
        ShadowLooper.idleMainLooper()
        return supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    private fun ActivityCE.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun nextStarted() = shadowOf(app).nextStartedActivity

    @Test
    fun answeredCallEndsOnTheAfterCallScreen() {
        val before = System.currentTimeMillis()
        phone(TelephonyManager.EXTRA_STATE_RINGING, "+15550100")
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, "+15550100")
        // The sleep makes the call last at least 1.1 s of clock time, which the end - start check
        // below relies on.
        Thread.sleep(1100)
        phone(TelephonyManager.EXTRA_STATE_IDLE, "+15550100")
        val intent = startedAfterCall()
        assertEquals(ActivityCE::class.java.name, intent.component!!.className)
        assertEquals("+15550100", intent.getStringExtra("mobile_number"))
        assertEquals("Incoming Call", intent.getStringExtra("call_type"))
        // start and end are clock times, the call's length apart
        val start = intent.getStringExtra("start_time")!!.toLong()
        val end = intent.getStringExtra("end_time")!!.toLong()
        // E.g. a start 40 ms after before and an end 1150 ms later passes; an end only 900 ms
        // after start would fail.
        assertTrue(start in before..before + 60_000 && end - start >= 1100)

        val shown = Robolectric.buildActivity(ActivityCE::class.java, intent).setup().get()
        assertEquals("+15550100", shown.text(R.id.txtCallerName))
        // The screen turns the "Incoming Call" extra into its own label, which differs in case.
        assertEquals("Incoming call", shown.text(R.id.txtCallType))
        // formatElapsedTime takes seconds, so the millisecond gap is divided first: 1100 ms
        // becomes 1 s and shows as "00:01".
        assertEquals(android.text.format.DateUtils.formatElapsedTime((end - start) / 1000), shown.text(R.id.txtDuration))
        // The start is shown in the device's own 12- or 24-hour time format.
        assertEquals(android.text.format.DateFormat.getTimeFormat(shown).format(start), shown.text(R.id.txtTime))
    }

    @Test
    fun missedIncomingAndOutgoingCallsAreToldApart() {
        phone(TelephonyManager.EXTRA_STATE_RINGING, "+15550101")
        // Ringing straight to idle, with no off-hook between, is the missed-call case.
        phone(TelephonyManager.EXTRA_STATE_IDLE, "+15550101")
        val missed = startedAfterCall()
        assertEquals("Missed Call", missed.getStringExtra("call_type"))
        assertEquals("+15550101", missed.getStringExtra("mobile_number"))
        val shown = Robolectric.buildActivity(ActivityCE::class.java, missed).setup().get()
        assertEquals("Missed call", shown.text(R.id.txtCallType))
        // A missed call shows a zero duration, formatted the same way as an answered one.
        assertEquals("00:00", shown.text(R.id.txtDuration))

        // the next call is dialled: its number comes only with the outgoing-call broadcast, no ring before off-hook
        app.sendBroadcast(Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "+15550102"))
        // Off-hook with no ring before it marks the call as outgoing; the number reported later
        // has to be the one remembered from the outgoing-call broadcast.
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK)
        phone(TelephonyManager.EXTRA_STATE_IDLE)
        val outgoing = startedAfterCall()
        assertEquals("Outgoing Call", outgoing.getStringExtra("call_type"))
        assertEquals("+15550102", outgoing.getStringExtra("mobile_number"))

        // with missed calls turned off in the caller settings, a missed call brings up nothing
        PrefUtil.putBoolean(ActivityCallerSetting.MISSED, false)
        try {
            phone(TelephonyManager.EXTRA_STATE_RINGING, "+15550103")
            phone(TelephonyManager.EXTRA_STATE_IDLE, "+15550103")
            pass(1)
            // startedAfterCall already drained earlier starts, so null here means this missed call
            // started nothing at all.
            assertNull(nextStarted())
        } finally {
            PrefUtil.putBoolean(ActivityCallerSetting.MISSED, true)
        }
    }

    /** PhonecallReceiver's end hooks as a subclass gets them (not on MIUI): type, number and start. */
    private class Hooks(val calls: MutableList<Triple<String, String?, Long>>) : PhonecallReceiver() {
        /**
         * The start hooks and the end hooks that take a WindowManager do nothing here; only the
         * "2" variants record, so the list shows which end path the base class chose.
         */
        override fun onIncomingCallStarted(context: Context, number: String?, start: Long) = Unit
        override fun onOutgoingCallStarted(context: Context, number: String?, start: Long) = Unit
        override fun onIncomingCallEnded(mWindowManager: WindowManager?, overlayView: View?, context: Context, number: String?, start: Long, end: Long) = Unit
        /**
         * Only kind, number and start are kept; the end time is dropped.
         */
        override fun onIncomingCallEnded2(context: Context, number: String?, start: Long, end: Long) { calls += Triple("incoming", number, start) }
        override fun onOutgoingCallEnded(mWindowManager: WindowManager?, overlayView: View?, context: Context, number: String?, start: Long, end: Long) = Unit
        override fun onOutgoingCallEnded2(context: Context, number: String?, start: Long, end: Long) { calls += Triple("outgoing", number, start) }
        override fun onMissedCall(mWindowManager: WindowManager?, overlayView: View?, context: Context, number: String?, start: Long) = Unit
        override fun onMissedCall2(context: Context, number: String?, start: Long) { calls += Triple("missed", number, start) }
    }

    @Test
    fun phonecallReceiverTellsAnAnsweredCallFromTheNextDialledOne() {
        val calls = mutableListOf<Triple<String, String?, Long>>()
        val before = System.currentTimeMillis()
        // A new Hooks instance receives every broadcast, so the call state the base class keeps
        // from one state change to the next has to outlive a single receiver instance for this
        // test to pass.
        fun phone(state: String, number: String? = null) = Hooks(calls).onReceive(app, Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number))
        // Ring, off-hook, idle for one number: an answered incoming call.
        listOf(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE).forEach { phone(it, "+15550110") }
        Hooks(calls).onReceive(app, Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "+15550111"))
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK)
        phone(TelephonyManager.EXTRA_STATE_IDLE)
        // Exactly one incoming entry, then one outgoing entry; a missed entry, or the first number
        // carried into the dialled call, would fail here.
        assertEquals(listOf("incoming" to "+15550110", "outgoing" to "+15550111"), calls.map { it.first to it.second })
        assertTrue(calls.all { it.third >= before })
    }

    @Test
    fun callerSettingsDecideWhatTheirLabelsSay() {
        // unknown caller off: a number that is no contact brings up nothing, a contact's call does
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        app.contentResolver.insert(Phone.CONTENT_URI, ContentValues().apply {
            put(Phone.DISPLAY_NAME, "Ann Lee")
            put(Phone.NUMBER, "+15550104")
        })
        PrefUtil.putBoolean(ActivityCallerSetting.UNKNOWN, false)
        PrefUtil.putBoolean(ActivityCallerSetting.REMINDER, false)
        try {
            // This number has no contact row, so with UNKNOWN off its missed call starts nothing.
            phone(TelephonyManager.EXTRA_STATE_RINGING, "+15550105")
            phone(TelephonyManager.EXTRA_STATE_IDLE, "+15550105")
            pass(1)
            assertNull(nextStarted())
            phone(TelephonyManager.EXTRA_STATE_RINGING, "+15550104")
            phone(TelephonyManager.EXTRA_STATE_IDLE, "+15550104")
            // The contact's number still brings up the after-call screen with UNKNOWN off.
            assertEquals(ActivityCE::class.java.name, startedAfterCall().component!!.className)

            // reminders in notifications off: a due reminder posts none
            app.sendBroadcast(Intent(app, AlarmReceiver::class.java).putExtra("name", "Call mum back"))
            ShadowLooper.idleMainLooper()
            assertTrue(notifications.allNotifications.isEmpty())
        } finally {
            PrefUtil.putBoolean(ActivityCallerSetting.UNKNOWN, true)
            PrefUtil.putBoolean(ActivityCallerSetting.REMINDER, true)
        }

        val caller = Robolectric.buildActivity(ActivityCallerSetting::class.java).setup().get()
        caller.findViewById<View>(R.id.btnLicenses).performClick()
        val licences = ShadowDialog.getLatestDialog() as AlertDialog
        // android.R.id.message is the TextView an AlertDialog uses for its message text.
        assertEquals(app.getString(R.string.licenses_text), licences.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun pageOneComposesOrOpensTheInbox() {
        val shown = screen()
        val one = shown.page<OneFragment>(shown.binding.btn1)
        one.binding.btnSendMessage.performClick()
        // Each click queues one started intent, which nextStarted() removes, so the next check
        // sees only the archive button's start.
        assertEquals(ComposeActivity::class.java.name, nextStarted().component!!.className)
        one.binding.btnArchive.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun pageTwoSendsACannedOrTypedReply() {
        val shown = screen()
        val two = shown.page<TwoFragment>(shown.binding.btn2)
        val rows = two.binding.rvData
        // Measuring and laying out gives the RecyclerView a size so it binds rows; without this,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        // Position 1 is the second canned reply in the list.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent in EXTRA_INTENT, and the reply text sits on that
        // inner intent.
        assertEquals("I'll call you later.", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        assertEquals(View.GONE, two.binding.btnSend.visibility)
        two.binding.edtMsg.setText("Back in ten")
        // The send button is hidden while the field is empty and shown once text is typed.
        assertEquals(View.VISIBLE, two.binding.btnSend.visibility)
        two.binding.btnSend.performClick()
        val sms = nextStarted()
        assertEquals("smsto", sms.data!!.scheme)
        assertEquals("Back in ten", sms.getStringExtra("sms_body"))
    }

    @Test
    fun pageThreeOpensShortcutsOrSaysNothingHandlesThem() {
        val shown = screen()
        val three = shown.page<ThreeFragment>(shown.binding.btn3)
        three.binding.btnEdit.performClick()
        assertEquals("content://call_log/calls", nextStarted().dataString)
        three.binding.btnWeb.performClick()
        assertEquals("https://www.google.com", nextStarted().dataString)
        three.binding.btnCal.performClick()
        // Robolectric's package manager resolves no calendar or mail app by default, so both
        // buttons fall back to their toasts.
        assertEquals(app.getString(R.string.no_calendar_app), ShadowToast.getTextOfLatestToast())
        three.binding.btnMail.performClick()
        assertEquals(app.getString(R.string.no_email_app), ShadowToast.getTextOfLatestToast())

        val mail = android.content.ComponentName("mail.app", "mail.app.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        // An implicit startActivity only resolves to activities whose filter has CATEGORY_DEFAULT,
        // so the fake mail activity declares it along with the mailto scheme.
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, android.content.IntentFilter(Intent.ACTION_SENDTO)
            .apply { addDataScheme("mailto"); addCategory(Intent.CATEGORY_DEFAULT) })
        three.binding.btnMail.performClick()
        assertEquals("mailto:", nextStarted().dataString)
    }

    private fun FourthFragment.rows(): RecyclerView {
        val list = binding.rvReminders
        // The same measure and layout step as on page two, so the reminder rows get bound.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return list
    }

    @Test
    fun reminderIsListedNotifiesAtItsTimeAndIsDeleted() {
        val shown = screen()
        val four = shown.page<FourthFragment>(shown.binding.btn4)
        // An empty reminder list shows the noData view.
        assertEquals(View.VISIBLE, four.binding.noData.visibility)
        four.binding.btnAdd.performClick()
        four.binding.edtTitle.setText("Call mum back")
        // btn3 picks one of the preset times before saving.
        four.binding.btn3.performClick()
        four.binding.btnSave.performClick()
        // Idling lets the saved reminder reach the list before its row is read.
        ShadowLooper.idleMainLooper()

        val row = four.rows().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Call mum back", row.findViewById<TextView>(R.id.txtName).text.toString())
        assertEquals(android.graphics.Color.parseColor("#EC407A"),
            row.findViewById<androidx.cardview.widget.CardView>(R.id.card).cardBackgroundColor.defaultColor)

        // the preset is the next minute; at that time the alarm fires AlarmReceiver
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
        // Sending the PendingIntent directly fires the alarm without moving the clock to its
        // trigger time.
        alarm.operation!!.send()
        ShadowLooper.idleMainLooper()
        val posted = notifications.allNotifications.single()
        assertEquals("Call mum back", posted.extras.getCharSequence("android.title").toString())
        // Tapping the notification opens ActSplash.
        assertEquals(ActSplash::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)

        row.findViewById<View>(R.id.btnDelete).performClick()
        // Deleting the row also cancels its alarm, and the empty list switches back to the noData
        // view.
        assertNull(shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm)
        assertEquals(View.VISIBLE, four.binding.noData.visibility)
        assertEquals(View.GONE, four.binding.rvReminders.visibility)
    }

    @Test
    fun reminderNeedsATitleAndAPastTimeGoesToTomorrow() {
        val shown = screen()
        val four = shown.page<FourthFragment>(shown.binding.btn4)
        four.binding.btnAdd.performClick()
        four.binding.btnSave.performClick()
        // Saving with no title only shows a toast; nothing is stored, so noData stays visible.
        assertEquals(app.getString(R.string.title_required), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, four.binding.noData.visibility)

        // an hour already past today (the hour picker's choice) is set for the same time tomorrow
        val now = Calendar.getInstance()
        // (hour + 23) % 24 is the hour before now and wraps at midnight: at 14:30 it gives 13:30,
        // already past, so tomorrow, 23 h ahead; at 00:30 it gives 23:30 today, also 23 h ahead.
        // The indexes are set to the hour and minute values themselves.
        four.selectedHourIndex = (now.get(Calendar.HOUR_OF_DAY) + 23) % 24
        four.selectedMinuteIndex = now.get(Calendar.MINUTE)
        four.binding.edtTitle.setText("Water plants")
        four.binding.btnSave.performClick()
        val at = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.triggerAtTime
        assertTrue(at > System.currentTimeMillis())
        // Both cases land about 23 h ahead; 22 h leaves room for the time the test takes.
        assertTrue(at - System.currentTimeMillis() > 22 * 3600_000L)
        assertEquals("Water plants", four.rows().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txtName).text.toString())
    }

    @Test
    fun switchedOffOpensTheLinkAndWithoutOverlayANotificationIsPosted() {
        PrefUtil.getInstance(app)
        PrefUtil.putString("callServices", "off")
        PrefUtil.putString("game_link", "https://games.example/play")
        phone(TelephonyManager.EXTRA_STATE_RINGING, "+15550103")
        phone(TelephonyManager.EXTRA_STATE_IDLE)
        // With callServices "off", the call's end starts ActivityLink at once, with no delay to
        // wait out.
        val link = nextStarted()
        assertEquals(ActivityLink::class.java.name, link.component!!.className)
        val linkScreen = Robolectric.buildActivity(ActivityLink::class.java, link).setup().get()
        assertEquals("https://games.example/play", nextStarted().dataString)
        // ActivityLink opens the stored link in a view intent and finishes itself.
        assertTrue(linkScreen.isFinishing)

        PrefUtil.putString("callServices", "on")
        // With overlays denied and notification permission granted, the call's end posts a
        // notification instead of starting the screen.
        ShadowSettings.setCanDrawOverlays(false)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        phone(TelephonyManager.EXTRA_STATE_RINGING, "+15550104")
        phone(TelephonyManager.EXTRA_STATE_IDLE)
        val posted = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.see_call_information), posted.extras.getCharSequence("android.title").toString())
        // The full-screen intent carries the same ActivityCE extras that a started screen would
        // get.
        val opens = shadowOf(posted.fullScreenIntent).savedIntent
        assertEquals(ActivityCE::class.java.name, opens.component!!.className)
        assertEquals("+15550104", opens.getStringExtra("mobile_number"))
        assertEquals("Missed Call", opens.getStringExtra("call_type"))
    }
}
