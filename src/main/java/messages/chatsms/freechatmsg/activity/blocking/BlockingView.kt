/*
 * The two row taps the blocking screen sends, and the navigation calls the presenter makes in
 * answer.
 */
package messages.chatsms.freechatmsg.activity.blocking

import io.reactivex.Observable
import messages.chatsms.freechatmsg.activity.baseactivity.MsgContractView

interface BlockingView : MsgContractView<BlockingState> {
    val blockedMessagesIntent: Observable<*>
    val blockedNumbersIntent: Observable<*>

    fun openBlockedMessages()
    fun openBlockedNumbers()
}
