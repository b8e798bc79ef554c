/*
 * Content block with a nullable list of parts and a nullable role string.
 */
package messages.chatsms.freechatmsg.apimodel

data class Content(
    val parts: List<Part>?,
    val role: String?
)
