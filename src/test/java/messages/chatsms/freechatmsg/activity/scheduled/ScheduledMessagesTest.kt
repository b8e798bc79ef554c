/*
 * Robolectric tests for scheduled messages. The first schedules a message from ComposeActivity
 * through the date and time dialogs and finds it listed in ActScheduled. It then fires the alarm
 * to send it. The second seeds two entries through ScheduledMessageRepositoryImpl, then copies,
 * deletes and sends them from the list. Sends are read from the shadow of the default SmsManager,
 * and setUp clears its last-sent record so a null means nothing was sent during the test.
 */
package messages.chatsms.freechatmsg.activity.scheduled

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.provider.Telephony
import android.telephony.SmsManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import messages.chatsms.freechatmsg.DeviceStores
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.compose.ComposeActivity
import messages.chatsms.freechatmsg.data.repository.ScheduledMessageRepositoryImpl
import messages.chatsms.freechatmsg.data.repository.SyncRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ScheduledMessagesTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The shadow is wrapped around the default SmsManager on each read; its last-sent parameters
     * are what the asserts check.
     */
    private val smsManager get() = shadowOf(@Suppress("DEPRECATION") SmsManager.getDefault())

    @get:Rule val stores = DeviceStores.ForTest()

    @Before
    fun setUp() {
        smsManager.clearLastSentTextMessageParams()
    }

    /**
     * Drains the looper before layout so the list reflects the latest data, then returns its rows
     * in order.
     */
    private fun rows(activity: ActScheduled): List<View> {
        ShadowLooper.idleMainLooper()
        val list = activity.binding.messages
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** The compose screen's schedule row: the clock, then the date and time dialogs. */
    private fun pickTime(compose: ComposeActivity, time: Calendar) {
        compose.binding.schedule.performClick()
        // The schedule click shows the date dialog first, and confirming it shows the time dialog,
        // hence the looper drain between the two.
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        date.updateDate(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH))
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val clock = ShadowDialog.getLatestDialog() as TimePickerDialog
        clock.updateTime(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE))
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun scheduledFromComposeIsListedAndSentWhenDue() {
        DeviceStores.sms("5551111", "Dinner on Friday?", 1_000L)
        SyncRepositoryImpl(app).syncMessages()
        val threadId = Telephony.Threads.getOrCreateThreadId(app, "5551111")
        val compose = Robolectric.buildActivity(ComposeActivity::class.java,
            Intent(app, ComposeActivity::class.java).putExtra("threadId", threadId)).setup().get()
        ShadowLooper.idleMainLooper()

        // a time gone by is refused
        pickTime(compose, Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) })
        assertEquals(app.getString(R.string.compose_scheduled_future), ShadowToast.getTextOfLatestToast())
        assertEquals("", compose.binding.scheduledTime.text.toString())

        // Seconds and milliseconds are zeroed because the pickers set only the date, hour and
        // minute, and the alarm time is later compared with due.timeInMillis exactly.
        val due = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        pickTime(compose, due)
        assertTrue(compose.binding.scheduledTime.text.isNotEmpty())
        compose.binding.message.setText("Happy birthday!")
        // With a time set, send only schedules the message, so no SMS leaves now.
        compose.binding.send.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(smsManager.lastSentTextMessageParams)
        assertEquals(app.getString(R.string.compose_scheduled_toast), ShadowToast.getTextOfLatestToast())

        val scheduled = Robolectric.buildActivity(ActScheduled::class.java).setup().get()
        val row = rows(scheduled).single()
        assertEquals("5551111", text(row, R.id.recipients))
        assertEquals("Happy birthday!", text(row, R.id.body))

        // the alarm set for that time goes off
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(due.timeInMillis, alarm.triggerAtTime)
        // Firing the alarm's PendingIntent sends the SMS, the entry leaves the list, and the empty
        // view shows.
        alarm.operation!!.send()
        ShadowLooper.idleMainLooper()
        val sent = smsManager.lastSentTextMessageParams
        assertEquals("5551111", sent.destinationAddress)
        assertEquals("Happy birthday!", sent.text)
        assertTrue(rows(scheduled).isEmpty())
        assertEquals(View.VISIBLE, scheduled.binding.empty.visibility)
    }

    @Test
    fun scheduledMessageIsCopiedDeletedOrSentNow() {
        val repo = ScheduledMessageRepositoryImpl()
        // One hour ahead so that neither entry is due yet; the second is 1 ms later, and the
        // asserts expect the earlier one to be first in the list.
        val later = System.currentTimeMillis() + 3_600_000
        repo.saveScheduledMessage(later, listOf("5552222"), "Call me back", emptyList())
        repo.saveScheduledMessage(later + 1, listOf("5553333"), "Meeting moved", emptyList())
        val activity = Robolectric.buildActivity(ActScheduled::class.java).setup().get()

        rows(activity)[0].findViewById<View>(R.id.btnCopy).performClick()
        assertEquals("Call me back", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

        // Delete removes the entry without sending it.
        rows(activity)[0].findViewById<View>(R.id.btnDelete).performClick()
        assertEquals(listOf("Meeting moved"), rows(activity).map { text(it, R.id.body) })
        assertNull(smsManager.lastSentTextMessageParams)

        // Clicking a row opens a list dialog; item 0 sends the message now and removes the entry.
        rows(activity)[0].performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        ShadowLooper.idleMainLooper()
        assertEquals("5553333", smsManager.lastSentTextMessageParams.destinationAddress)
        assertEquals("Meeting moved", smsManager.lastSentTextMessageParams.text)
        assertTrue(rows(activity).isEmpty())
    }
}
