/*
 * Turns each incoming push message that carries a notification payload into a high-importance
 * system notification that opens MainActivity when tapped. onMessageReceived passes the payload's
 * title and body to setNotification. That method builds the tap intent, registers the channel, and
 * then posts the notification.
 */
package messages.chatsms.freechatmsg

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import messages.chatsms.freechatmsg.activity.main.MainActivity

@Suppress("DEPRECATION")
class MyFirebaseInstanceIDService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Data-only messages have no notification part, so they show nothing.
        remoteMessage.notification?.let {
            setNotification(this, it.body, it.title)
        }
    }

    private fun setNotification(context: Context, message: String?, title: String?){
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From API 31 a PendingIntent must declare its mutability, hence the immutable flag on
        // this branch. The request code is the current time modulo Int.MAX_VALUE so that it fits
        // in an Int and differs between calls.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context,
                (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
                intent, PendingIntent.FLAG_IMMUTABLE or 2
            )
        } else {
            PendingIntent.getActivity(context,
                (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val importance = NotificationManager.IMPORTANCE_HIGH
        // Registering a channel whose id already exists on every message does not reset importance
        // the user has changed.
        val notificationChannel =
            NotificationChannel("messages_from_notification", "Message Detail", importance)
        notificationChannel.description = "Notifications."
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationChannel.enableVibration(true)
        notificationChannel.setShowBadge(false)
        notificationManager.createNotificationChannel(notificationChannel)

        // The channel id must match the one registered above. On API 26+ the channel's importance,
        // not setPriority, decides how the notification is shown.
        val builder = NotificationCompat.Builder(context, "messages_from_notification")
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setCategory(Notification.CATEGORY_REMINDER)
            .setWhen(System.currentTimeMillis())
            .setOngoing(true)
            .setPriority(Notification.PRIORITY_DEFAULT)
            .setSound(null)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
        // Because the id is fixed, each new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(50, builder.build())
    }
}
