/*
 * Response wrapper in which every field, usage metadata and identifiers included, is nullable.
 */
package messages.chatsms.freechatmsg.apimodel

data class ApiResponse(
    val candidates: List<Candidate>?,
    val usageMetadata: UsageMetadata?,
    val modelVersion: String?,
    val responseId: String?
)
