/*
 * Drives the conversation list screen from the streams MainActivity exposes, keeping MainState
 * current through newState. Page clicks and trimmed search text are combined, and each new pair
 * replaces the previous Realm query with one for that page, filtered by drafts and the query and
 * paired with matching messages. The other streams each run their own actions: drawer entries open
 * screens, menu items act on the current selection, swipes run the action chosen in Preferences,
 * and resumes refresh the default-SMS flag. Every subscription is tied to the view's lifecycle
 * scope, and lastArchived carries the most recently archived ids to the undo action.
 */
package messages.chatsms.freechatmsg.activity.main

import android.app.role.RoleManager
import android.content.Context
import com.uber.autodispose.android.lifecycle.scope
import com.uber.autodispose.autoDisposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Case
import io.realm.RealmList
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.MsgPresenter
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.data.repository.asObservable
import messages.chatsms.freechatmsg.data.util.Utill
import messages.chatsms.freechatmsg.common.Navigator
import messages.chatsms.freechatmsg.domain.interactor.DeleteConversations
import messages.chatsms.freechatmsg.domain.interactor.MarkArchived
import messages.chatsms.freechatmsg.domain.interactor.MarkPinned
import messages.chatsms.freechatmsg.domain.interactor.MarkRead
import messages.chatsms.freechatmsg.domain.interactor.MarkUnarchived
import messages.chatsms.freechatmsg.domain.interactor.MarkUnpinned
import messages.chatsms.freechatmsg.domain.interactor.MarkUnread
import messages.chatsms.freechatmsg.domain.repository.ConversationRepository
import messages.chatsms.freechatmsg.domain.repository.MessageRepository
import messages.chatsms.freechatmsg.domain.repository.SyncRepository
import messages.chatsms.freechatmsg.domain.util.Preferences
import androidx.recyclerview.widget.ItemTouchHelper
import javax.inject.Inject

