package messages.chatsms.freechatmsg.apimodel

/**
 * Token counts of a response; every field is nullable, like the rest of ApiResponse.
 */
data class UsageMetadata(
    val promptTokenCount: Int?,
    val candidatesTokenCount: Int?,
    val totalTokenCount: Int?,
    val promptTokensDetails: List<TokenDetails>?
)
