/*
 * Candidate whose content, finish reason and average log-probability may each be null.
 */
package messages.chatsms.freechatmsg.apimodel

data class Candidate(
    val content: Content?,
    val finishReason: String?,
    val avgLogprobs: Double?
)
