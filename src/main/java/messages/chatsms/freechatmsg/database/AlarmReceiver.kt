/*
 * Posts a high-priority notification for a due reminder when this broadcast arrives, unless the
 * reminder preference is off. The title and text come from the "name" and "datetime" extras.
 * "notifyId" serves as both the notification id and the PendingIntent request code. Tapping the
 * notification, or its full-screen display, opens the splash activity.
 */
package messages.chatsms.freechatmsg.database

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.ActivityCallerSetting
import messages.chatsms.freechatmsg.activity.splash.ActSplash
import messages.chatsms.freechatmsg.common.util.PrefUtil

class AlarmReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Each extra has a fallback, so a missing intent still yields a notification titled
        // "Reminder", with id 0 and empty text.
        val name = intent?.getStringExtra("name") ?: "Reminder"
        val notifyId = intent?.getIntExtra("notifyId",0) ?: 0
        val datetime = intent?.getStringExtra("datetime") ?: ""

        // the caller settings' reminder switch decides whether a due reminder is notified
        if (!PrefUtil.getBoolean(ActivityCallerSetting.REMINDER, true)) return
        try {
            val channelId = "alarm_channel"
            val channelName = "Alarm Notifications"

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Calling createNotificationChannel again with the same id keeps the existing
            // channel's importance, vibration and light settings.
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableVibration(true)
                enableLights(true)
            }

            notificationManager.createNotificationChannel(channel)

            val fullScreenIntent = Intent(context, ActSplash::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            // With notifyId as the request code, each reminder gets its own PendingIntent, and
            // reminders that share an id share one.
            val fullScreenPendingIntent = PendingIntent.getActivity(
                context,
                notifyId,
                fullScreenIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            val notification: Notification = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(name)   // 🔥 Title = name
                .setContentText(datetime)  // 🔥 Description = datetime
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(fullScreenPendingIntent)
                .setFullScreenIntent(fullScreenPendingIntent, true)
                .build()

            // Posting with an id that is already shown replaces that notification rather than
            // adding another.
            notificationManager.notify(notifyId, notification)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
