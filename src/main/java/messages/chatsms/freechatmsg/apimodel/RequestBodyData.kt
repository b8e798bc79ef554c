/*
 * Request body listing RequestContent blocks; unlike the response models, this list is non-null.
 */
package messages.chatsms.freechatmsg.apimodel

data class RequestBodyData(
    val contents: List<RequestContent>
)
