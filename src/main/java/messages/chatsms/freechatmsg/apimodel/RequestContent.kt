/*
 * One request content block holding a non-null list of RequestPart entries.
 */
package messages.chatsms.freechatmsg.apimodel

data class RequestContent(
    val parts: List<RequestPart>
)
