package messages.chatsms.freechatmsg.activity.blocking

import io.reactivex.Observable
import messages.chatsms.freechatmsg.activity.baseactivity.MsgContractView

interface BlockedNumbersView : MsgContractView<BlockedNumbersState> {
    /** The id of a blocked number to remove. */
    val unblockAddress: Observable<Long>
    val addAddress: Observable<*>
    /** A number typed in the add dialog. */
    val saveAddress: Observable<String>

    fun showAddDialog()
}
