/*
 * Keeps the swipe-actions settings screen in step with the two swipe preferences and writes the
 * user's choice back. The init block turns every current and later value of each preference into a
 * label from the settings_swipe_actions array and an icon in the state. bindIntents opens the
 * choice list with the tapped side's stored value, then saves the picked action under the side
 * that was last tapped.
 */
package messages.chatsms.freechatmsg.activity.settings.swipe

import android.content.Context
import com.uber.autodispose.android.lifecycle.scope
import com.uber.autodispose.autoDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.withLatestFrom
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.MsgPresenter
import messages.chatsms.freechatmsg.domain.util.Preferences
import javax.inject.Inject

/** The left and right swipe actions of the inbox, stored in [Preferences]. */
class SwipeActionsPresenter @Inject constructor(
    context: Context,
    private val prefs: Preferences
) : MsgPresenter<SwipeActionsView, SwipeActionsState>(SwipeActionsState()) {

    init {
        val labels = context.resources.getStringArray(R.array.settings_swipe_actions)
        // Each stored value is used as an index into labels, so it must lie within the array's
        // range; iconFor gives 0 for values it does not list.
        disposables += prefs.swipeLeft.asObservable()
            .subscribe { action -> newState { copy(leftLabel = labels[action], leftIcon = iconFor(action)) } }
        disposables += prefs.swipeRight.asObservable()
            .subscribe { action -> newState { copy(rightLabel = labels[action], rightIcon = iconFor(action)) } }
    }

    override fun bindIntents(view: SwipeActionsView) {
        super.bindIntents(view)

        view.actionClicks()
            .map { side -> preference(side).get() }
            .autoDisposable(view.scope())
            .subscribe(view::showSwipeActions)

        view.actionSelected()
            .withLatestFrom(view.actionClicks())
            .autoDisposable(view.scope())
            .subscribe { (action, side) -> preference(side).set(action) }
    }

    private fun preference(side: SwipeActionsView.Action) =
        if (side == SwipeActionsView.Action.LEFT) prefs.swipeLeft else prefs.swipeRight

    private fun iconFor(action: Int) = when (action) {
        Preferences.SWIPE_ACTION_ARCHIVE -> R.drawable.ic_archive
        Preferences.SWIPE_ACTION_DELETE -> R.drawable.ic_delete
        Preferences.SWIPE_ACTION_BLOCK -> R.drawable.ic_block
        Preferences.SWIPE_ACTION_CALL -> R.drawable.ic_call
        Preferences.SWIPE_ACTION_READ -> R.drawable.ic_markallread
        Preferences.SWIPE_ACTION_UNREAD -> R.drawable.ic_markunread
        else -> 0
    }
}
