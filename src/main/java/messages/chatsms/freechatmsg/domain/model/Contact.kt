package messages.chatsms.freechatmsg.domain.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** A contact of the phone's contacts store that a recipient's address matches. */
open class Contact(
    @PrimaryKey var lookupKey: String = "",
    var name: String = "",
    var photoUri: String? = null
) : RealmObject()
