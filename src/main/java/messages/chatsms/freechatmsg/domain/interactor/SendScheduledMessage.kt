/*
 * Loads a scheduled message by id, removes it from the schedule and sends its body as SMS to its
 * recipients' thread.
 */
package messages.chatsms.freechatmsg.domain.interactor

import android.content.Context
import android.provider.Telephony
import messages.chatsms.freechatmsg.activity.compose.MessageSender
import messages.chatsms.freechatmsg.domain.repository.ScheduledMessageRepository
import javax.inject.Inject

/** Sends a scheduled message to its recipients' thread and takes it off the scheduled list. */
class SendScheduledMessage @Inject constructor(
    private val context: Context,
    private val scheduledMessageRepo: ScheduledMessageRepository,
    private val messageSender: MessageSender
) : Interactor<Long>() {

    override fun run(params: Long) {
        // An id with no record, for example one already sent and deleted, returns without sending.
        val message = scheduledMessageRepo.getScheduledMessage(params) ?: return
        val recipients = message.recipients.toList()
        val body = message.body
        // The record is deleted before sending, so it is gone from the list even if sending then
        // fails.
        scheduledMessageRepo.deleteScheduledMessage(params)
        // The thread is found or created from the recipient set, so a duplicate address counts
        // once.
        val threadId = Telephony.Threads.getOrCreateThreadId(context, recipients.toSet())
        messageSender.sendSms(threadId, recipients, body)
    }
}
