/*
 * Holds the content Uri of the MMS parts table.
 */
package messages.chatsms.freechatmsg.data.mapper

import android.net.Uri

class CursorToPartImpl {
    companion object {
        val CONTENT_URI: Uri = Uri.parse("content://mms/part")
    }
}
