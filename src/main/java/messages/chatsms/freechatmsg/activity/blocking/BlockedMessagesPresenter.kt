/*
 * Starts with the repository's blocked conversations, fetched once when the presenter is built;
 * the view's adapter follows their later changes. Once bound to a view, it opens tapped
 * conversations and unblocks the chosen ones.
 */
package messages.chatsms.freechatmsg.activity.blocking

import com.uber.autodispose.android.lifecycle.scope
import com.uber.autodispose.autoDisposable
import messages.chatsms.freechatmsg.activity.baseactivity.MsgPresenter
import messages.chatsms.freechatmsg.common.Navigator
import messages.chatsms.freechatmsg.domain.interactor.MarkUnblocked
import messages.chatsms.freechatmsg.domain.repository.ConversationRepository
import javax.inject.Inject

class BlockedMessagesPresenter @Inject constructor(
    conversationRepo: ConversationRepository,
    private val navigator: Navigator,
    private val markUnblocked: MarkUnblocked
) : MsgPresenter<BlockedMessagesView, BlockedMessagesState>(BlockedMessagesState(conversationRepo.getBlockedConversations())) {

    override fun bindIntents(view: BlockedMessagesView) {
        super.bindIntents(view)

        view.conversationClicks
            .autoDisposable(view.scope())
            .subscribe { navigator.showConversation(it) }

        // Unblocks first, then clears the selection, which hides the unblock menu item again.
        view.unblockIntent
            .autoDisposable(view.scope())
            .subscribe { threadIds ->
                markUnblocked.execute(threadIds)
                view.clearSelection()
            }
    }
}
