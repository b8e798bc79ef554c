package messages.chatsms.freechatmsg.domain.model

import android.content.ContentUris
import android.net.Uri
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import messages.chatsms.freechatmsg.data.mapper.CursorToPartImpl

/** One part of an MMS: [type] is its MIME type, [text] the text of a text part. */
open class MmsPart(
    @PrimaryKey var id: Long = 0,
    var messageId: Long = 0,
    var type: String = "",
    var name: String? = null,
    var text: String? = null
) : RealmObject() {

    fun getUri(): Uri = ContentUris.withAppendedId(CursorToPartImpl.CONTENT_URI, id)
}
