/*
 * Shows the blocked numbers from BlockedNumbersPresenter. The add button sends on addAddress, and
 * the presenter answers with showAddDialog. The dialog's block button sends the typed text on
 * saveAddress, which the presenter trims and stores. A row's unblock button reaches the presenter
 * through unblockAddress, and the adapter follows the repository's results as they change.
 */
package messages.chatsms.freechatmsg.activity.blocking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.MsgController
import messages.chatsms.freechatmsg.databinding.BlockedNumbersAddDialogBinding
import messages.chatsms.freechatmsg.databinding.BlockedNumbersControllerBinding
import messages.chatsms.freechatmsg.injection.appComponent
import javax.inject.Inject

/** The blocked numbers: add one through a dialog, remove one with its button. */
class BlockedNumbersController :
    MsgController<BlockedNumbersView, BlockedNumbersState, BlockedNumbersPresenter>(), BlockedNumbersView {

    @Inject override lateinit var presenter: BlockedNumbersPresenter
    @Inject lateinit var adapter: BlockedNumbersAdapter

    lateinit var binding: BlockedNumbersControllerBinding

    override val unblockAddress: Subject<Long> get() = adapter.unblockClicks
    override val addAddress: Subject<Unit> = PublishSubject.create()
    override val saveAddress: Subject<String> = PublishSubject.create()

    init {
        // Injected at construction, so presenter exists before MsgController's onDestroy calls
        // onCleared.
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        binding = BlockedNumbersControllerBinding.inflate(inflater, container, false)
        binding.numbers.layoutManager = LinearLayoutManager(inflater.context)
        binding.numbers.adapter = adapter
        binding.add.setOnClickListener { addAddress.onNext(Unit) }
        return binding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.bindIntents(this)
        setTitle(R.string.blocked_numbers_title)
        showBackButton(true)
    }

    /**
     * updateData ignores the same results given again.
     */
    override fun render(state: BlockedNumbersState) = adapter.updateData(state.numbers)

    override fun showAddDialog() {
        // A new binding for each dialog, so its input always starts empty.
        val dialog = BlockedNumbersAddDialogBinding.inflate(LayoutInflater.from(activity))
        // The block button sends the raw text, leaving trimming and the dropping of empty input to
        // the presenter; cancel sends nothing.
        AlertDialog.Builder(activity!!)
            .setTitle(R.string.blocked_numbers_dialog_title)
            .setView(dialog.root)
            .setPositiveButton(R.string.blocked_numbers_dialog_block) { _, _ -> saveAddress.onNext(dialog.input.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
