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

    /** The recipient's own theme colour, else (automatic contact colours) one of [MATERIAL_COLORS] by its address, else the app's. */
    fun theme(recipient: Recipient? = null): Theme = prefs.theme(recipient?.id ?: 0).let { own ->
        if (recipient == null || recipient.id != 0L && own.isSet || !prefs.autoColor.get()) Theme(own.get())
        else Theme(MATERIAL_COLORS[Math.floorMod(recipient.address.hashCode(), MATERIAL_COLORS.size)][3])
    }

    fun themeObservable(recipient: Recipient? = null): Observable<Theme> =
        prefs.theme(recipient?.id ?: 0).asObservable().map { Theme(it) }

    /** The theme colour of a recipient id (0: the app's). */
    fun themeColor(recipientId: Long): Int = prefs.theme(recipientId).get()

    /** The message colour of a recipient id (0: the app's). */
    fun themeSms(recipientId: Long): Int = prefs.themeSms(recipientId).get()

    val materialColors: List<List<Int>> get() = MATERIAL_COLORS

    companion object {
        /** The Material Design palettes, shades 300 to 800 each. */
        val MATERIAL_COLORS: List<List<Int>> = listOf(
            "E57373 EF5350 F44336 E53935 D32F2F C62828", // red
            "F06292 EC407A E91E63 D81B60 C2185B AD1457", // pink
            "BA68C8 AB47BC 9C27B0 8E24AA 7B1FA2 6A1B9A", // purple
            "9575CD 7E57C2 673AB7 5E35B1 512DA8 4527A0", // deep purple
            "7986CB 5C6BC0 3F51B5 3949AB 303F9F 283593", // indigo
            "64B5F6 42A5F5 2196F3 1E88E5 1976D2 1565C0", // blue
            "4FC3F7 29B6F6 03A9F4 039BE5 0288D1 0277BD", // light blue
            "4DD0E1 26C6DA 00BCD4 00ACC1 0097A7 00838F", // cyan
            "4DB6AC 26A69A 009688 00897B 00796B 00695C", // teal
            "81C784 66BB6A 4CAF50 43A047 388E3C 2E7D32", // green
            "AED581 9CCC65 8BC34A 7CB342 689F38 558B2F", // light green
            "DCE775 D4E157 CDDC39 C0CA33 AFB42B 9E9D24", // lime
            "FFF176 FFEE58 FFEB3B FDD835 FBC02D F9A825", // yellow
            "FFD54F FFCA28 FFC107 FFB300 FFA000 FF8F00", // amber
            "FFB74D FFA726 FF9800 FB8C00 F57C00 EF6C00", // orange
            "FF8A65 FF7043 FF5722 F4511E E64A19 D84315", // deep orange
            "A1887F 8D6E63 795548 6D4C41 5D4037 4E342E", // brown
            "E0E0E0 BDBDBD 9E9E9E 757575 616161 424242", // grey
            "90A4AE 78909C 607D8B 546E7A 455A64 37474F" // blue grey
        ).map { palette -> palette.split(" ").map { Color.parseColor("#$it") } }
    }
}
