/*
 * Immutable screen state; the presenter replaces it through copy() with new values.
 */
package messages.chatsms.freechatmsg.activity.settings.autodelete

data class DeleteOldMessagesState(
    val isButtonEnabled: Boolean = true,
    val messageCount: Int = 0
)
