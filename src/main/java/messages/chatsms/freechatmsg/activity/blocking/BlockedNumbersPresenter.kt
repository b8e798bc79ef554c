/*
 * Starts with the repository's blocked numbers. Once bound to a view, it unblocks by id, opens the
 * add dialog on request and blocks typed numbers.
 */
package messages.chatsms.freechatmsg.activity.blocking

import com.uber.autodispose.android.lifecycle.scope
import com.uber.autodispose.autoDisposable
import messages.chatsms.freechatmsg.activity.baseactivity.MsgPresenter
import messages.chatsms.freechatmsg.domain.repository.BlockingRepository
import javax.inject.Inject

class BlockedNumbersPresenter @Inject constructor(
    private val blockingRepo: BlockingRepository
) : MsgPresenter<BlockedNumbersView, BlockedNumbersState>(BlockedNumbersState(blockingRepo.getBlockedNumbers())) {

    override fun bindIntents(view: BlockedNumbersView) {
        super.bindIntents(view)

        // Each id goes straight to the repository; the list updates through its Realm results.
        view.unblockAddress
            .autoDisposable(view.scope())
            .subscribe { blockingRepo.unblockNumber(it) }

        view.addAddress
            .autoDisposable(view.scope())
            .subscribe { view.showAddDialog() }

        // "  555 " is stored as "555"; input of only spaces is dropped before it reaches the
        // repository.
        view.saveAddress
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .autoDisposable(view.scope())
            .subscribe { blockingRepo.blockNumber(it) }
    }
}
