/*
 * Saves a scheduled message, then sets a wake-up alarm that broadcasts its id to the send receiver
 * at the stored date.
 */
package messages.chatsms.freechatmsg.domain.interactor

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import messages.chatsms.freechatmsg.data.receiver.SendScheduledMessageReceiver
import messages.chatsms.freechatmsg.domain.repository.ScheduledMessageRepository
import javax.inject.Inject

/** Stores a scheduled message and sets the alarm that sends it at its date (at once for a date gone by). */
class AddScheduledMessage @Inject constructor(
    private val context: Context,
    private val scheduledMessageRepo: ScheduledMessageRepository
) : Interactor<AddScheduledMessage.Params>() {

    /**
     * date is the wall-clock time in milliseconds that the RTC_WAKEUP alarm fires at.
     */
    class Params(val date: Long, val recipients: List<String>, val body: String, val attachments: List<String>)

    override fun run(params: Params) {
        /**
         * The stored id is used twice: cut to Int as the PendingIntent request code, so different
         * ids get separate alarms, and as the extra the receiver reads back.
         */
        val id = scheduledMessageRepo.saveScheduledMessage(params.date, params.recipients, params.body, params.attachments)
        val intent = PendingIntent.getBroadcast(context, id.toInt(),
            Intent(context, SendScheduledMessageReceiver::class.java).putExtra("id", id),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        /**
         * From Android 12 an exact alarm needs the app to be allowed to set one. Without that, an
         * inexact alarm is set, which may fire after params.date. Both kinds of alarm fire even
         * while the device idles.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, params.date, intent)
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, params.date, intent)
        }
    }
}
