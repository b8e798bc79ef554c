package messages.chatsms.freechatmsg.domain.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** A number whose messages are kept out of the inbox: a thread it writes in is marked blocked. */
open class BlockedNumber(
    @PrimaryKey var id: Long = 0,
    var address: String = ""
) : RealmObject()
