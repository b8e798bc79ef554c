/*
 * Wraps a list of strings held in the items field, declared non-null.
 */
package messages.chatsms.freechatmsg.api

data class ImageResponse(val items: List<String>)
