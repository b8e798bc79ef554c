/*
 * Writes colours picked in the theme picker to the per-recipient preferences. Palette picks go to
 * theme(recipientId) and message picks go to themeSms(recipientId).
 */
package messages.chatsms.freechatmsg.activity.themepicker

import com.uber.autodispose.android.lifecycle.scope
import com.uber.autodispose.autoDisposable
import messages.chatsms.freechatmsg.activity.baseactivity.MsgPresenter
import messages.chatsms.freechatmsg.domain.util.Preferences
import javax.inject.Inject
import javax.inject.Named

/** Stores the picked theme colour and message colour of the recipient (0: the app's). */
class ThemePickerPresenter @Inject constructor(
    private val prefs: Preferences,
    @Named("recipientId") private val recipientId: Long
) : MsgPresenter<ThemeViewPickerView, ThemePickerState>(ThemePickerState()) {

    override fun bindIntents(view: ThemeViewPickerView) {
        super.bindIntents(view)

        // Both subscriptions end with the view's lifecycle scope, and each pick is stored at once
        // without changing any state.
        view.themeSelected()
            .autoDisposable(view.scope())
            .subscribe { color -> prefs.theme(recipientId).set(color) }

        view.messageSelected()
            .autoDisposable(view.scope())
            .subscribe { color -> prefs.themeSms(recipientId).set(color) }
    }
}
