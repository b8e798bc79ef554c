package messages.chatsms.freechatmsg.activity.conversationinfo

import io.reactivex.Observable
import messages.chatsms.freechatmsg.activity.baseactivity.MsgContractView

interface ConversationInfoView : MsgContractView<ConversationInfoState> {

    /** The id of the recipient tapped. */
    fun recipientClicks(): Observable<Long>
    fun nameClicks(): Observable<*>
    fun nameChanges(): Observable<String>
    fun notificationClicks(): Observable<*>
    fun archiveClicks(): Observable<*>
    fun blockClicks(): Observable<*>
    fun privateClicks(): Observable<*>
    fun deleteClicks(): Observable<*>
    fun confirmDelete(): Observable<*>
    fun recoverClicks(): Observable<*>
    fun deleteForeverClicks(): Observable<*>
    fun confirmDeleteForever(): Observable<*>
    /** The id of the MMS part tapped. */
    fun mediaClicks(): Observable<Long>

    fun showNameDialog(name: String)
    fun showDeleteDialog()
    fun showDeleteForeverDialog()
    fun showToast(message: Int)
}
