package messages.chatsms.freechatmsg.apimodel

/**
 * Outgoing part: Gson writes it as {"text": ...}.
 */
data class RequestPart(
    val text: String
)
