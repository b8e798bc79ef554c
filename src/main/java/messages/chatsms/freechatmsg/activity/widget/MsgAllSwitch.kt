/*
 * A switch whose thumb and track tints are built once, at construction, from the injected theme
 * colour and fixed colour resources.
 */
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

/** A switch in the app's theme colour when on; off and disabled it takes the *Light colours. */
class MsgAllSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchCompat(context, attrs) {

    @Inject lateinit var colors: Colors
    @Inject lateinit var prefs: Preferences

    init {
        if (!isInEditMode) {
            appComponent.inject(this)
            val theme = colors.theme().theme
            // ColorStateList uses the first state set that matches. A disabled switch therefore
            // takes the disabled colours even when checked, and the empty set catches a switch
            // that is enabled and unchecked.
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            )
            thumbTintList = ColorStateList(states, intArrayOf(
                context.getColor(R.color.switchThumbDisabledLight),
                theme,
                context.getColor(R.color.switchThumbEnabledLight)
            ))
            trackTintList = ColorStateList(states, intArrayOf(
                context.getColor(R.color.switchTrackDisabledLight),
                ColorUtils.setAlphaComponent(theme, 0x4D),
                context.getColor(R.color.switchTrackEnabledLight)
            ))
        }
    }
}
