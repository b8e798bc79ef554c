/*
 * The contract for the swipe settings screen: it reports which side was tapped and which action
 * index was picked, and shows the choice list.
 */
package messages.chatsms.freechatmsg.activity.settings.swipe

import io.reactivex.Observable
import messages.chatsms.freechatmsg.activity.baseactivity.MsgContractView

interface SwipeActionsView : MsgContractView<SwipeActionsState> {

    enum class Action { LEFT, RIGHT }

    fun actionClicks(): Observable<Action>
    fun actionSelected(): Observable<Int>

    /** Shows the actions to choose from, [selected] checked. */
    fun showSwipeActions(selected: Int)
}
