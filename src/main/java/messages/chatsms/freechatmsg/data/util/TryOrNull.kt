package messages.chatsms.freechatmsg.data.util

/** Runs [body]; an exception gives null, printed when [logError] is set. */
fun <T> tryOrNull(logError: Boolean = true, body: () -> T?): T? = try {
    body()
} catch (e: Exception) {
    if (logError) e.printStackTrace()
    null
}
