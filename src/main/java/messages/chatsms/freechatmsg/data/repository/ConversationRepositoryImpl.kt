/*
 * Reads and changes the app's copy of conversation threads in the default Realm. Queries return
 * live RealmResults or a single row. Every flag setter goes through update, which changes all
 * matching threads in one transaction and skips ids that have no row. deleteConversations removes
 * the threads and their messages from Realm, then asks the phone's SMS store to delete each
 * thread.
 */
package messages.chatsms.freechatmsg.data.repository

import android.content.ContentUris
import android.content.Context
import android.provider.Telephony
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import messages.chatsms.freechatmsg.data.util.tryOrNull
import messages.chatsms.freechatmsg.domain.model.Conversation
import messages.chatsms.freechatmsg.domain.model.Message
import messages.chatsms.freechatmsg.domain.repository.ConversationRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConversationRepositoryImpl @Inject constructor(private val context: Context) : ConversationRepository {

    /**
     * Thread id 0 is left out, and so is any thread with neither a last message nor a draft.
     * Pinned threads come first, then the newest last message. For example, recycled=true ignores
     * hidden and archived, and recycled=false with hidden=true ignores archived.
     */
    override fun getConversations(archived: Boolean, hidden: Boolean, recycled: Boolean): RealmResults<Conversation> =
        Realm.getDefaultInstance()
            .where(Conversation::class.java)
            .notEqualTo("id", 0L)
            .equalTo("blocked", false)
            .equalTo("recycled", recycled)
            // the recycle bin holds private and archived ones too, the private page archived ones too
            .apply { if (!recycled) equalTo("hidden", hidden) }
            .apply { if (!recycled && !hidden) equalTo("archived", archived) }
            .beginGroup().isNotNull("lastMessage").or().isNotEmpty("draft").endGroup()
            .sort(arrayOf("pinned", "lastMessage.date"), arrayOf(Sort.DESCENDING, Sort.DESCENDING))
            .findAll()

    /**
     * Lists blocked threads whatever their archived, hidden or recycled state, newest first.
     */
    override fun getBlockedConversations(): RealmResults<Conversation> = Realm.getDefaultInstance()
        .where(Conversation::class.java)
        .equalTo("blocked", true)
        .sort("lastMessage.date", Sort.DESCENDING)
        .findAll()

    override fun getConversation(threadId: Long): Conversation? = Realm.getDefaultInstance()
        .where(Conversation::class.java)
        .equalTo("id", threadId)
        .findFirst()

    /**
     * Unlike getConversation, returns live results that can be observed, and they are empty while
     * the thread is missing.
     */
    override fun getConversationAsync(threadId: Long): RealmResults<Conversation> = Realm.getDefaultInstance()
        .where(Conversation::class.java)
        .equalTo("id", threadId)
        .findAll()

    override fun setConversationName(threadId: Long, name: String) = update(longArrayOf(threadId)) { it.name = name }

    override fun markPrivate(hidden: Boolean, vararg threadIds: Long) = update(threadIds) { it.hidden = hidden }

    override fun markRecycled(recycled: Boolean, vararg threadIds: Long) = update(threadIds) { it.recycled = recycled }

    override fun markArchived(vararg threadIds: Long) = update(threadIds) { it.archived = true }

    override fun markUnarchived(vararg threadIds: Long) = update(threadIds) { it.archived = false }

    override fun markPinned(vararg threadIds: Long) = update(threadIds) { it.pinned = true }

    override fun markUnpinned(vararg threadIds: Long) = update(threadIds) { it.pinned = false }

    override fun markBlocked(vararg threadIds: Long) = update(threadIds) { it.blocked = true }

    override fun markUnblocked(vararg threadIds: Long) = update(threadIds) { it.blocked = false }

    override fun deleteConversations(vararg threadIds: Long) {
        val ids = threadIds.toTypedArray()
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                // Messages are deleted in the same transaction as their threads, so no message is
                // left with the threadId of a thread that is gone.
                realm.where(Message::class.java).`in`("threadId", ids).findAll().deleteAllFromRealm()
                realm.where(Conversation::class.java).`in`("id", ids).findAll().deleteAllFromRealm()
            }
        }
        // Provider deletes run after the Realm commit, and tryOrNull swallows each failure, so one
        // failed thread does not stop the others or undo the Realm delete.
        threadIds.forEach { threadId ->
            val uri = ContentUris.withAppendedId(Telephony.Threads.CONTENT_URI, threadId)
            tryOrNull { context.contentResolver.delete(uri, null, null) }
        }
    }

    /**
     * The objects passed to change are managed, so its assignments are written when the
     * transaction commits.
     */
    private fun update(threadIds: LongArray, change: (Conversation) -> Unit) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                realm.where(Conversation::class.java).`in`("id", threadIds.toTypedArray()).findAll().forEach(change)
            }
        }
    }
}
