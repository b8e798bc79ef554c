/*
 * Shows one thread's info screen as a Conductor controller. It builds its dependency graph in
 * init, lays the adapter's list out in a three-column grid, and binds the presenter to itself in
 * onCreateView. Taps leave the adapter as subjects that this class returns from the view methods,
 * while dialog answers go out on the controller's own subjects. The presenter answers through
 * render, the dialog calls and showToast. The binding exists only after onCreateView, so onAttach
 * relies on that call coming first.
 */
package messages.chatsms.freechatmsg.activity.conversationinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.bluelinelabs.conductor.RouterTransaction
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.MsgController
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.activity.conversationinfo.injection.ConversationInfoModule
import messages.chatsms.freechatmsg.activity.themepicker.ThemePickerController
import messages.chatsms.freechatmsg.databinding.ConversationInfoControllerBinding
import messages.chatsms.freechatmsg.databinding.TextInputDialogBinding
import messages.chatsms.freechatmsg.injection.appComponent
import javax.inject.Inject

/**
 * The default value gives the class a Kotlin-generated no-argument constructor.
 */
class ConversationInfoController(val threadId: Long = 0) :
    MsgController<ConversationInfoView, ConversationInfoState, ConversationInfoPresenter>(), ConversationInfoView {

    @Inject override lateinit var presenter: ConversationInfoPresenter

    private lateinit var binding: ConversationInfoControllerBinding
    private val adapter = ConversationInfoAdapter()
    private val nameChanges: Subject<String> = PublishSubject.create()
    private val confirmDelete: Subject<Unit> = PublishSubject.create()
    private val confirmDeleteForever: Subject<Unit> = PublishSubject.create()

    /**
     * Injection runs in the constructor, so the presenter exists before onCreateView binds it.
     */
    init {
        appComponent
            .conversationInfoBuilder()
            .conversationInfoModule(ConversationInfoModule(this))
            .build()
            .inject(this)

        // The theme button pushes the theme picker for that recipient onto this router directly,
        // without the presenter. Back then returns here.
        adapter.themeClicks.subscribe { router.pushController(RouterTransaction.with(ThemePickerController(it))) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        binding = ConversationInfoControllerBinding.inflate(inflater, container, false)
        // recipients and the settings span the row; the media fill it three to a row
        binding.recyclerView.layoutManager = GridLayoutManager(container.context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Example: with 2 recipients, positions 0 to 2 each take all 3 spans, and the
                // media after them sit three to a row.
                override fun getSpanSize(position: Int): Int =
                    if (adapter.getItemViewType(position) == ConversationInfoAdapter.VIEW_MEDIA) 1 else 3
            }
        }
        binding.recyclerView.adapter = adapter
        // Called each time a view is created, after the adapter is in place, so the first render
        // has a list to fill.
        presenter.bindIntents(this)
        return binding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        setTitle(R.string.info_title)
        showBackButton(true)
        // The native ad when its remote switch is on; a no-fill or premium hides it.
        Util.staticNativeId = ""
        // The remote value defaults to on. Any other value hides the ad row and skips loading.
        binding.mainADLay.isVisible = PrefUtil.getString("conversationInfoNativeOnOff", "on") == "on"
        // The ad loads into rlNative and receives mainADLay as the row it may hide.
        if (binding.mainADLay.isVisible) AdInflater().showAdmobNativeBig(activity!!, binding.rlNative, PrefUtil.getString("conversationInfoNativeAdmob", ""), binding.mainADLay)
    }

    override fun render(state: ConversationInfoState) {
        // An error state closes the whole activity and leaves the list as it was.
        if (state.hasError) {
            activity?.finish()
            return
        }
        adapter.state = state
    }

    override fun recipientClicks(): Observable<Long> = adapter.recipientClicks
    override fun nameClicks(): Observable<*> = adapter.nameClicks
    /**
     * Text the user confirms in the name dialog, sent as typed, even when empty.
     */
    override fun nameChanges(): Observable<String> = nameChanges
    override fun notificationClicks(): Observable<*> = adapter.notificationClicks
    override fun archiveClicks(): Observable<*> = adapter.archiveClicks
    override fun blockClicks(): Observable<*> = adapter.blockClicks
    override fun privateClicks(): Observable<*> = adapter.privateClicks
    override fun deleteClicks(): Observable<*> = adapter.deleteClicks
    /**
     * Emits only after the user confirms the move to the recycle bin, separate from the raw
     * deleteClicks.
     */
    override fun confirmDelete(): Observable<*> = confirmDelete
    override fun recoverClicks(): Observable<*> = adapter.recoverClicks
    override fun deleteForeverClicks(): Observable<*> = adapter.deleteForeverClicks
    override fun confirmDeleteForever(): Observable<*> = confirmDeleteForever
    override fun mediaClicks(): Observable<Long> = adapter.mediaClicks

    /**
     * Prefills the current name. OK sends the field's text on nameChanges and cancel sends
     * nothing. Without an activity, no dialog is shown.
     */
    override fun showNameDialog(name: String) {
        val activity = activity ?: return
        val input = TextInputDialogBinding.inflate(LayoutInflater.from(activity))
        input.field.setText(name)
        input.field.setHint(R.string.info_name)
        AlertDialog.Builder(activity)
            .setTitle(R.string.info_name)
            .setView(input.root)
            .setPositiveButton(android.R.string.ok) { _, _ -> nameChanges.onNext(input.field.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Only the positive button emits, on confirmDelete. The thread goes to the recycle bin, not
     * away for good.
     */
    override fun showDeleteDialog() {
        val activity = activity ?: return
        AlertDialog.Builder(activity)
            .setTitle(R.string.info_delete)
            .setMessage(R.string.move_this_conversation_to_recycle_bin)
            .setPositiveButton(R.string.move_to_bin) { _, _ -> confirmDelete.onNext(Unit) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun showDeleteForeverDialog() {
        val activity = activity ?: return
        // The plural message is taken for a count of one, the single thread of this screen.
        AlertDialog.Builder(activity)
            .setTitle(R.string.permanently_delete)
            .setMessage(activity.resources.getQuantityString(R.plurals.dialog_delete_message, 1, 1))
            .setPositiveButton(R.string.permanently_delete) { _, _ -> confirmDeleteForever.onNext(Unit) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * A detached controller has no activity, and the toast is then dropped.
     */
    override fun showToast(message: Int) {
        activity?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
