package messages.chatsms.freechatmsg.data.migration

import android.content.Context
import android.net.Uri
import android.provider.Telephony
import io.realm.Realm
import messages.chatsms.freechatmsg.data.util.tryOrNull
import messages.chatsms.freechatmsg.domain.model.Conversation
import messages.chatsms.freechatmsg.domain.model.Message
import messages.chatsms.freechatmsg.domain.repository.SyncRepository
import javax.inject.Inject

/**
 * Run at every start: while the app holds no conversation yet, or not as many messages as the
 * phone's SMS store (messages reached it while another app was the default), the store is copied
 * into it.
 */
class SmsMigration @Inject constructor(private val context: Context, private val syncRepo: SyncRepository) {

    fun performMigration() {
        val notDraft = arrayOf("${Telephony.Sms.MESSAGE_TYPE_DRAFT}")
        val stored = count(Telephony.Sms.CONTENT_URI, "${Telephony.Sms.TYPE} != ?", notDraft) + count(Telephony.Mms.CONTENT_URI)
        val behind = Realm.getDefaultInstance().use {
            it.where(Conversation::class.java).count() == 0L || it.where(Message::class.java).count() != stored
        }
        if (behind) syncRepo.syncMessages()
    }

    private fun count(uri: Uri, selection: String? = null, args: Array<String>? = null): Long =
        tryOrNull(false) { context.contentResolver.query(uri, arrayOf("_id"), selection, args, null)?.use { it.count.toLong() } } ?: 0
}
