package messages.chatsms.freechatmsg.domain.repository

import io.realm.RealmResults
import messages.chatsms.freechatmsg.domain.model.Conversation

interface ConversationRepository {

    /**
     * The inbox (or the archive): newest first, pinned ones on top, blocked, private and recycled ones left out;
     * or the private ones (hidden), or those in the recycle bin (recycled).
     */
    fun getConversations(archived: Boolean = false, hidden: Boolean = false, recycled: Boolean = false): RealmResults<Conversation>

    /** The blocked conversations, newest first. */
    fun getBlockedConversations(): RealmResults<Conversation>

    fun getConversation(threadId: Long): Conversation?

    /** The thread as live results (it, or none once deleted), to follow its changes. */
    fun getConversationAsync(threadId: Long): RealmResults<Conversation>

    fun setConversationName(threadId: Long, name: String)

    /** Moves the threads into private chat (hidden = true) or out of it. */
    fun markPrivate(hidden: Boolean, vararg threadIds: Long)

    /** Moves the threads into the recycle bin (recycled = true) or recovers them from it. */
    fun markRecycled(recycled: Boolean, vararg threadIds: Long)

    fun markArchived(vararg threadIds: Long)

    fun markUnarchived(vararg threadIds: Long)

    fun markPinned(vararg threadIds: Long)

    fun markUnpinned(vararg threadIds: Long)

    fun markBlocked(vararg threadIds: Long)

    fun markUnblocked(vararg threadIds: Long)

    /** Deletes the threads from the phone's SMS store and from the app. */
    fun deleteConversations(vararg threadIds: Long)
}
