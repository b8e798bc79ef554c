/*
 * Copies threads and SMS and MMS messages from the phone's providers into the default Realm, and
 * publishes progress through syncProgress. syncMessages reads every provider table into memory
 * first, then rebuilds the Realm copy in one transaction. syncMessage brings in a single message
 * and creates its thread if needed. Both map rows through smsMessage and mmsMessage, resolve
 * recipients through the canonical address tables and contacts through PhoneLookup, and read
 * columns with helpers that give an empty string or 0 for a missing column.
 */
package messages.chatsms.freechatmsg.data.repository

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.Telephony
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.realm.Realm
import messages.chatsms.freechatmsg.data.mapper.CursorToPartImpl
import messages.chatsms.freechatmsg.data.util.tryOrNull
import messages.chatsms.freechatmsg.domain.model.Contact
import messages.chatsms.freechatmsg.domain.model.Conversation
import messages.chatsms.freechatmsg.domain.model.Message
import messages.chatsms.freechatmsg.domain.model.MmsPart
import messages.chatsms.freechatmsg.domain.model.Recipient
import messages.chatsms.freechatmsg.domain.repository.SyncRepository
import messages.chatsms.freechatmsg.domain.repository.SyncRepository.SyncProgress
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SyncRepositoryImpl @Inject constructor(private val context: Context) : SyncRepository {

    /**
     * As a BehaviorSubject it replays the latest value, so a late subscriber sees the current
     * state, starting at Idle.
     */
    private val progress = BehaviorSubject.createDefault<SyncProgress>(SyncProgress.Idle)

    override val syncProgress: Observable<SyncProgress> = progress

    /**
     * Reads the threads, their addresses and messages from the phone's SMS store and replaces the
     * app's copy with them. What only the app knows of a thread (archived, pinned, blocked,
     * private, in the recycle bin, its name) is kept; an SMS draft becomes the thread's draft.
     */
    @Synchronized
    override fun syncMessages() {
        progress.onNext(SyncProgress.Running(0, 0, true))
        try {
            val resolver = context.contentResolver
            val addresses = resolver.rows(CANONICAL_ADDRESSES) { it.long("_id") to it.string("address") }.toMap()
            val threads = resolver.rows(CONVERSATIONS) {
                it.long(Telephony.Threads._ID) to it.string(Telephony.Threads.RECIPIENT_IDS)
            }
            // Only the first draft found for each thread is kept, and draft rows are left out of
            // the message list.
            val drafts = mutableMapOf<Long, String>()
            val sms = resolver.rows(Telephony.Sms.CONTENT_URI) { cursor ->
                if (cursor.int(Telephony.Sms.TYPE) == Telephony.Sms.MESSAGE_TYPE_DRAFT) {
                    drafts.putIfAbsent(cursor.long(Telephony.Sms.THREAD_ID), cursor.string(Telephony.Sms.BODY))
                    null
                } else smsMessage(cursor)
            }.filterNotNull()
            val mms = resolver.rows(Telephony.Mms.CONTENT_URI) { mmsMessage(it) }
            val messages = sms + mms
            // Progress counts every message plus every thread. For example, 300 messages and 20
            // threads give a maximum of 320, and the 300 messages count as done once they are
            // read.
            val max = messages.size + threads.size
            progress.onNext(SyncProgress.Running(messages.size, max, false))

            val contacts = mutableMapOf<String, Contact?>()
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction {
                    // The app-only flags and name of each existing thread are copied into
                    // unmanaged objects, because the managed ones cannot be read after the delete
                    // below.
                    val kept = realm.where(Conversation::class.java).findAll()
                        .associate { it.id to Conversation(archived = it.archived, blocked = it.blocked,
                            pinned = it.pinned, hidden = it.hidden, recycled = it.recycled, name = it.name) }
                    // Every synced table is emptied, so threads and messages that are gone from
                    // the provider disappear here too.
                    realm.delete(Conversation::class.java)
                    realm.delete(Message::class.java)
                    realm.delete(MmsPart::class.java)
                    realm.delete(Recipient::class.java)
                    realm.delete(Contact::class.java)
                    realm.insertOrUpdate(messages)
                    // This finds the newest message of each thread. On a tie maxByOrNull keeps the
                    // first one met, which is an SMS, because SMS rows come first in the list.
                    val lastMessages = messages.groupBy { it.threadId }.mapValues { (_, list) -> list.maxByOrNull { it.date } }
                    threads.forEachIndexed { index, (threadId, recipientIds) ->
                        val recipients = recipientIds.split(" ").mapNotNull { it.toLongOrNull() }.mapNotNull { id ->
                            val address = addresses[id] ?: return@mapNotNull null
                            Recipient(id, address, contacts.getOrPut(address) { contact(resolver, address) })
                        }
                        // A thread seen for the first time gets every flag false, an empty name,
                        // and its SMS draft if there is one.
                        val old = kept[threadId]
                        // lastMessage must be the managed copy inserted above, so it is looked up
                        // by id rather than taken from the unmanaged list.
                        val conversation = Conversation(
                            id = threadId,
                            archived = old?.archived ?: false,
                            blocked = old?.blocked ?: false,
                            pinned = old?.pinned ?: false,
                            hidden = old?.hidden ?: false,
                            recycled = old?.recycled ?: false,
                            name = old?.name ?: "",
                            draft = drafts[threadId] ?: "",
                            lastMessage = lastMessages[threadId]?.let { last ->
                                realm.where(Message::class.java).equalTo("id", last.id).findFirst()
                            }
                        )
                        conversation.recipients.addAll(recipients)
                        realm.insertOrUpdate(conversation)
                        // For example, with 300 messages the third thread reports 303 done.
                        progress.onNext(SyncProgress.Running(messages.size + index + 1, max, false))
                    }
                }
            }
        } finally {
            // Idle is published after success and after an exception alike, so subscribers are not
            // left at Running. The exception still propagates.
            progress.onNext(SyncProgress.Idle)
        }
    }

    override fun syncMessage(uri: Uri): Message? {
        val resolver = context.contentResolver
        // The uri's authority picks the mapper. A uri with no row returns null without touching
        // Realm.
        val message = resolver.rows(uri) { if (uri.authority == "mms") mmsMessage(it) else smsMessage(it) }.firstOrNull() ?: return null
        val byThreadId = "${Telephony.Threads._ID} = ?"
        val recipientIds = resolver.rows(CONVERSATIONS, byThreadId, arrayOf("${message.threadId}")) {
            it.string(Telephony.Threads.RECIPIENT_IDS)
        }.firstOrNull().orEmpty()
        val recipients = recipientIds.split(" ").mapNotNull { it.toLongOrNull() }.mapNotNull { id ->
            resolver.rows(Uri.withAppendedPath(CANONICAL_ADDRESS, "$id")) { it.string("address") }.firstOrNull()
                ?.let { address -> Recipient(id, address, contact(resolver, address)) }
        }
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                // A thread is created with its recipients only when Realm has none. An existing
                // thread keeps its flags and recipients.
                val conversation = realm.where(Conversation::class.java).equalTo("id", message.threadId).findFirst()
                    ?: realm.copyToRealmOrUpdate(Conversation(id = message.threadId).apply { this.recipients.addAll(recipients) })
                val managed = realm.copyToRealmOrUpdate(message)
                // lastMessage moves to this message only when it is at least as new, so syncing an
                // older message leaves it alone. A thread with no last message counts as date 0.
                if (managed.date >= (conversation.lastMessage?.date ?: 0)) conversation.lastMessage = managed
            }
        }
        return message
    }

    private fun smsMessage(cursor: Cursor) = Message(
        id = cursor.long(Telephony.Sms._ID),
        contentId = cursor.long(Telephony.Sms._ID),
        threadId = cursor.long(Telephony.Sms.THREAD_ID),
        address = cursor.string(Telephony.Sms.ADDRESS),
        boxId = cursor.int(Telephony.Sms.TYPE),
        type = Message.TYPE_SMS,
        date = cursor.long(Telephony.Sms.DATE),
        dateSent = cursor.long(Telephony.Sms.DATE_SENT),
        read = cursor.int(Telephony.Sms.READ) == 1,
        seen = cursor.int(Telephony.Sms.SEEN) == 1,
        body = cursor.string(Telephony.Sms.BODY),
        errorCode = cursor.int(Telephony.Sms.ERROR_CODE),
        deliveryStatus = cursor.int(Telephony.Sms.STATUS)
    )

    private fun mmsMessage(cursor: Cursor): Message {
        val contentId = cursor.long(Telephony.Mms._ID)
        val boxId = cursor.int(Telephony.Mms.MESSAGE_BOX)
        // the sender of a received MMS, else its first recipient
        val addressType = if (boxId == Telephony.Mms.MESSAGE_BOX_INBOX) PDU_FROM else PDU_TO
        // An MMS with no address row of the wanted type gets an empty address.
        val address = context.contentResolver.rows(Uri.parse("content://mms/$contentId/addr")) {
            if (it.int(Telephony.Mms.Addr.TYPE) == addressType) it.string(Telephony.Mms.Addr.ADDRESS) else null
        }.filterNotNull().firstOrNull() ?: ""
        // Parts are queried by the provider id and linked by the negated id that the message also
        // uses, which getPartsForConversation relies on.
        val parts = context.contentResolver.rows(CursorToPartImpl.CONTENT_URI, "${Telephony.Mms.Part.MSG_ID} = ?", arrayOf("$contentId")) {
            MmsPart(
                id = it.long(Telephony.Mms.Part._ID),
                messageId = -contentId,
                type = it.string(Telephony.Mms.Part.CONTENT_TYPE),
                name = it.string(Telephony.Mms.Part.NAME).takeIf { name -> name.isNotEmpty() },
                text = it.string(Telephony.Mms.Part.TEXT).takeIf { text -> text.isNotEmpty() }
            )
        }
        // id is the negated provider id, so an MMS never shares an id with an SMS, whose id is its
        // positive _ID. The MMS provider keeps dates in seconds, so date and dateSent are
        // multiplied by 1000 to match SMS milliseconds; for example, 5 becomes 5000.
        return Message(
            id = -contentId,
            contentId = contentId,
            threadId = cursor.long(Telephony.Mms.THREAD_ID),
            address = address,
            boxId = boxId,
            type = Message.TYPE_MMS,
            date = cursor.long(Telephony.Mms.DATE) * 1000,
            dateSent = cursor.long(Telephony.Mms.DATE_SENT) * 1000,
            read = cursor.int(Telephony.Mms.READ) == 1,
            seen = cursor.int(Telephony.Mms.SEEN) == 1,
            subject = cursor.string(Telephony.Mms.SUBJECT),
            errorCode = cursor.int(Telephony.Mms.STATUS)
        ).apply { this.parts.addAll(parts) }
    }

    /**
     * Returns the first PhoneLookup match for the address, or null when there is none or the
     * lookup throws. Errors here are not printed.
     */
    private fun contact(resolver: ContentResolver, address: String): Contact? = tryOrNull(false) {
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(address))
        resolver.rows(uri) {
            Contact(
                lookupKey = it.string(ContactsContract.PhoneLookup.LOOKUP_KEY),
                name = it.string(ContactsContract.PhoneLookup.DISPLAY_NAME),
                photoUri = it.string(ContactsContract.PhoneLookup.PHOTO_URI).takeIf { uri -> uri.isNotEmpty() }
            )
        }.firstOrNull()
    }

    /**
     * A null cursor or any exception gives an empty list, and use closes the cursor either way.
     */
    private fun <T> ContentResolver.rows(
        uri: Uri, selection: String? = null, args: Array<String>? = null, map: (Cursor) -> T
    ): List<T> = tryOrNull {
        // moveToNext both advances the cursor and ends the sequence, so map reads each row before
        // the next step. toList forces the whole sequence while the cursor is still open.
        query(uri, null, selection, args, null)?.use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor else null }.map(map).toList()
        }
    } ?: emptyList()

    /**
     * A column missing from the cursor, or a null value, reads as an empty string. The long and
     * int helpers below give 0 instead.
     */
    private fun Cursor.string(column: String): String =
        getColumnIndex(column).takeIf { it >= 0 }?.let { getString(it) } ?: ""

    private fun Cursor.long(column: String): Long = getColumnIndex(column).takeIf { it >= 0 }?.let { getLong(it) } ?: 0

    private fun Cursor.int(column: String): Int = getColumnIndex(column).takeIf { it >= 0 }?.let { getInt(it) } ?: 0

    companion object {
        private val CONVERSATIONS: Uri = Uri.parse("content://mms-sms/conversations?simple=true")
        private val CANONICAL_ADDRESSES: Uri = Uri.parse("content://mms-sms/canonical-addresses")
        private val CANONICAL_ADDRESS: Uri = Uri.parse("content://mms-sms/canonical-address")
        /**
         * These are the address types mmsMessage matches: PDU_FROM for inbox MMS, PDU_TO for all
         * others.
         */
        private const val PDU_FROM = 137
        private const val PDU_TO = 151
    }
}
