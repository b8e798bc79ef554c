/*
 * Opens on one thread, given by the threadId extra, and shows its conversation title and its
 * messages. A tap on send sends the typed text as an SMS to the conversation's recipients. It then
 * marks the thread read, refreshes the thread's notification and closes the screen.
 */
package messages.chatsms.freechatmsg.activity.replymsg

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.android.AndroidInjection
import messages.chatsms.freechatmsg.activity.baseactivity.ActMsgThemed
import messages.chatsms.freechatmsg.activity.compose.MessageSender
import messages.chatsms.freechatmsg.activity.compose.MessagesAdapter
import messages.chatsms.freechatmsg.databinding.MsgreplyActivityBinding
import messages.chatsms.freechatmsg.domain.manager.NotificationManager
import javax.inject.Inject

/** Quick reply from the notification: the thread's messages and a reply field for its threadId. */
class ActMsgReply : ActMsgThemed() {

    @Inject lateinit var messagesAdapter: MessagesAdapter
    @Inject lateinit var messageSender: MessageSender
    @Inject lateinit var notificationManager: NotificationManager

    lateinit var binding: MsgreplyActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = MsgreplyActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives 0. If no conversation is found, the title stays empty and send
        // does nothing.
        val threadId = intent.getLongExtra("threadId", 0)
        val conversation = conversationRepo.getConversation(threadId)
        binding.toolbarTitle.text = conversation?.title
        // stackFromEnd fills the list from the bottom, so the last messages stay in view.
        binding.messages.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.messages.adapter = messagesAdapter
        messagesAdapter.updateData(messageRepo.getMessages(threadId))

        binding.send.setOnClickListener {
            val body = binding.messagereplay.text.toString()
            // A blank body or a null conversation ends the tap without sending or closing the
            // screen.
            if (body.isBlank() || conversation == null) return@setOnClickListener
            // Every recipient's address gets the same body. The thread is marked read and its
            // notification updated only after this call.
            messageSender.sendSms(threadId, conversation.recipients.map { it.address }, body)
            messageRepo.markRead(threadId)
            notificationManager.update(threadId)
            finish()
        }
    }
}
