/*
 * Pairs a nullable modality name with a nullable token count.
 */
package messages.chatsms.freechatmsg.apimodel

data class TokenDetails(
    val modality: String?,
    val tokenCount: Int?
)
