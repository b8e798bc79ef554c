/*
 * Shows the current left and right swipe actions and lets the user change them through a shared
 * list dialog. Taps on either side are emitted through actionClicks, the dialog's picks come
 * through actionSelected, and showSwipeActions opens the dialog at a given index. The presenter,
 * bound on every attach, connects these streams and supplies the state that render draws.
 */
package messages.chatsms.freechatmsg.activity.settings.swipe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.MsgController
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.AllDialog
import messages.chatsms.freechatmsg.databinding.SwipeActionsControllerBinding
import messages.chatsms.freechatmsg.injection.appComponent
import javax.inject.Inject

/** Chooses what swiping a conversation of the inbox to the left or to the right does. */
class SwipeActionsController :
    MsgController<SwipeActionsView, SwipeActionsState, SwipeActionsPresenter>(),
    SwipeActionsView {

    @Inject
    override lateinit var presenter: SwipeActionsPresenter

    @Inject
    lateinit var actionsDialog: AllDialog

    lateinit var binding: SwipeActionsControllerBinding

    /**
     * A PublishSubject passes on only the taps made while something is subscribed; taps made
     * before the presenter subscribes are lost.
     */
    private val actionClicks: Subject<SwipeActionsView.Action> = PublishSubject.create()

    init {
        // Injected in init, so presenter and actionsDialog exist before onCreateView and onAttach
        // use them.
        appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        binding = SwipeActionsControllerBinding.inflate(inflater)
        // The dialog's items are the settings_swipe_actions labels, so a picked position is an
        // index into that array.
        actionsDialog.adapter.setData2(inflater.context.resources.getStringArray(R.array.settings_swipe_actions))
        binding.left.setOnClickListener { actionClicks.onNext(SwipeActionsView.Action.LEFT) }
        binding.right.setOnClickListener { actionClicks.onNext(SwipeActionsView.Action.RIGHT) }
        return binding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach, not only the first one.
        presenter.bindIntents(this)
        setTitle(R.string.settings_swipe_actions)
        showBackButton(true)
        // The native ad when its remote switch is on; a no-fill or premium hides it.
        Util.staticNativeId = ""
        binding.mainADLaySmall.isVisible = PrefUtil.getString("swipeaction_native_onoff", "on") == "on"
        // activity!! needs the controller to be attached, which holds in onAttach.
        if (binding.mainADLaySmall.isVisible) AdInflater().showAdmobNativeSmall(activity!!, binding.rlNativeSmall, PrefUtil.getString("swipeaction_native_admob", ""), binding.mainADLaySmall)
    }

    override fun actionClicks(): Observable<SwipeActionsView.Action> = actionClicks

    override fun actionSelected(): Observable<Int> = actionsDialog.adapter.menuItemClicks

    override fun showSwipeActions(selected: Int) {
        // The same injected dialog is reused, so the current choice is marked before each showing.
        actionsDialog.adapter.setSelectedItem(selected)
        actionsDialog.show(activity!!, activity!!.getString(R.string.settings_swipe_actions))
    }

    override fun render(state: SwipeActionsState) {
        binding.leftIcon.setImageResource(state.leftIcon)
        binding.leftLabel.text = state.leftLabel
        binding.rightIcon.setImageResource(state.rightIcon)
        binding.rightLabel.text = state.rightLabel
    }
}
