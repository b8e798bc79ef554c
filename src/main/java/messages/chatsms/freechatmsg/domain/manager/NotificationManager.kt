package messages.chatsms.freechatmsg.domain.manager

import androidx.core.app.NotificationCompat

interface NotificationManager {

    /** Posts, updates or cancels the notification of a thread's unread messages. */
    fun update(threadId: Long)

    fun notifyFailed(messageId: Long)

    fun createNotificationChannel(threadId: Long = 0L)

    fun buildNotificationChannelId(threadId: Long): String

    fun getNotificationForBackup(): NotificationCompat.Builder
}
