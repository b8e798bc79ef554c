package messages.chatsms.freechatmsg.activity.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.ColorUtils
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.common.util.Colors
import messages.chatsms.freechatmsg.domain.util.Preferences
import messages.chatsms.freechatmsg.injection.appComponent
import javax.inject.Inject

/**
 * A switch in the app's theme colour when on; off and disabled colours come from the theme
 * attributes switchThumb* / switchTrack*, else from the *Light colours.
 */
class MsgAllSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchCompat(context, attrs) {

    @Inject lateinit var colors: Colors
    @Inject lateinit var prefs: Preferences

    init {
        if (!isInEditMode) {
            appComponent.inject(this)
            val theme = colors.theme().theme
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            )
            thumbTintList = ColorStateList(states, intArrayOf(
                themeColor(R.attr.switchThumbDisabled, R.color.switchThumbDisabledLight),
                theme,
                themeColor(R.attr.switchThumbEnabled, R.color.switchThumbEnabledLight)
            ))
            trackTintList = ColorStateList(states, intArrayOf(
                themeColor(R.attr.switchTrackDisabled, R.color.switchTrackDisabledLight),
                ColorUtils.setAlphaComponent(theme, 0x4D),
                themeColor(R.attr.switchTrackEnabled, R.color.switchTrackEnabledLight)
            ))
        }
    }

    private fun themeColor(attr: Int, fallback: Int): Int {
        val a = context.obtainStyledAttributes(intArrayOf(attr))
        val color = a.getColor(0, context.getColor(fallback))
        a.recycle()
        return color
    }
}
