package messages.chatsms.freechatmsg.api

/**
 * One text part of a request or response content; Gson maps the JSON key "text".
 */
data class GeminiPart(val text: String)
