/*
 * Runs the conversation list screen as the view side of MainPresenter. User actions are pushed
 * into PublishSubjects that the presenter reads through the get…Intent methods, and the presenter
 * answers with a MainState passed to render and with dialog and navigation calls. render keeps the
 * last state, so tab changes, the Back button and the options menu can act on it without asking
 * the presenter again. The category tabs filter only on this side, by snippet text and recipient
 * addresses, after the presenter has narrowed the list by page and query. presenter.bindIntents
 * runs at the end of onCreate, after every subject, adapter and listener is in place.
 */
package messages.chatsms.freechatmsg.activity.main

import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjection
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.realm.OrderedRealmCollection
import io.realm.RealmList
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.ActMsgThemed
import messages.chatsms.freechatmsg.activity.conversations.ConversationsAdapter
import messages.chatsms.freechatmsg.activity.conversations.SearchAdapter
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.ad.MyCallback
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.Navigator
import messages.chatsms.freechatmsg.data.util.Utill
import messages.chatsms.freechatmsg.databinding.MainActivityBinding
import messages.chatsms.freechatmsg.domain.interactor.MarkArchived
import messages.chatsms.freechatmsg.domain.interactor.MarkBlocked
import messages.chatsms.freechatmsg.domain.interactor.MarkUnblocked
import messages.chatsms.freechatmsg.domain.model.Conversation
import messages.chatsms.freechatmsg.domain.repository.SyncRepository
import messages.chatsms.freechatmsg.domain.util.Preferences
import javax.inject.Inject

class MainActivity : ActMsgThemed(), MainView {

    companion object {
        /** Long press selects conversations while this is set. */
        var selectionshow = false

        /** True while the OTP category is shown. */
        var isOTP = false

        /**
         * Passed to clearSelection, which ignores the key and clears the adapter's selection.
         */
        const val SELECTION = "selection"
        /**
         * Accepted in onActivityResult together with the other request code; either one triggers a
         * fresh default-SMS check.
         */
        private const val REQUEST_DEFAULT_SMS = 42389
    }

    /** The category tabs above the list. */
    enum class Category { ALL, PERSONAL, OTP, TRANSACTIONS, OFFERS }

    @Inject lateinit var conversationsAdapter: ConversationsAdapter
    @Inject lateinit var searchAdapter: SearchAdapter
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var presenter: MainPresenter
    @Inject lateinit var markBlocked: MarkBlocked
    @Inject lateinit var markUnblocked: MarkUnblocked

    lateinit var binding: MainActivityBinding

    /**
     * Drawer clicks, Back and the private lock all feed this one stream; getHomeIntent is the same
     * stream filtered to BACK.
     */
    private val navigation: Subject<NavItem> = PublishSubject.create()
    private val optionsItems: Subject<Int> = PublishSubject.create()
    private val queries: Subject<CharSequence> = PublishSubject.create()
    private val deleteConfirmed: Subject<List<Long>> = PublishSubject.create()
    private val recycleConfirmed: Subject<List<Long>> = PublishSubject.create()
    private val undoArchive: Subject<Unit> = PublishSubject.create()
    private val snackbarButton: Subject<Unit> = PublishSubject.create()
    /**
     * The conversation id paired with the ItemTouchHelper direction, LEFT or RIGHT.
     */
    private val swipes: Subject<Pair<Long, Int>> = PublishSubject.create()
    private val compose: Subject<Unit> = PublishSubject.create()
    /**
     * Fires on each resume and after the two request codes in onActivityResult, so that the
     * presenter re-checks the SMS role.
     */
    private val resumed: Subject<Boolean> = PublishSubject.create()
    private val newIntents: Subject<Intent> = PublishSubject.create()

    /**
     * The tab is chosen on this side, kept outside MainState and applied in render through
     * inCategory.
     */
    private var category = Category.ALL
    /**
     * The last state from the presenter; it is a default MainState until the first render.
     */
    private var lastState = MainState()
    /**
     * Lazy because binding is only assigned in onCreate. A successful unlock emits PRIVATE_CHAT,
     * which the presenter treats as a page change.
     */
    private val privateLock by lazy { PrivateLock(this, binding.root) { navigation.onNext(NavItem.PRIVATE_CHAT) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Stored on each create and resume, because the presenter opens compose and most drawer
        // screens through this reference.
        Utill.activityContaxt = this
        selectionshow = true

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // the conversations, then (while searching) the messages the query finds
        binding.recyclerView.adapter = ConcatAdapter(ConcatAdapter.Config.Builder()
            .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS).build(), conversationsAdapter, searchAdapter)
        // Handed to the adapter; render also hides it whenever the search adapter has items, even
        // when the conversation list is empty.
        conversationsAdapter.emptyView = binding.empty
        // A swipe hands the conversation and its direction to the presenter, which does the
        // action chosen in the settings; a side whose action is none does not swipe.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            // Rows cannot be dragged; only swipes are handled.
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder) = false

