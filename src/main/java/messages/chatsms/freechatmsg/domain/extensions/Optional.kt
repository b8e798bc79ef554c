/*
 * Wraps a possibly null value in a non-null holder that compares by its value.
 */
package messages.chatsms.freechatmsg.domain.extensions

data class Optional<T>(val value: T?)
