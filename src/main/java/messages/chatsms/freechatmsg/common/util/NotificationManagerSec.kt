/*
 * Posts a high-importance notification that shows a received one-time code. The notification has a
 * button that sends the code to CopyOtpReceiver, and tapping it opens the conversation.
 * Constructing the class registers the channel first, so showOtpNotification can post on it
 * straight away. For each code, the sender's contact photo URI is looked up through the contacts
 * provider, turned into a bitmap and put in a custom layout next to the code.
 */
package messages.chatsms.freechatmsg.common.util

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.ContactsContract
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.compose.ComposeActivity
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.data.receiver.CopyOtpReceiver
import messages.chatsms.freechatmsg.domain.model.Conversation

class NotificationManagerSec(val context: Context) {

    companion object {
        const val CHANNEL_ID = "OTP_CHANNEL"
        const val CHANNEL_NAME = "OTP Notifications"
        const val NOTIFICATION_ID = 1001
    }

    init {
        createNotificationChannel()
    }

    /**
     * Runs on every construction. Creating a channel whose id already exists is allowed and only
     * refreshes its name and description.
     */
    fun createNotificationChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = "Channel for OTP notifications"
        }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * [address] is the sender number used for the contact photo lookup; [threadId] is the thread
     * opened on tap.
     */
    fun showOtpNotification(otp: String, conversation: Conversation, address: String, threadId: Long) {
        val backIntent = Intent(context, ComposeActivity::class.java).putExtra("threadId", threadId)

        // The parent stack makes Back from the opened ComposeActivity go to its declared parent
        // instead of leaving the app. If the result is null, tap-to-open is simply not set.
        val resultPendingIntent: PendingIntent? = TaskStackBuilder.create(context).run {
            addParentStack(ComposeActivity::class.java)
            addNextIntent(backIntent)
            // The request code differs per thread, so FLAG_UPDATE_CURRENT only rewrites that
            // thread's intent. toInt() keeps only the low 32 bits of threadId.
            getPendingIntent(threadId.toInt(), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // For a conversation titled Bank and code 123456, the standard title is Bank : 123456 and
        // the custom layout shows 123456 above OTP : Bank.
        var firstLine = conversation.title + " : " + otp
        var backTitle = "OTP : " + conversation.title

        // This is an empty string when the permission is missing or no contact matches. The bitmap
        // is set only when it is not null, so otherwise the layout keeps its own image.
        val photoUri =
            getPhotoUriFromPhoneNumber(context, address)
        val notificationAvtar: Bitmap? =
            with(Util) { context.getNotificationBitmap(photoUri) }
        val remoteView =
            RemoteViews(context.packageName, R.layout.notification_otp)

        remoteView.setTextViewText(R.id.otp_text, otp)
        remoteView.setTextViewText(R.id.otp_sender, backTitle)


        notificationAvtar?.let {
            remoteView.setImageViewBitmap(R.id.avatars, it)
        }

        val collapsedView =
            RemoteViews(context.packageName, R.layout.notification_sma)
        collapsedView.setTextViewText(R.id.notification_title, otp)

        val intent =
            Intent(context, CopyOtpReceiver::class.java).apply {
                action = "COPY_OTP"
                putExtra("otp", otp)
            }

        // Every call uses request code 0, so FLAG_UPDATE_CURRENT overwrites the otp extra of the
        // one shared pending intent. The button therefore delivers the newest code.
        val pendingIntentCopy = PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        remoteView.setOnClickPendingIntent(R.id.btn_copy, pendingIntentCopy)

        val notification =
            NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(firstLine)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
                .setCustomContentView(remoteView)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .build()

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id is the same on every call, so a new code replaces the previous notification
        // instead of stacking.
        notificationManager.notify(666, notification)
    }

    /**
     * Returns the photo URI of the first matching contact. It returns an empty string, never null,
     * when the permission is missing, the query throws, no row matches or the value is null.
     */
    fun getPhotoUriFromPhoneNumber(context: Context, number: String): String {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CONTACTS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return ""
        }

        // Encoding keeps characters such as + and # inside one path segment of the lookup URI.
        val uri = Uri.withAppendedPath(
            ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
            Uri.encode(number)
        )
        val projection = arrayOf(
            ContactsContract.PhoneLookup.PHOTO_URI
        )

        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, projection, null, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

        try {
            cursor?.use {
                if (it.moveToFirst()) {
                    return with(Util) { it.getStringValue(ContactsContract.PhoneLookup.PHOTO_URI) } ?: ""
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }
}
