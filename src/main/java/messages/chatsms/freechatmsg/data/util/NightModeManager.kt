/*
 * Turns the night-mode preference into AppCompat's process-wide default night mode. In automatic
 * mode isNight compares the current minute of the day with the nightStart and nightEnd
 * preferences, which are parsed from hour:minute text. Any other preference value follows the
 * system.
 */
package messages.chatsms.freechatmsg.data.util

import androidx.appcompat.app.AppCompatDelegate
import messages.chatsms.freechatmsg.domain.util.Preferences
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NightModeManager @Inject constructor(private val prefs: Preferences) {

    /**
     * Applies the night-mode preference to the whole process. In the automatic mode the current
     * time decides: night from nightStart until nightEnd (the span may pass midnight).
     */
    fun updateCurrentTheme() {
        val mode = when (prefs.nightMode.get()) {
            Preferences.NIGHT_MODE_OFF -> AppCompatDelegate.MODE_NIGHT_NO
            Preferences.NIGHT_MODE_ON -> AppCompatDelegate.MODE_NIGHT_YES
            Preferences.NIGHT_MODE_AUTO -> if (isNight(Calendar.getInstance())) {
                AppCompatDelegate.MODE_NIGHT_YES
            } else {
                AppCompatDelegate.MODE_NIGHT_NO
            }
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    fun isNight(now: Calendar): Boolean {
        val minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        val start = minutes(prefs.nightStart.get())
        val end = minutes(prefs.nightEnd.get())
        // Start is inclusive and end is exclusive. For example, 22:00 to 06:00 gives start 1320
        // and end 360, so 23:30 (1410) is night and 06:00 (360) is not. When start equals end the
        // window is empty.
        return if (start <= end) minute in start until end else minute >= start || minute < end
    }

    private fun minutes(time: String): Int {
        // A part that is not a number throws NumberFormatException, and text with fewer than two
        // parts fails the destructuring.
        val (hour, minute) = time.split(":").map { it.trim().toInt() }
        return hour * 60 + minute
    }
}
