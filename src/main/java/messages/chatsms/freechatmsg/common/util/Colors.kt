package messages.chatsms.freechatmsg.common.util

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import io.reactivex.Observable
import messages.chatsms.freechatmsg.domain.model.Recipient
import messages.chatsms.freechatmsg.domain.util.Preferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Colors @Inject constructor(private val prefs: Preferences) {

    /** A theme colour, with the text colour that reads on it. */
    data class Theme(val theme: Int) {
        val textPrimary: Int = if (ColorUtils.calculateLuminance(theme) > 0.5) Color.BLACK else Color.WHITE
    }

    /** The recipient's own theme colour, else the app's. */
    fun theme(recipient: Recipient? = null): Theme = Theme(prefs.theme(recipient?.id ?: 0).get())

    fun themeObservable(recipient: Recipient? = null): Observable<Theme> =
        prefs.theme(recipient?.id ?: 0).asObservable().map { Theme(it) }
}