            // Search rows never swipe. Example: swipeLeft set to archive and swipeRight set to
            // none give LEFT only.
            override fun getSwipeDirs(rv: RecyclerView, holder: RecyclerView.ViewHolder): Int = if (holder.bindingAdapter !== conversationsAdapter) 0 else
                (if (prefs.swipeLeft.get() != Preferences.SWIPE_ACTION_NONE) ItemTouchHelper.LEFT else 0) or
                        (if (prefs.swipeRight.get() != Preferences.SWIPE_ACTION_NONE) ItemTouchHelper.RIGHT else 0)

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
                // bindingAdapterPosition is the row's index inside conversationsAdapter rather
                // than inside the ConcatAdapter, so it indexes conversationsAdapter directly.
                conversationsAdapter.getItem(holder.bindingAdapterPosition)?.let { swipes.onNext(it.id to direction) }
                // The swiped row is rebound so it returns to its place; what actually changes is
                // up to the presenter's action.
                conversationsAdapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
        }).attachToRecyclerView(binding.recyclerView)

        val drawer = binding.drawer
        // Each drawer view emits its NavItem; the presenter closes the drawer and then acts on the
        // item.
        mapOf(
            drawer.inbox to NavItem.INBOX, drawer.archived to NavItem.ARCHIVED, drawer.drafts to NavItem.DRAFTS,
            drawer.markallRead to NavItem.MARK_ALL_READ, drawer.backup to NavItem.BACKUP,
            drawer.scheduled to NavItem.SCHEDULED, drawer.blocking to NavItem.BLOCKING,
            drawer.settings to NavItem.SETTINGS, drawer.language to NavItem.LANGUAGE, drawer.faq to NavItem.FAQ,
            drawer.guide to NavItem.GUIDE, drawer.help to NavItem.HELP, drawer.invite to NavItem.INVITE,
            drawer.upgradeBtn to NavItem.UPGRADE, drawer.dataprivate to NavItem.PRIVATE,
            drawer.recyclebin to NavItem.RECYCLE_BIN
        ).forEach { (view, item) -> view.setOnClickListener { navigation.onNext(item) } }
        binding.togglehome.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.START) }
        // Back first leaves selection mode; otherwise BACK makes the presenter clear the search,
        // which returns to INBOX.
        binding.toggleBack.setOnClickListener {
            if (lastState.selected.isNotEmpty()) clearSelection(SELECTION) else navigation.onNext(NavItem.BACK)
        }
        binding.compose.setOnClickListener { compose.onNext(Unit) }
        binding.btnSetD.setOnClickListener { requestDefaultSms() }
        // Hides only the set-default button; render shows it again whenever defaultSms is false.
        binding.btnCancelDefualt.setOnClickListener { binding.btnSetD.isVisible = false }
        binding.toolbarSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit reaches the presenter, which trims it, and that includes the reset to ""
            // made by clearSearch.
            override fun afterTextChanged(s: Editable?) = queries.onNext(s ?: "")
        })
        val tabs = mapOf(
            binding.layAll to Category.ALL, binding.laypersonal to Category.PERSONAL, binding.layotp to Category.OTP,
            binding.laytranslction to Category.TRANSACTIONS, binding.layoffer to Category.OFFERS
        )
        tabs.forEach { (view, tab) ->
            // the active tab is marked (selected)
            view.isSelected = tab == category
            // A tab change re-renders lastState, so the list is filtered again without a new query
            // to the presenter.
            view.setOnClickListener {
                category = tab
                isOTP = tab == Category.OTP
                tabs.forEach { (other, otherTab) -> other.isSelected = otherTab == tab }
                render(lastState)
            }
        }

        presenter.bindIntents(this)
        loadAds()
    }

    /** The entry interstitial ("mainInter" on), the banner and the native ad each when its remote switch is on; a no-fill or premium hides its container. */
    private fun loadAds() {
        // Only an intent whose isAdshow extra is "yes" shows the entry interstitial; ActLanguage
        // passes "no".
        if (intent.getStringExtra("isAdshow") == "yes") {
            Util.interAdmob = PrefUtil.getString("mainInterAdmob", "")
            AdInflater().displayInterstitialAd(this, object : MyCallback {
                override fun callbackCall() {}
            })
        }
        Util.staticBannerId = ""
        Util.staticNativeId = ""
        binding.mainADLay.isVisible = PrefUtil.getString("homeBannerOnOff", "on") == "on"
        if (binding.mainADLay.isVisible) AdInflater().displayBanner(this, PrefUtil.getString("homeBannerAdmob", ""), binding.rlBanner, binding.mainADLay)
        binding.mainADLayNative.isVisible = PrefUtil.getString("mainscroll_native_onoff", "on") == "on"
        if (binding.mainADLayNative.isVisible) AdInflater().showAdmobNativeScroll(this, binding.rlNative, PrefUtil.getString("mainscroll_native_admob", ""), binding.mainADLayNative)
    }

    override fun onResume() {
        super.onResume()
        Utill.activityContaxt = this
        // Each resume makes the presenter recompute defaultSms.
        resumed.onNext(true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        newIntents.onNext(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_DEFAULT_SMS || requestCode == 10012) resumed.onNext(true)
    }

    /**
     * Called by the presenter for each new MainState, and also with lastState when a tab changes.
     */
    override fun render(state: MainState) {
        lastState = state
        // A null list means loading: the spinner shows and the adapter gets null rather than an
        // empty list.
        val list = state.conversations?.let(::inCategory)
        conversationsAdapter.updateData(list)
        searchAdapter.query = state.query
        searchAdapter.updateData(state.messages)
        // Search hits keep the empty view hidden even when no conversation matched.
        if (searchAdapter.itemCount > 0) binding.empty.isVisible = false
        binding.listLoading.isVisible = state.conversations == null

        val selecting = state.selected.isNotEmpty()
        binding.toolbarTitle.text = when {
            selecting -> getString(R.string.main_title_selected, state.selected.size)
            state.page == NavItem.ARCHIVED -> getString(R.string.title_archived)
            state.page == NavItem.PRIVATE_CHAT -> getString(R.string.private_chat)
            state.page == NavItem.RECYCLE_BIN -> getString(R.string.recycle_bin)
            else -> getString(R.string.app_name)
        }
        // Example: INBOX with no query and nothing selected shows the drawer toggle; ARCHIVED, a
        // query, or one selected row shows Back instead.
        binding.toggleBack.isVisible = selecting || state.page != NavItem.INBOX || state.query.isNotEmpty()
        binding.togglehome.isVisible = !binding.toggleBack.isVisible
        // The menu is rebuilt from lastState after every render.
        invalidateOptionsMenu()

        // Any other sync progress value hides all three sync views.
        val syncing = state.syncing as? SyncRepository.SyncProgress.Running
        binding.syncingLabel.isVisible = syncing != null
        binding.syncingProgress.isVisible = syncing != null
        binding.progressPercentage.isVisible = syncing != null && !syncing.indeterminate
        if (syncing != null) {
            binding.syncingProgress.isIndeterminate = syncing.indeterminate
            binding.syncingProgress.max = syncing.max
            binding.syncingProgress.progress = syncing.progress
            // Integer percentage, skipped when max is 0. Example: progress 37 of max 120 gives
            // 3700 / 120 = 30%.
            if (syncing.max > 0) binding.progressPercentage.text = "${syncing.progress * 100 / syncing.max}%"
        }
        binding.btnSetD.isVisible = !state.defaultSms
        // Counts conversations with a non-empty draft in the adapter's current data; setDraft can
        // overwrite the same text.
        binding.drawer.draftCounter.text = conversationsAdapter.data?.count { it.draft.isNotEmpty() }.toString()
    }

    /** The conversations of the chosen tab. */
    private fun inCategory(conversations: OrderedRealmCollection<Conversation>): OrderedRealmCollection<Conversation> {
        // ALL returns the same collection, so no copy is made.
        if (category == Category.ALL) return conversations
        // The other tabs copy the matches into a new RealmList in their original order.
        return RealmList(*conversations.filter { conversation ->
            val text = conversation.snippet.orEmpty()
            // a phone number; isWellFormedSmsAddress alone lets sender ids with an N (a dial character) pass
            val personal = conversation.recipients.all { PhoneNumberUtils.isWellFormedSmsAddress(it.address) && it.address.none(Char::isLetter) }
            when (category) {
                Category.PERSONAL -> personal
                // Example: "Your OTP is 482913" matches, with six digits and "otp"; "Call 1800
                // now" has four digits but no keyword. The OTP tab does not exclude personal
                // threads.
                Category.OTP -> Regex("\\b\\d{4,6}\\b").containsMatchIn(text) &&
                        listOf("otp", "code", "password", "verification").any { text.contains(it, ignoreCase = true) }
                // Transactions and offers only consider non-personal senders, and one snippet can
                // match both tabs.
                Category.TRANSACTIONS -> !personal && listOf("debited", "credited", "transaction", "balance", "payment", "a/c")
                    .any { text.contains(it, ignoreCase = true) }
                Category.OFFERS -> !personal && listOf("offer", "sale", "discount", "% off", "cashback", "coupon", "deal")
                    .any { text.contains(it, ignoreCase = true) }
                Category.ALL -> true
            }
        }.toTypedArray())
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        if (menu == null) return super.onCreateOptionsMenu(menu)
        // Selected ids are looked up in the adapter's data, so a selected conversation that the
        // current tab hides does not count toward the menu.
        val selected = lastState.selected.mapNotNull { id -> conversationsAdapter.data?.find { it.id == id } }
        val selecting = selected.isNotEmpty()
        val archived = lastState.page == NavItem.ARCHIVED
        val bin = lastState.page == NavItem.RECYCLE_BIN
        menu.findItem(R.id.archive)?.isVisible = selecting && !archived && !bin
        menu.findItem(R.id.restore)?.isVisible = selecting && bin
        menu.findItem(R.id.unarchive)?.isVisible = selecting && archived
        menu.findItem(R.id.delete)?.isVisible = selecting
        // Pin shows if any selected conversation is unpinned and unpin only if all are pinned, so
        // the two never show together; read and unread follow the same rule on unread.
        menu.findItem(R.id.pin)?.isVisible = selecting && selected.any { !it.pinned }
        menu.findItem(R.id.unpin)?.isVisible = selecting && selected.all { it.pinned }
        menu.findItem(R.id.read)?.isVisible = selecting && selected.any { it.unread }
        menu.findItem(R.id.unread)?.isVisible = selecting && selected.none { it.unread }
        menu.findItem(R.id.block)?.isVisible = selecting
        // Make-private is offered outside private chat and outside the bin; unlock is offered only
        // inside private chat.
        menu.findItem(R.id.dataPrivate)?.isVisible = selecting && lastState.page != NavItem.PRIVATE_CHAT && !bin
        menu.findItem(R.id.dataUnLock)?.isVisible = selecting && lastState.page == NavItem.PRIVATE_CHAT
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item goes to the presenter, which ignores it unless something is selected.
        optionsItems.onNext(item.itemId)
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Order matters: the drawer closes first, then a hide() that returns true ends handling,
        // then selection is cleared, then a page or search is left; only on the plain inbox does
        // the activity finish.
        when {
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> closeDrawer()
            privateLock.hide() -> Unit
            lastState.selected.isNotEmpty() -> clearSelection(SELECTION)
            lastState.page != NavItem.INBOX || lastState.query.isNotEmpty() -> navigation.onNext(NavItem.BACK)
            else -> super.onBackPressed()
        }
    }

    override fun getComposeIntent(): Observable<Unit> = compose
    /**
     * Shares the navigation stream, so BACK reaches both this stream and getNavigationIntent.
     */
    override fun getHomeIntent(): Observable<*> = navigation.filter { it == NavItem.BACK }
    override fun getNavigationIntent(): Observable<NavItem> = navigation
    override fun getOptionsItemIntent(): Observable<Int> = optionsItems
    override fun getQueryChangedIntent(): Observable<CharSequence> = queries
    override fun getSnackbarButtonIntent(): Observable<Unit> = snackbarButton
    override fun getSwipeConversationIntent(): Observable<Pair<Long, Int>> = swipes
    override fun getConfirmDeleteIntent(): Observable<List<Long>> = deleteConfirmed
    override fun getConfirmRecycleIntent(): Observable<List<Long>> = recycleConfirmed
    override fun getUndoArchiveIntent(): Observable<Unit> = undoArchive
    /**
     * Selection comes straight from the adapter rather than from a subject here.
     */
    override fun getConversationsSelectedIntent(): Observable<List<Long>> = conversationsAdapter.selectionChanges
    override fun getActivityResumedIntent(): Observable<Boolean> = resumed
    override fun getOnNewIntentIntent(): Observable<Intent> = newIntents

    override fun clearSearch() {
        // Emptying the field also emits "" on queries; together with the INBOX emission, this
        // brings the presenter back to the unfiltered inbox.
        binding.toolbarSearch.setText("")
        navigation.onNext(NavItem.INBOX)
    }

    override fun setDraft(draft: Int) {
        binding.drawer.draftCounter.text = draft.toString()
    }

    override fun selectall() {
        // Selects the ids in the adapter's current data, which is the current tab's list.
        conversationsAdapter.selectAll(conversationsAdapter.data?.map { it.id }.orEmpty())
    }

    override fun requestDefaultSms() = navigator.showDefaultSmsDialog(this)

    override fun requestPermissions() = navigator.showPermissions()

    override fun showBlockingDialog(conversationsList: List<Long>, block: Boolean) {
        // Block and unblock run from the confirm button directly, without going through the
        // presenter.
        AlertDialog.Builder(this)
            .setTitle(if (block) R.string.blocking_block_title else R.string.blocking_unblock_title)
            .setPositiveButton(if (block) R.string.main_menu_block else R.string.blocking_unblock_title) { _, _ ->
                if (block) markBlocked.execute(conversationsList) else markUnblocked.execute(conversationsList)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun showArchivedSnackbar() {
        Snackbar.make(binding.root, R.string.toast_archived, Snackbar.LENGTH_LONG)
            .setAction(R.string.main_menu_unarchive) { undoArchive.onNext(Unit) }
            .show()
    }

    override fun showPass() = privateLock.show()

    /** Deletes the recycle bin's conversations for good. */
    override fun showDeleteReDialog(conversationsList: List<Long>) {
        // The confirm button emits on deleteConfirmed; the presenter then deletes and clears the
        // selection.
        AlertDialog.Builder(this)
            .setTitle(R.string.dialog_delete_title)
            .setMessage(resources.getQuantityString(R.plurals.dialog_delete_message, conversationsList.size, conversationsList.size))
            .setPositiveButton(R.string.permanently_delete) { _, _ -> deleteConfirmed.onNext(conversationsList) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun showArchiveDialog(conversationsList: List<Long>, markArchived: MarkArchived) {
        // Archives through the presenter's MarkArchived and offers undo in a snackbar once it
        // finishes; the presenter has already stored these ids for undo.
        AlertDialog.Builder(this)
            .setMessage(resources.getQuantityString(R.plurals.dialog_archive_message, conversationsList.size, conversationsList.size))
            .setPositiveButton(R.string.main_menu_archive) { _, _ ->
                markArchived.execute(conversationsList) { showArchivedSnackbar() }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun closeDrawer() = binding.drawerLayout.closeDrawer(GravityCompat.START)

    override fun showToast() {}

    override fun showSetPinFirstToast() =
        Toast.makeText(this, R.string.set_pin_first, Toast.LENGTH_SHORT).show()

    override fun showPinLimitToast() =
        Toast.makeText(this, R.string.pin_max_conversations, Toast.LENGTH_SHORT).show()

    override fun showAd() {}

    /**
     * Rebinds every row.
     */
    override fun themeChanged() = conversationsAdapter.notifyDataSetChanged()

    override fun clearSelection(key: String) = conversationsAdapter.clearSelection()

    override fun showDeleteDialog(conversationsList: List<Long>) {
        // Move-to-bin emits on recycleConfirmed and permanent delete emits on deleteConfirmed;
        // cancel emits nothing, so nothing is deleted.
        AlertDialog.Builder(this)
            .setTitle(R.string.dialog_delete_title)
            .setMessage(R.string.move_this_conversation_to_recycle_bin)
            .setPositiveButton(R.string.move_to_bin) { _, _ -> recycleConfirmed.onNext(conversationsList) }
            .setNeutralButton(R.string.permanently_delete) { _, _ -> deleteConfirmed.onNext(conversationsList) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
