/*
 * One candidate wrapping nullable content, so callers must null-check before reading its parts.
 */
package messages.chatsms.freechatmsg.api

data class Candidate(val content: GeminiContent?)
