/*
 * Request body holding a list of GeminiContent blocks, each with its own parts.
 */
package messages.chatsms.freechatmsg.api

data class GeminiRequest(
    val contents:List<GeminiContent>
)
