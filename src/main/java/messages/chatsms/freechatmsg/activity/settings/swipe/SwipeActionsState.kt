/*
 * Label and drawable id for each swipe side; an icon of 0 means none.
 */
package messages.chatsms.freechatmsg.activity.settings.swipe

import androidx.annotation.DrawableRes

data class SwipeActionsState(
    @DrawableRes val leftIcon: Int = 0,
    val leftLabel: String = "",
    @DrawableRes val rightIcon: Int = 0,
    val rightLabel: String = ""
)
