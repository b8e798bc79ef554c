/*
 * Shows two rows with the counts from BlockingState. A tap on either row sends on its intent
 * subject, and the presenter calls openBlockedMessages or openBlockedNumbers in return. The
 * matching controller is then pushed onto this controller's router, and back pops it again through
 * ActBlocking.
 */
package messages.chatsms.freechatmsg.activity.blocking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.RouterTransaction
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.MsgController
import messages.chatsms.freechatmsg.databinding.BlockingControllerBinding
import messages.chatsms.freechatmsg.injection.appComponent
import javax.inject.Inject

/** The blocking screen: a row for the blocked conversations and one for the blocked numbers, with their counts. */
class BlockingController : MsgController<BlockingView, BlockingState, BlockingPresenter>(), BlockingView {

    @Inject override lateinit var presenter: BlockingPresenter

    lateinit var binding: BlockingControllerBinding

    override val blockedMessagesIntent: Subject<Unit> = PublishSubject.create()
    override val blockedNumbersIntent: Subject<Unit> = PublishSubject.create()

    init {
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        binding = BlockingControllerBinding.inflate(inflater, container, false)
        binding.blockedMessages.setOnClickListener { blockedMessagesIntent.onNext(Unit) }
        binding.blockedNumbers.setOnClickListener { blockedNumbersIntent.onNext(Unit) }
        return binding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Bound on each attach, so the count subscriptions start again each time.
        presenter.bindIntents(this)
        setTitle(R.string.blocking_title)
        showBackButton(true)
    }

    override fun render(state: BlockingState) {
        // Counts are shown as text; for example, BlockingState(3, 1) shows 3 and 1.
        binding.blockedMessages.setSummary(state.blockedMessages.toString())
        binding.blockedNumbers.setSummary(state.blockedNumbers.toString())
    }

    /**
     * A new controller for each tap, pushed onto the router that holds this one.
     */
    override fun openBlockedMessages() = router.pushController(RouterTransaction.with(BlockedMessagesController()))

    override fun openBlockedNumbers() = router.pushController(RouterTransaction.with(BlockedNumbersController()))
}
