/*
 * Sends the reply typed into a notification. It reads the text, looks up the thread's conversation
 * and sends an SMS to the recipients' addresses. It then marks the thread read and updates its
 * notification.
 */
package messages.chatsms.freechatmsg.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import dagger.android.AndroidInjection
import messages.chatsms.freechatmsg.activity.compose.MessageSender
import messages.chatsms.freechatmsg.domain.manager.NotificationManager
import messages.chatsms.freechatmsg.domain.repository.ConversationRepository
import messages.chatsms.freechatmsg.domain.repository.MessageRepository
import javax.inject.Inject

/** The notification's reply action: the text typed there (RemoteInput "body") is sent to the thread. */
class RemoteMessagingReceiver : BroadcastReceiver() {

    @Inject lateinit var conversationRepo: ConversationRepository
    @Inject lateinit var messageRepo: MessageRepository
    @Inject lateinit var messageSender: MessageSender
    @Inject lateinit var notificationManager: NotificationManager

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        val body = RemoteInput.getResultsFromIntent(intent)?.getCharSequence("body")?.toString()
        val threadId = intent.getLongExtra("threadId", 0)
        val conversation = conversationRepo.getConversation(threadId)
        // A blank reply or an unknown thread stops here, before anything is sent or marked.
        if (body.isNullOrBlank() || conversation == null) return
        // All recipient addresses go to a single sendSms call.
        messageSender.sendSms(threadId, conversation.recipients.map { it.address }, body)
        // Marking read and updating the notification happen only after the send call returns.
        messageRepo.markRead(threadId)
        notificationManager.update(threadId)
    }
}
