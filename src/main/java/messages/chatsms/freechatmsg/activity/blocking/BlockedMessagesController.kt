/*
 * Shows the blocked conversations from BlockedMessagesPresenter. Taps travel from the adapter's
 * clicks through conversationClicks to the presenter, which opens the conversation. The unblock
 * menu item sends the adapter's selection on unblockIntent; the presenter unblocks those threads
 * and calls clearSelection. Each state's Realm results go to the adapter, which follows later
 * changes on its own.
 */
package messages.chatsms.freechatmsg.activity.blocking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.MsgController
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.databinding.BlockedMessagesControllerBinding
import messages.chatsms.freechatmsg.injection.appComponent
import javax.inject.Inject

/** The blocked conversations: open one, or select some and unblock them from the menu. */
class BlockedMessagesController :
    MsgController<BlockedMessagesView, BlockedMessagesState, BlockedMessagesPresenter>(), BlockedMessagesView {

    @Inject override lateinit var presenter: BlockedMessagesPresenter
    @Inject lateinit var adapter: BlockedMessagesAdapter

    lateinit var binding: BlockedMessagesControllerBinding

    /**
     * Read from the adapter, so the presenter subscribes to the adapter's own subject.
     */
    override val conversationClicks: Subject<Long> get() = adapter.clicks
    override val unblockIntent: Subject<List<Long>> = PublishSubject.create()

    init {
        // Injected at construction, so presenter is set before MsgController's onDestroy uses it.
        // setHasOptionsMenu makes Conductor call the menu methods below.
        appComponent.inject(this)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        binding = BlockedMessagesControllerBinding.inflate(inflater, container, false)
        binding.conversations.layoutManager = LinearLayoutManager(inflater.context)
        binding.conversations.adapter = adapter
        // Setting it while the adapter already holds data shows or hides it at once.
        adapter.emptyView = binding.empty
        // Every selection change rebuilds the menu, so onPrepareOptionsMenu shows unblock only
        // while something is selected.
        adapter.selectionChanges.subscribe { activity?.invalidateOptionsMenu() }
        return binding.root
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Bound on each attach; these subscriptions end when the view detaches.
        presenter.bindIntents(this)
        setTitle(R.string.blocked_messages_title)
        showBackButton(true)
        // The banner when its remote switch is on; a no-fill or premium hides it.
        Util.staticBannerId = ""
        binding.mainADLay.isVisible = PrefUtil.getString("blockBannerOnOff", "on") == "on"
        if (binding.mainADLay.isVisible) AdInflater().displayBanner(activity!!, PrefUtil.getString("blockBannerAdmob", ""), binding.rlBanner, binding.mainADLay)
    }

    /**
     * updateData ignores results it already holds, so a repeated state does not redraw the list.
     */
    override fun render(state: BlockedMessagesState) = adapter.updateData(state.data)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) = inflater.inflate(R.menu.blocked_messages, menu)

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.unblock)?.isVisible = adapter.selection.isNotEmpty()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.unblock) return super.onOptionsItemSelected(item)
        // Sends the ids of the selected conversations, which the presenter passes on as thread
        // ids.
        unblockIntent.onNext(adapter.selection)
        return true
    }

    override fun clearSelection() = adapter.clearSelection()
}
