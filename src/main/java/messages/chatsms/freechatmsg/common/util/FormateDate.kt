/*
 * Formats a message time for the conversation list in the default locale. The closer the time is
 * to now, the shorter the pattern it picks.
 */
package messages.chatsms.freechatmsg.common.util

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FormateDate @Inject constructor(private val context: Context) {

    /** The time for today, the day and month for this year, else the full date. */
    fun getConversationTimestamp(date: Long): String {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = date }
        val pattern = when {
            now.get(Calendar.YEAR) != then.get(Calendar.YEAR) -> "d/M/yy"
            // The day of year is only compared once the years match, so a time in another year
            // always takes d/M/yy. A later day this year takes d MMM, just as an earlier one does.
            now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR) -> "d MMM"
            // Follows the device's 12- or 24-hour system setting.
            DateFormat.is24HourFormat(context) -> "HH:mm"
            else -> "h:mm a"
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(then.time)
    }
}
