/*
 * Deletes the messages whose ids arrive in "messageIds", then updates the notification of the
 * thread named by "threadId".
 */
package messages.chatsms.freechatmsg.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.android.AndroidInjection
import messages.chatsms.freechatmsg.domain.manager.NotificationManager
import messages.chatsms.freechatmsg.domain.repository.MessageRepository
import javax.inject.Inject

class DeleteMessagesReceiver : BroadcastReceiver() {

    @Inject lateinit var messageRepo: MessageRepository
    @Inject lateinit var notificationManager: NotificationManager

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        val threadId = intent.getLongExtra("threadId", 0)
        // A missing id array becomes an empty one, so the delete call still runs but receives no
        // ids.
        messageRepo.deleteMessages(*(intent.getLongArrayExtra("messageIds") ?: LongArray(0)))
        notificationManager.update(threadId)
    }
}
