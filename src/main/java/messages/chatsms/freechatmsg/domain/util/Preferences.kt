package messages.chatsms.freechatmsg.domain.util

import android.content.Context
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import messages.chatsms.freechatmsg.R
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Preferences @Inject constructor(context: Context, private val rxPrefs: RxSharedPreferences) {

    companion object {
        const val NIGHT_MODE_SYSTEM = 0
        const val NIGHT_MODE_OFF = 1
        const val NIGHT_MODE_ON = 2
        const val NIGHT_MODE_AUTO = 3
    }

    val nightMode: Preference<Int> = rxPrefs.getInteger("nightMode", NIGHT_MODE_SYSTEM)
    val nightStart: Preference<String> = rxPrefs.getString("nightStart", "18:00")
    val nightEnd: Preference<String> = rxPrefs.getString("nightEnd", "6:00")

    private val defaultTheme = context.getColor(R.color.tools_theme)

    /** The theme colour of a recipient (0: the app's), which defaults to the app's. */
    fun theme(recipientId: Long = 0): Preference<Int> {
        val app = rxPrefs.getInteger("theme", defaultTheme)
        return if (recipientId == 0L) app else rxPrefs.getInteger("theme_$recipientId", app.get())
    }
}
