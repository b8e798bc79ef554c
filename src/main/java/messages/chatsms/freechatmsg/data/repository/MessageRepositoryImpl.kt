/*
 * Reads and changes the app's copy of SMS and MMS messages in the default Realm, and mirrors read
 * state and deletions to the phone's SMS store. Queries return live RealmResults sorted by date.
 * MMS attachments are found through the parts of a thread's MMS messages, and savePart can copy
 * one into the shared media store. Deleting messages also resets each affected thread's
 * lastMessage, and deleteOldMessages passes its ids to deleteMessages. Provider calls are wrapped
 * in tryOrNull, so a provider failure leaves the Realm change in place.
 */
package messages.chatsms.freechatmsg.data.repository

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Telephony
import android.webkit.MimeTypeMap
import io.realm.Case
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import messages.chatsms.freechatmsg.data.util.tryOrNull
import messages.chatsms.freechatmsg.domain.model.Conversation
import messages.chatsms.freechatmsg.domain.model.Message
import messages.chatsms.freechatmsg.domain.model.MmsPart
import messages.chatsms.freechatmsg.domain.repository.MessageRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MessageRepositoryImpl @Inject constructor(private val context: Context) : MessageRepository {

    override fun getMessages(threadId: Long): RealmResults<Message> = Realm.getDefaultInstance()
        .where(Message::class.java)
        .equalTo("threadId", threadId)
        .sort("date", Sort.ASCENDING)
        .findAll()

    override fun getMessage(id: Long): Message? = Realm.getDefaultInstance()
        .where(Message::class.java)
        .equalTo("id", id)
        .findFirst()

    /**
     * Matches the SMS body or any MMS part text within the given threads, ignoring case, newest
     * first.
     */
    override fun searchMessages(query: String, threadIds: List<Long>): RealmResults<Message> = Realm.getDefaultInstance()
        .where(Message::class.java)
        .`in`("threadId", threadIds.toTypedArray())
        .beginGroup().contains("body", query, Case.INSENSITIVE).or().contains("parts.text", query, Case.INSENSITIVE).endGroup()
        .sort("date", Sort.DESCENDING)
        .findAll()

    override fun getPart(id: Long): MmsPart? = Realm.getDefaultInstance()
        .where(MmsPart::class.java)
        .equalTo("id", id)
        .findFirst()

    /**
     * Collects the ids of the thread's MMS messages first, then returns their image and video
     * parts, highest part id first.
     */
    override fun getPartsForConversation(threadId: Long): RealmResults<MmsPart> {
        val realm = Realm.getDefaultInstance()
        val messageIds = realm.where(Message::class.java).equalTo("threadId", threadId)
            .equalTo("type", Message.TYPE_MMS).findAll().map { it.id }
        return realm.where(MmsPart::class.java)
            .`in`("messageId", messageIds.toTypedArray())
            .beginGroup().contains("type", "image/").or().contains("type", "video/").endGroup()
            .sort("id", Sort.DESCENDING)
            .findAll()
    }

    /**
     * Returns null when the part is missing, when the media store inserts no row, or when any step
     * throws.
     */
    override fun savePart(id: Long): Uri? = tryOrNull {
        val part = getPart(id) ?: return@tryOrNull null
        // Images go to Pictures, videos to Movies, and anything else to Downloads through the
        // generic files collection.
        val (collection, directory) = when {
            part.type.startsWith("image/") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI to Environment.DIRECTORY_PICTURES
            part.type.startsWith("video/") -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI to Environment.DIRECTORY_MOVIES
            else -> MediaStore.Files.getContentUri("external") to Environment.DIRECTORY_DOWNLOADS
        }
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(part.type)
        val values = ContentValues().apply {
            // A part with no usable name is named by its id and extension. For example, id 42 with
            // image/jpeg becomes 42.jpg, and a type with no known extension gives 42.bin.
            put(MediaStore.MediaColumns.DISPLAY_NAME, part.name?.takeIf { it.isNotBlank() } ?: "${part.id}.${extension ?: "bin"}")
            put(MediaStore.MediaColumns.MIME_TYPE, part.type)
            // RELATIVE_PATH is only a column from Android Q on, so older releases skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(collection, values) ?: return@tryOrNull null
        resolver.openInputStream(part.getUri())?.use { input ->
            resolver.openOutputStream(uri)?.use { output -> input.copyTo(output) }
        }
        uri
    }

    /**
     * Incoming means the inbox or the all box, for SMS and MMS alike. The first result is the
     * newest.
     */
    override fun getLastIncomingMessage(threadId: Long): RealmResults<Message> = Realm.getDefaultInstance()
        .where(Message::class.java)
        .equalTo("threadId", threadId)
        .beginGroup()
        .equalTo("type", Message.TYPE_SMS).`in`("boxId", arrayOf(Telephony.Sms.MESSAGE_TYPE_INBOX, Telephony.Sms.MESSAGE_TYPE_ALL))
        .or()
        .equalTo("type", Message.TYPE_MMS).`in`("boxId", arrayOf(Telephony.Mms.MESSAGE_BOX_INBOX, Telephony.Mms.MESSAGE_BOX_ALL))
        .endGroup()
        .sort("date", Sort.DESCENDING)
        .findAll()

    override fun getUnreadUnseenMessages(threadId: Long): RealmResults<Message> = Realm.getDefaultInstance()
        .where(Message::class.java)
        .equalTo("threadId", threadId)
        .equalTo("seen", false)
        .equalTo("read", false)
        .sort("date", Sort.ASCENDING)
        .findAll()

    override fun markRead(vararg threadIds: Long) = mark(threadIds, true)

    override fun markUnread(vararg threadIds: Long) = mark(threadIds, false)

    override fun markSeen(threadId: Long) {
        Realm.getDefaultInstance().use { realm ->
            val messages = realm.where(Message::class.java).equalTo("threadId", threadId).equalTo("seen", false).findAll()
            // The query runs before the transaction. Setting seen inside it writes through the
            // live results.
            realm.executeTransaction { messages.forEach { it.seen = true } }
        }
    }

    override fun deleteMessages(vararg messageIds: Long) {
        Realm.getDefaultInstance().use { realm ->
            val messages = realm.where(Message::class.java).`in`("id", messageIds.toTypedArray()).findAll()
            // Each message is removed from the provider before its Realm row goes, because its uri
            // is read from the managed object.
            messages.forEach { message -> tryOrNull { context.contentResolver.delete(message.uri, null, null) } }
            realm.executeTransaction {
                // Thread ids are read before the delete, because deleted Realm objects can no
                // longer be accessed.
                val threadIds = messages.map { it.threadId }.distinct()
                messages.deleteAllFromRealm()
                // Each affected thread gets its newest remaining message as lastMessage, or null
                // once none is left.
                threadIds.forEach { threadId ->
                    realm.where(Conversation::class.java).equalTo("id", threadId).findFirst()?.lastMessage =
                        realm.where(Message::class.java).equalTo("threadId", threadId).sort("date", Sort.DESCENDING).findFirst()
                }
            }
        }
    }

    override fun deleteOldMessages(maxAgeDays: Int) {
        // For example, maxAgeDays 30 removes every message dated more than 30 days before now, and
        // 0 removes everything dated before now.
        val before = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(maxAgeDays.toLong())
        // Only plain ids leave this Realm instance, so no managed object is used after it closes.
        val ids = Realm.getDefaultInstance().use { realm ->
            realm.where(Message::class.java).lessThan("date", before).findAll().map { it.id }
        }
        deleteMessages(*ids.toLongArray())
    }

    /** A thread counts as unread by its last message, so marking unread changes that one only. */
    private fun mark(threadIds: LongArray, read: Boolean) {
        // Marking read updates every message in the thread that is still unread or unseen. Marking
        // unread updates only the newest one. Both set seen, and after the Realm commit the same
        // read and seen values are written to each message's provider row.
        Realm.getDefaultInstance().use { realm ->
            threadIds.forEach { threadId ->
                val messages = realm.where(Message::class.java).equalTo("threadId", threadId)
                    .sort("date", Sort.DESCENDING).findAll().let { if (read) it.filter { m -> !m.read || !m.seen } else it.take(1) }
                realm.executeTransaction {
                    messages.forEach { message ->
                        message.read = read
                        message.seen = true
                    }
                }
                messages.forEach { message ->
                    val values = ContentValues().apply {
                        put(Telephony.Sms.READ, read)
                        put(Telephony.Sms.SEEN, true)
                    }
                    tryOrNull { context.contentResolver.update(message.uri, values, null, null) }
                }
            }
        }
    }
}
