package messages.chatsms.freechatmsg.domain.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** A message written in the compose screen, sent to [recipients] when [date] comes. [attachments] are uris. */
open class ScheduledMessage(
    @PrimaryKey var id: Long = 0,
    var date: Long = 0,
    var recipients: RealmList<String> = RealmList(),
    var body: String = "",
    var attachments: RealmList<String> = RealmList()
) : RealmObject()
