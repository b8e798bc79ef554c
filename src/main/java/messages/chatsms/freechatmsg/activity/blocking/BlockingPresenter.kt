/*
 * Keeps the counts of blocked conversations and blocked numbers. While the view is bound, both
 * repository results are watched, and each emission replaces one count through newState. The two
 * row taps are turned into navigation calls on the view.
 */
package messages.chatsms.freechatmsg.activity.blocking

import com.uber.autodispose.android.lifecycle.scope
import com.uber.autodispose.autoDisposable
import messages.chatsms.freechatmsg.activity.baseactivity.MsgPresenter
import messages.chatsms.freechatmsg.data.repository.asObservable
import messages.chatsms.freechatmsg.domain.repository.BlockingRepository
import messages.chatsms.freechatmsg.domain.repository.ConversationRepository
import javax.inject.Inject

/**
 * Both counts show 0 until the first results arrive.
 */
class BlockingPresenter @Inject constructor(
    private val conversationRepo: ConversationRepository,
    private val blockingRepo: BlockingRepository
) : MsgPresenter<BlockingView, BlockingState>(BlockingState()) {

    override fun bindIntents(view: BlockingView) {
        super.bindIntents(view)

        // Each stream copies only its own field, so updating one count keeps the other; for
        // example, (3, 1) followed by 4 numbers becomes (3, 4).
        conversationRepo.getBlockedConversations().asObservable()
            .autoDisposable(view.scope())
            .subscribe { newState { copy(blockedMessages = it.size) } }

        blockingRepo.getBlockedNumbers().asObservable()
            .autoDisposable(view.scope())
            .subscribe { newState { copy(blockedNumbers = it.size) } }

        view.blockedMessagesIntent
            .autoDisposable(view.scope())
            .subscribe { view.openBlockedMessages() }

        view.blockedNumbersIntent
            .autoDisposable(view.scope())
            .subscribe { view.openBlockedNumbers() }
    }
}
