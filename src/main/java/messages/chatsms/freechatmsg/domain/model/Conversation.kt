package messages.chatsms.freechatmsg.domain.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

/**
 * A thread of the phone's SMS store. What the list shows of its last message (date, snippet,
 * unread, me) follows [lastMessage], which RealmWriter and the sync keep current.
 */
open class Conversation(
    @PrimaryKey var id: Long = 0,
    @Index var archived: Boolean = false,
    @Index var blocked: Boolean = false,
    @Index var pinned: Boolean = false,
    /** A private conversation, kept out of the inbox and its notifications' content. */
    var hidden: Boolean = false,
    /** In the recycle bin: kept out of the inbox until it is recovered or deleted for good. */
    var recycled: Boolean = false,
    var recipients: RealmList<Recipient> = RealmList(),
    var lastMessage: Message? = null,
    var draft: String = "",
    var name: String = ""
) : RealmObject() {

    val date: Long get() = lastMessage?.date ?: 0

    val snippet: String? get() = lastMessage?.summary

    val unread: Boolean get() = lastMessage?.read == false

    val me: Boolean get() = lastMessage?.isMe == true

    val title: String
        get() = name.takeIf { it.isNotBlank() }
            ?: recipients.joinToString { recipient -> recipient.displayName ?: recipient.address }
}
