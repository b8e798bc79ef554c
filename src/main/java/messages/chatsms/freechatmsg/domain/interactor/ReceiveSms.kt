/*
 * Joins the parts of one delivered SMS into a single inbox row, inserts that row into the phone's
 * SMS store and copies it into the app. If the sender's address is blocked, the thread is flagged
 * blocked first. Otherwise the latest body and address are stored for other screens and the
 * thread's notification is refreshed.
 */
package messages.chatsms.freechatmsg.domain.interactor

import android.content.ContentValues
import android.content.Context
import android.provider.Telephony
import android.telephony.SmsMessage
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.domain.manager.NotificationManager
import messages.chatsms.freechatmsg.domain.repository.BlockingRepository
import messages.chatsms.freechatmsg.domain.repository.ConversationRepository
import messages.chatsms.freechatmsg.domain.repository.SyncRepository
import javax.inject.Inject

/** Stores a delivered SMS in the phone's SMS store and the app, and notifies unless its thread is blocked. */
class ReceiveSms @Inject constructor(
    private val context: Context,
    private val syncRepo: SyncRepository,
    private val conversationRepo: ConversationRepository,
    private val blockingRepo: BlockingRepository,
    private val notificationManager: NotificationManager
) : Interactor<ReceiveSms.Params>() {

    /**
     * messages are the parts of one SMS, joined in list order; subId is the subscription it
     * arrived on.
     */
    class Params(val subId: Int, val messages: List<SmsMessage>)

    override fun run(params: Params) {
        /**
         * An empty list stores nothing; the address and sent time come from the first part only.
         */
        val first = params.messages.firstOrNull() ?: return
        /**
         * A part with no body adds nothing: for example, parts "Hel", null and "lo" join to
         * "Hello".
         */
        val body = params.messages.joinToString("") { it.displayMessageBody ?: "" }
        val values = ContentValues().apply {
            put(Telephony.Sms.ADDRESS, first.displayOriginatingAddress)
            put(Telephony.Sms.BODY, body)
            // DATE is the local time of receipt, while DATE_SENT is the sender's timestamp taken
            // from the first part.
            put(Telephony.Sms.DATE, System.currentTimeMillis())
            put(Telephony.Sms.DATE_SENT, first.timestampMillis)
            put(Telephony.Sms.READ, 0)
            put(Telephony.Sms.SEEN, 0)
            put(Telephony.Sms.SUBSCRIPTION_ID, params.subId)
        }
        /**
         * If the insert fails, or the sync cannot read the row, the run ends without a
         * notification.
         */
        val uri = context.contentResolver.insert(Telephony.Sms.Inbox.CONTENT_URI, values) ?: return
        val message = syncRepo.syncMessage(uri) ?: return
        if (blockingRepo.isBlocked(message.address)) conversationRepo.markBlocked(message.threadId)
        /**
         * A thread with no app record counts as not blocked, so it still notifies.
         */
        if (conversationRepo.getConversation(message.threadId)?.blocked != true) {
            // the notification's OTP card and popup read the message received last from here
            Util.receivedBody = body
            Util.receivedAddress = message.address
            notificationManager.update(message.threadId)
        }
    }
}
