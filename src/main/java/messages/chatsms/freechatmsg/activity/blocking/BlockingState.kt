package messages.chatsms.freechatmsg.activity.blocking

/** How many conversations and numbers are blocked. */
data class BlockingState(val blockedMessages: Int = 0, val blockedNumbers: Int = 0)
