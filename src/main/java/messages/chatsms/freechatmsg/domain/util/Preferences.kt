package messages.chatsms.freechatmsg.domain.util

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Preferences @Inject constructor(private val rxPrefs: RxSharedPreferences) {

    companion object {
        const val NIGHT_MODE_SYSTEM = 0
        const val NIGHT_MODE_OFF = 1
        const val NIGHT_MODE_ON = 2
        const val NIGHT_MODE_AUTO = 3
    }

    val nightMode: Preference<Int> = rxPrefs.getInteger("nightMode", NIGHT_MODE_SYSTEM)
    val nightStart: Preference<String> = rxPrefs.getString("nightStart", "18:00")
    val nightEnd: Preference<String> = rxPrefs.getString("nightEnd", "6:00")
}
