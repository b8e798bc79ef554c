package messages.chatsms.freechatmsg.domain.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** An address of a conversation, keyed by its canonical-address id in the SMS store. */
open class Recipient(
    @PrimaryKey var id: Long = 0,
    var address: String = "",
    var contact: Contact? = null
) : RealmObject() {

    val displayName: String? get() = contact?.name?.takeIf { it.isNotBlank() } ?: address
}
