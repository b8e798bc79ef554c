package messages.chatsms.freechatmsg.domain.model

import android.content.ContentUris
import android.net.Uri
import android.provider.Telephony
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey

/**
 * A message of the phone's SMS store: [contentId] is its row there. SMS rows keep that id as
 * their [id]; MMS rows take its negative, so the two never meet.
 */
open class Message(
    @PrimaryKey var id: Long = 0,
    @Index var threadId: Long = 0,
    var contentId: Long = 0,
    var address: String = "",
    var boxId: Int = 0,
    var type: String = TYPE_SMS,
    var date: Long = 0,
    var dateSent: Long = 0,
    var seen: Boolean = false,
    var read: Boolean = false,
    var body: String = "",
    var errorCode: Int = 0,
    var deliveryStatus: Int = Telephony.Sms.STATUS_NONE,
    var subject: String = "",
    var parts: RealmList<MmsPart> = RealmList()
) : RealmObject() {

    companion object {
        const val TYPE_SMS = "sms"
        const val TYPE_MMS = "mms"
    }

    val uri: Uri
        get() = ContentUris.withAppendedId(if (isSms()) Telephony.Sms.CONTENT_URI else Telephony.Mms.CONTENT_URI, contentId)

    fun isSms(): Boolean = type == TYPE_SMS

    val isMe: Boolean
        get() = if (isSms()) {
            boxId != Telephony.Sms.MESSAGE_TYPE_INBOX && boxId != Telephony.Sms.MESSAGE_TYPE_ALL
        } else {
            boxId != Telephony.Mms.MESSAGE_BOX_INBOX && boxId != Telephony.Mms.MESSAGE_BOX_ALL
        }

    val isFailedMessage: Boolean
        get() = if (isSms()) {
            boxId == Telephony.Sms.MESSAGE_TYPE_FAILED || deliveryStatus == Telephony.Sms.STATUS_FAILED
        } else {
            boxId == Telephony.Mms.MESSAGE_BOX_FAILED || errorCode >= Telephony.MmsSms.ERR_TYPE_GENERIC_PERMANENT
        }

    /** The text a list or a notification shows: the body, or an MMS's subject and text parts. */
    val summary: String get() = if (isSms()) body else {
        listOf(subject).plus(parts.mapNotNull { it.text }).filter { it.isNotBlank() }.joinToString("\n")
    }
}
