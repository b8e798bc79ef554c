/*
 * The theme picker's contract: streams of palette, message and HSV colour picks and of clear and
 * apply taps, plus a setter for the shown theme colour.
 */
package messages.chatsms.freechatmsg.activity.themepicker

import io.reactivex.Observable
import messages.chatsms.freechatmsg.activity.baseactivity.MsgContractView

interface ThemeViewPickerView : MsgContractView<ThemePickerState> {

    fun themeSelected(): Observable<Int>

    fun messageSelected(): Observable<Int>

    fun hsvThemeSelected(): Observable<Int>

    fun clearHsvThemeClicks(): Observable<*>

    fun applyHsvThemeClicks(): Observable<*>

    fun setCurrentTheme(color: Int)
}
