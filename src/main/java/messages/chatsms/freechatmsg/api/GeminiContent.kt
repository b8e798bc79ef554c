/*
 * Groups an ordered list of GeminiPart values into one content block.
 */
package messages.chatsms.freechatmsg.api

data class GeminiContent(val parts: List<GeminiPart>)
