/*
 * Single part with nullable text, so consumers must handle a missing value.
 */
package messages.chatsms.freechatmsg.apimodel

data class Part(
    val text: String?
)
