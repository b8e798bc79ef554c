/*
 * Handles the archive action for one thread: it archives the conversation, marks its messages read
 * and updates its notification, in that order.
 */
package messages.chatsms.freechatmsg.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.android.AndroidInjection
import messages.chatsms.freechatmsg.domain.manager.NotificationManager
import messages.chatsms.freechatmsg.domain.repository.ConversationRepository
import messages.chatsms.freechatmsg.domain.repository.MessageRepository
import javax.inject.Inject

class MarkArchivedReceiver : BroadcastReceiver() {

    @Inject lateinit var conversationRepo: ConversationRepository
    @Inject lateinit var messageRepo: MessageRepository
    @Inject lateinit var notificationManager: NotificationManager

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        // A missing extra gives thread id 0, which all three calls receive as is.
        val threadId = intent.getLongExtra("threadId", 0)
        conversationRepo.markArchived(threadId)
        messageRepo.markRead(threadId)
        notificationManager.update(threadId)
    }
}
