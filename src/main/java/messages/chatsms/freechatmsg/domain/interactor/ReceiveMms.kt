package messages.chatsms.freechatmsg.domain.interactor

import android.content.Context
import android.provider.Telephony
import com.google.android.mms.pdu.PduParser
import com.google.android.mms.pdu.PduPersister
import com.google.android.mms.pdu.RetrieveConf
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.domain.manager.NotificationManager
import messages.chatsms.freechatmsg.domain.repository.BlockingRepository
import messages.chatsms.freechatmsg.domain.repository.ConversationRepository
import messages.chatsms.freechatmsg.domain.repository.SyncRepository
import java.io.File
import javax.inject.Inject

/** Stores a downloaded MMS (its file is deleted after) in the phone's MMS store and the app, and notifies unless its thread is blocked. */
class ReceiveMms @Inject constructor(
    private val context: Context,
    private val syncRepo: SyncRepository,
    private val conversationRepo: ConversationRepository,
    private val blockingRepo: BlockingRepository,
    private val notificationManager: NotificationManager
) : Interactor<File>() {

    override fun run(params: File) {
        val conf = try {
            PduParser(params.readBytes(), true).parse() as? RetrieveConf
        } finally {
            params.delete()
        } ?: return
        val uri = PduPersister.getPduPersister(context).persist(conf, Telephony.Mms.Inbox.CONTENT_URI, true, true, null)
        val message = syncRepo.syncMessage(uri) ?: return
        if (blockingRepo.isBlocked(message.address)) conversationRepo.markBlocked(message.threadId)
        if (conversationRepo.getConversation(message.threadId)?.blocked != true) {
            // as ReceiveSms: the OTP card and popup read the message received last
            Util.receivedBody = message.summary
            Util.receivedAddress = message.address
            notificationManager.update(message.threadId)
        }
    }
}
