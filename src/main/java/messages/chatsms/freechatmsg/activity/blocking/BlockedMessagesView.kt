package messages.chatsms.freechatmsg.activity.blocking

import io.reactivex.Observable
import messages.chatsms.freechatmsg.activity.baseactivity.MsgContractView

interface BlockedMessagesView : MsgContractView<BlockedMessagesState> {
    /** A tapped conversation, to open. */
    val conversationClicks: Observable<Long>
    /** The selected conversations, to unblock. */
    val unblockIntent: Observable<List<Long>>

    fun clearSelection()
}