class MainPresenter @Inject constructor(
    private val context: Context,
    private val conversationRepo: ConversationRepository,
    private val messageRepo: MessageRepository,
    private val syncRepo: SyncRepository,
    private val navigator: Navigator,
    private val markArchived: MarkArchived,
    private val markUnarchived: MarkUnarchived,
    private val markPinned: MarkPinned,
    private val markUnpinned: MarkUnpinned,
    private val markRead: MarkRead,
    private val markUnread: MarkUnread,
    private val deleteConversations: DeleteConversations,
    private val prefs: Preferences
) : MsgPresenter<MainView, MainState>(MainState()) {

    /**
     * Set when archiving starts from the menu or a swipe, and read by undo; a later archive
     * replaces it, so undo restores only the most recent set.
     */
    private var lastArchived: List<Long> = emptyList()

    override fun bindIntents(view: MainView) {
        super.bindIntents(view)

        // Every sync progress value goes into state; render shows only the running kind.
        syncRepo.syncProgress
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(view.scope())
            .subscribe { newState { copy(syncing = it) } }

        // the list: the page's conversations, narrowed by the search query
        val pages = view.navigationIntent
            .filter { it in setOf(NavItem.INBOX, NavItem.ARCHIVED, NavItem.DRAFTS, NavItem.PRIVATE_CHAT,
                NavItem.RECYCLE_BIN) }
            .startWith(NavItem.INBOX)
        // Both streams start with a value, so combineLatest emits INBOX with an empty query at
        // once, without waiting for input.
        val queries = view.queryChangedIntent.map { it.toString().trim() }.startWith("")
        // switchMap drops the previous Realm stream when the page or the query changes, so only
        // the latest pair updates state.
        Observable.combineLatest(pages, queries, { page: NavItem, query: String -> page to query })
            .switchMap { (page, query) ->
                conversationRepo.getConversations(archived = page == NavItem.ARCHIVED, hidden = page == NavItem.PRIVATE_CHAT,
                    recycled = page == NavItem.RECYCLE_BIN).asObservable()
                    .map { results ->
                        val filtered = results.where().apply {
                            // DRAFTS asks the repository with all three flags false and keeps rows
                            // whose draft is not empty.
                            if (page == NavItem.DRAFTS) isNotEmpty("draft")
                            if (query.isNotEmpty()) {
                                // The group keeps the OR terms together so that they join the
                                // draft condition by AND. Example: "ann" matches a name, address,
                                // contact name or last message body containing it, in any case.
                                beginGroup()
                                contains("name", query, Case.INSENSITIVE).or()
                                contains("recipients.address", query, Case.INSENSITIVE).or()
                                contains("recipients.contact.name", query, Case.INSENSITIVE).or()
                                contains("lastMessage.body", query, Case.INSENSITIVE)
                                endGroup()
                            }
                        }.findAll()
                        // The message search covers every conversation of the page, not only those
                        // matched above; an empty query gives null hits.
                        val hits = if (query.isEmpty()) null else messageRepo.searchMessages(query, results.map { it.id })
                        // The filtered results are copied into a RealmList before they reach
                        // state.
                        Triple(page, query, RealmList(*filtered.toTypedArray()) to hits)
                    }
            }
            .autoDisposable(view.scope())
            .subscribe { (page, query, found) -> newState { copy(page = page, query = query, conversations = found.first, messages = found.second) } }

        view.navigationIntent
            .autoDisposable(view.scope())
            .subscribe { item ->
                view.closeDrawer()
                // Screens that need an activity use the stored one and do nothing if it is null;
                // page items such as INBOX fall to else here, because the list stream above
                // handles them.
                val activity = Utill.activityContaxt
                when (item) {
                    // Marks as read every conversation that getConversations() returns with its
                    // default arguments.
                    NavItem.MARK_ALL_READ -> markRead.execute(conversationRepo.getConversations().map { it.id })
                    NavItem.BACKUP -> activity?.let(navigator::showBackup)
                    NavItem.SCHEDULED -> activity?.let(navigator::showScheduled)
                    NavItem.BLOCKING -> (activity as? MainActivity)?.let(navigator::showBlockedConversations)
                    NavItem.SETTINGS -> (activity as? MainActivity)?.let(navigator::showSettings)
                    NavItem.LANGUAGE -> activity?.let(navigator::showLanguage)
                    NavItem.FAQ -> activity?.let(navigator::showFaq)
                    NavItem.GUIDE -> activity?.let(navigator::showGuide)
                    NavItem.HELP -> navigator.showSupport(context.getString(R.string.app_name))
                    NavItem.INVITE -> navigator.showInvite()
                    NavItem.UPGRADE -> navigator.showUpgrade()
                    // BACK clears the search; clearSearch then emits INBOX and "" back through the
                    // page and query streams.
                    NavItem.BACK -> view.clearSearch()
                    NavItem.PRIVATE -> view.showPass()
                    else -> Unit
                }
            }

        view.conversationsSelectedIntent
            .autoDisposable(view.scope())
            .subscribe { newState { copy(selected = it) } }

        // Each menu item is paired with the latest state and dropped when nothing is selected. Pin
        // counts distinct ids: with 2 pinned and 2 new ones selected the total is 4, over 3, so
        // only the toast shows; an already pinned id adds nothing.
        view.optionsItemIntent
            .withLatestFrom(state, { itemId: Int, state: MainState -> Triple(itemId, state.selected, state.page) })
            .filter { (_, selected) -> selected.isNotEmpty() }
            .autoDisposable(view.scope())
            .subscribe { (itemId, selected, page) ->
                when (itemId) {
                    R.id.archive -> view.showArchiveDialog(selected, markArchived)
                    R.id.unarchive -> markUnarchived.execute(selected)
                    // In the bin, delete is permanent; elsewhere the dialog lets the user choose
                    // between the bin and permanent delete.
                    R.id.delete -> if (page == NavItem.RECYCLE_BIN) view.showDeleteReDialog(selected)
                        else view.showDeleteDialog(selected)
                    R.id.restore -> conversationRepo.markRecycled(false, *selected.toLongArray())
                    // at most 3 pinned, as pin_max_conversations states
                    R.id.pin -> if ((pinnedIds() + selected).toSet().size > 3) view.showPinLimitToast()
                        else markPinned.execute(selected)
                    R.id.unpin -> markUnpinned.execute(selected)
                    R.id.read -> markRead.execute(selected)
                    R.id.unread -> markUnread.execute(selected)
                    R.id.block -> view.showBlockingDialog(selected, true)
                    // into private chat once its PIN is set, as conversation info does
                    R.id.dataPrivate -> if (PrefUtil.getString(Util.CHANGEPASS, "").isEmpty()) view.showSetPinFirstToast()
                        else conversationRepo.markPrivate(true, *selected.toLongArray())
                    // Unlocking needs no PIN check.
                    R.id.dataUnLock -> conversationRepo.markPrivate(false, *selected.toLongArray())
                    else -> return@subscribe
                }
                // Recorded when the archive dialog opens, before the user confirms.
                if (itemId == R.id.archive) lastArchived = selected
                // Every handled item ends selection mode, even one that only opened a dialog or a
                // toast; unknown ids return early and keep the selection.
                view.clearSelection(MainActivity.SELECTION)
            }

        view.confirmDeleteIntent
            .autoDisposable(view.scope())
            .subscribe { threadIds ->
                deleteConversations.execute(threadIds)
                // Also runs for deletes confirmed from a swipe's dialog, where nothing was
                // selected.
                view.clearSelection(MainActivity.SELECTION)
            }

        view.confirmRecycleIntent
            .autoDisposable(view.scope())
            .subscribe { threadIds ->
                conversationRepo.markRecycled(true, *threadIds.toLongArray())
                view.clearSelection(MainActivity.SELECTION)
            }

        view.swipeConversationIntent
            .autoDisposable(view.scope())
            .subscribe { (threadId, direction) ->
                val action = if (direction == ItemTouchHelper.RIGHT) prefs.swipeRight.get() else prefs.swipeLeft.get()
                val threadIds = listOf(threadId)
                // Actions not listed here do nothing; the activity does not let a side swipe when
                // its action is none.
                when (action) {
                    Preferences.SWIPE_ACTION_ARCHIVE -> {
                        lastArchived = threadIds
                        markArchived.execute(threadIds) { view.showArchivedSnackbar() }
                    }
                    Preferences.SWIPE_ACTION_DELETE -> view.showDeleteDialog(threadIds)
                    Preferences.SWIPE_ACTION_BLOCK -> view.showBlockingDialog(threadIds, true)
                    // Calls the first recipient's address; a missing conversation or recipient
                    // does nothing.
                    Preferences.SWIPE_ACTION_CALL -> conversationRepo.getConversation(threadId)?.recipients?.firstOrNull()
                        ?.address?.let(navigator::makePhoneCall)
                    Preferences.SWIPE_ACTION_READ -> markRead.execute(threadIds)
                    Preferences.SWIPE_ACTION_UNREAD -> markUnread.execute(threadIds)
                }
            }

        view.undoArchiveIntent
            .autoDisposable(view.scope())
            .subscribe { markUnarchived.execute(lastArchived) }

        view.composeIntent
            .autoDisposable(view.scope())
            .subscribe { Utill.activityContaxt?.let { navigator.showCompose(it) } }

        // Each resume, or return from the default-SMS request, reads the SMS role into state
        // again.
        view.activityResumedIntent
            .autoDisposable(view.scope())
            .subscribe { newState { copy(defaultSms = isDefaultSms()) } }
    }

    /**
     * Ids of the pinned conversations among those getConversations() returns with default
     * arguments; used for the pin limit.
     */
    private fun pinnedIds(): List<Long> = conversationRepo.getConversations().filter { it.pinned }.map { it.id }

    /**
     * RoleManager comes from API 29; a missing service or an unheld role gives false.
     */
    private fun isDefaultSms(): Boolean =
        context.getSystemService(RoleManager::class.java)?.isRoleHeld(RoleManager.ROLE_SMS) == true
}
