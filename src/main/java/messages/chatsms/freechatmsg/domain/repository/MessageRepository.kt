package messages.chatsms.freechatmsg.domain.repository

import android.net.Uri
import io.realm.RealmResults
import messages.chatsms.freechatmsg.domain.model.Message
import messages.chatsms.freechatmsg.domain.model.MmsPart

interface MessageRepository {

    /** A thread's messages, oldest first. */
    fun getMessages(threadId: Long): RealmResults<Message>

    fun getMessage(id: Long): Message?

    /** The messages of [threadIds] whose text holds [query], newest first. */
    fun searchMessages(query: String, threadIds: List<Long>): RealmResults<Message>

    fun getPart(id: Long): MmsPart?

    /** The images and videos of a thread's MMS, newest first. */
    fun getPartsForConversation(threadId: Long): RealmResults<MmsPart>

    /** Copies a part's file into the phone's shared media (Pictures, Movies or Download); null if it fails. */
    fun savePart(id: Long): Uri?

    /** The thread's received messages, newest first. */
    fun getLastIncomingMessage(threadId: Long): RealmResults<Message>

    fun getUnreadUnseenMessages(threadId: Long): RealmResults<Message>

    /** Marks the threads' messages read and seen, in the app and in the phone's SMS store. */
    fun markRead(vararg threadIds: Long)

    fun markUnread(vararg threadIds: Long)

    fun markSeen(threadId: Long)

    /** Deletes messages from the phone's SMS store and from the app. */
    fun deleteMessages(vararg messageIds: Long)

    /** Deletes the messages older than [maxAgeDays] days, as [deleteMessages] does. */
    fun deleteOldMessages(maxAgeDays: Int)
}
