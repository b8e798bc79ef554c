/*
 * Top-level response in which the candidates list itself may be null, not just empty.
 */
package messages.chatsms.freechatmsg.api

data class GeminiResponse(val candidates: List<Candidate>?)
