package messages.chatsms.freechatmsg.domain.repository

import io.realm.RealmResults
import messages.chatsms.freechatmsg.domain.model.Conversation

interface ConversationRepository {

    /** The inbox (or the archive): newest first, pinned ones on top, blocked and private ones left out. */
    fun getConversations(archived: Boolean = false): RealmResults<Conversation>

    fun getConversation(threadId: Long): Conversation?

    fun markArchived(vararg threadIds: Long)

    fun markUnarchived(vararg threadIds: Long)

    fun markPinned(vararg threadIds: Long)

    fun markUnpinned(vararg threadIds: Long)

    fun markBlocked(vararg threadIds: Long)

    fun markUnblocked(vararg threadIds: Long)

    /** Deletes the threads from the phone's SMS store and from the app. */
    fun deleteConversations(vararg threadIds: Long)
}
