/*
 * Robolectric tests that drive the app's start screens and the main inbox, covering launch
 * routing, conversation order, category tabs, search, selection actions, the private chat PIN
 * flow, the recycle bin, the default-SMS banner and pro mode. Most tests share one path. The inbox
 * helper writes SMS rows through DeviceStores, syncs them into the app, opens MainActivity and
 * drains the main looper. titles then forces a layout and reads row titles in screen order, and
 * select and confirm drive the selection toolbar and its dialog. Tests that write the PIN,
 * security question or pro flag reset them in finally blocks, so a failed assertion still leaves
 * them cleared.
 */
package messages.chatsms.freechatmsg.activity

import android.app.role.RoleManager
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.provider.Telephony
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import messages.chatsms.freechatmsg.DeviceStores
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.compose.ComposeActivity
import messages.chatsms.freechatmsg.activity.faq.ActivityFAQ
import messages.chatsms.freechatmsg.activity.guide.ActivityGuide
import messages.chatsms.freechatmsg.activity.language.ActLanguage
import messages.chatsms.freechatmsg.activity.main.MainActivity
import messages.chatsms.freechatmsg.activity.splash.ActSplash
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.MsgAllApplication
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils
import messages.chatsms.freechatmsg.data.repository.ConversationRepositoryImpl
import messages.chatsms.freechatmsg.data.repository.SyncRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartAndInboxTest {

    /**
     * A getter, so the application is fetched again on each use; the cast throws if the running
     * application is not MsgAllApplication.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MsgAllApplication

    @get:Rule val stores = DeviceStores.ForTest()

    /**
     * nextStartedActivity removes the intent it returns, so repeated calls walk through successive
     * starts; the non-null return type makes a missing start fail here with a null error.
     */
    private fun started(from: android.app.Activity): Intent = shadowOf(from).nextStartedActivity

    /**
     * The order matters: rows must be in the device store before syncMessages copies them into the
     * app, and the activity is built only after both. With no rows the inbox starts empty; a
     * second call in one test builds a new MainActivity over the same store.
     */
    private fun inbox(vararg rows: Triple<String, String, Long>): MainActivity {
        rows.forEach { (address, body, date) -> DeviceStores.sms(address, body, date) }
        SyncRepositoryImpl(app).syncMessages()
        PrefUtils.putBoolean("isopenLangAct", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work posted to the main thread during setup, so list updates land before any
        // assertion reads the views.
        ShadowLooper.idleMainLooper()
        return activity
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out. The fixed 1080 by
     * 4000 layout attaches every row that fits, and the titles come back in on-screen order, so
     * list order assertions compare display order.
     */
    private fun titles(activity: MainActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
    }

    @Test
    fun launchGoesThroughOverlayAndLanguageToTheInbox() {
        // With overlay permission denied, the splash screen is expected to route to
        // ActivityOverlay before anything else.
        ShadowSettings.setCanDrawOverlays(false)
        val splash = Robolectric.buildActivity(ActSplash::class.java).setup().get()
        assertEquals(ActivityOverlay::class.java.name, started(splash).component!!.className)

        // the overlay screen itself goes on once the permission is there
        ShadowSettings.setCanDrawOverlays(true)
        val overlay = Robolectric.buildActivity(ActivityOverlay::class.java).setup().get()
        // The permission is granted before the click, so the button is expected to move on to
        // language selection.
        overlay.findViewById<View>(R.id.btnPer).performClick()
        assertEquals(ActLanguage::class.java.name, started(overlay).component!!.className)

        // A fresh splash now skips the overlay step and marks the language intent with isSplash.
        val splash2 = Robolectric.buildActivity(ActSplash::class.java).setup().get()
        val toLanguage = started(splash2)
        assertEquals(ActLanguage::class.java.name, toLanguage.component!!.className)
        assertTrue(toLanguage.getBooleanExtra("isSplash", false))

        // Built from the splash's own intent so the language screen receives the isSplash extra.
        val language = Robolectric.buildActivity(ActLanguage::class.java, toLanguage).setup().get()
        val list = language.findViewById<RecyclerView>(R.id.rvLanguageList)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // Row index 2 is picked by position, so the expected "es" depends on the order of
        // ActLanguage's list.
        list.getChildAt(2).findViewById<View>(R.id.main).performClick()
        language.findViewById<View>(R.id.done_button).performClick()
        assertEquals("es", PrefUtil.getString("languageKey", ""))
        assertEquals(MainActivity::class.java.name, started(language).component!!.className)

        // Once the language is saved, a new splash goes straight to the inbox.
        val splash3 = Robolectric.buildActivity(ActSplash::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, started(splash3).component!!.className)
    }

    @Test
    fun inboxShowsSyncedConversationsAndOpensOne() {
        // The dates 2000 and 1000 put 5551111 first, because newer conversations are expected on
        // top.
        val activity = inbox(Triple("5551111", "Lunch at noon?", 2_000L), Triple("5552222", "Parcel arrived", 1_000L))
        assertEquals(listOf("5551111", "5552222"), titles(activity))

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.getChildAt(0).performClick()
        // The start is read from the application's shadow, not the activity's.
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ComposeActivity::class.java.name, open.component!!.className)
        // Any positive thread id passes; the exact value comes from the sync.
        assertTrue(open.getLongExtra("threadId", 0) > 0)
    }

    @Test
    fun orderFollowsPinsAndMessagesThatReachedTheStoreLater() {
        val activity = inbox(Triple("5551111", "Lunch at noon?", 2_000L), Triple("5552222", "Parcel arrived", 1_000L))
        // received while another app was the default SMS app: the next start copies it
        DeviceStores.sms("5552222", "Parcel collected", 3_000L)
        app.smsMigration.get().performMigration()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("5552222", "5551111"), titles(activity))

        // After the reorder, row 1 is 5551111; pinning it is expected to put it back above the
        // newer 5552222.
        select(activity, 1, R.id.pin)
        assertEquals(listOf("5551111", "5552222"), titles(activity))
    }

    @Test
    fun categoryTabsFilterAndAreMarkedAndADraftOnlyConversation() {
        // Written before the inbox helper syncs, so the draft-only thread is part of the first
        // load; a draft row is expected to show no date.
        DeviceStores.sms("5553333", "Not sent yet", 3_000L, Telephony.Sms.MESSAGE_TYPE_DRAFT)
        // The four rows cover the tabs: a plain number, an alphanumeric sender id, a code with
        // digits and an OTP wording with no digits.
        val activity = inbox(Triple("5551111", "Lunch at noon?", 2_000L), Triple("JD-SBININ", "Big sale: 20% off today", 1_000L),
            Triple("5552222", "Your code is 482913", 500L), Triple("5554444", "Your OTP follows shortly", 100L))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        list.itemAnimator = null // rows leave at once
        titles(activity)
        // The draft row is found by snippet because its position is not asserted; single fails if
        // zero or two rows match.
        val draft = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.snippet).text.toString() == "Not sent yet" }
        assertEquals("", draft.findViewById<TextView>(R.id.date).text.toString())

        // a sender id (with an N in it) is not a person
        activity.findViewById<View>(R.id.laypersonal).performClick()
        assertFalse("JD-SBININ" in titles(activity))
        activity.findViewById<View>(R.id.layoffer).performClick()
        assertEquals(listOf("JD-SBININ"), titles(activity))
        // Destructuring gives the All and OTP tab views in that order.
        val (all, otp) = listOf(R.id.layAll, R.id.layotp).map { activity.findViewById<View>(it) }
        otp.performClick()
        ShadowLooper.idleMainLooper()
        // Only "Your code is 482913" is expected in the OTP tab; "Your OTP follows shortly" has no
        // digits and stays out.
        assertEquals(listOf("5552222"), titles(activity))
        assertTrue(otp.isSelected && !all.isSelected)

        // reopened after the OTP tab, the row of a code without digits is hidden; back in All every row shows
        val again = inbox()
        titles(again)
        // Each tab click is followed by draining the looper and a fresh layout, so row views are
        // rebound before the next step.
        listOf(R.id.layotp, R.id.layAll).forEach { again.findViewById<View>(it).performClick(); ShadowLooper.idleMainLooper(); titles(again) }
        val rows = again.findViewById<RecyclerView>(R.id.recyclerView)
        // isShown on each row's mainlay checks that no view hidden by the OTP filter stays hidden
        // after switching back to All.
        assertTrue((0 until rows.childCount).all { rows.getChildAt(it).findViewById<View>(R.id.mainlay).isShown })
    }

    @Test
    fun callDialsShortNumbersAndDropsIndiasCodeFromTheTwelveDigitForm() {
        val activity = inbox()
        // If the started intent is a wrapper that carries the real one under EXTRA_INTENT, that
        // inner intent is used; otherwise the started intent itself. Either way the tel: URI is
        // returned.
        val dialled = { number: String ->
            activity.navigator.makePhoneCall(number)
            val started = shadowOf(app).nextStartedActivity
            (started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: started).dataString
        }
        assertEquals("tel:5551111", dialled("5551111"))
        // The 12-digit 91-prefixed number is expected to dial as its last 10 digits, 9876543210.
        assertEquals("tel:9876543210", dialled("919876543210"))
    }

    @Test
    fun searchListsMatchingConversationsThenMessageHitsThatOpenTheirThreadAtTheQuery() {
        // Thread 5551111 gets two messages, and its latest (2000) is "Lunch at noon?"; thread
        // 5552222 has one, "Parcel collected" at 1500.
        val activity = inbox(Triple("5551111", "Parcel arrived", 1_000L), Triple("5551111", "Lunch at noon?", 2_000L),
            Triple("5552222", "Parcel collected", 1_500L))
        activity.findViewById<TextView>(R.id.toolbarSearch).text = "parcel"
        ShadowLooper.idleMainLooper()
        // Only 5552222 matches as a conversation, because its latest snippet contains "parcel".
        // Then come the message hits: 5552222's at 1500 and 5551111's "Parcel arrived" at 1000,
        // newest first.
        assertEquals(listOf("5552222", "5552222", "5551111"), titles(activity))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Child 1 is the first message hit, which carries the results header; child 2 is the
        // second hit and has none.
        val (first, hit) = listOf(list.getChildAt(1), list.getChildAt(2))
        assertTrue(first.findViewById<View>(R.id.resultsTitle).isShown && !hit.findViewById<View>(R.id.resultsTitle).isShown)
        assertEquals("Parcel arrived", hit.findViewById<TextView>(R.id.snippet).text.toString())

        assertTrue(hit.isShown)
        hit.performClick()
        val open = shadowOf(app).nextStartedActivity
        // getOrCreateThreadId returns the existing thread for 5551111, so this checks that the hit
        // opens its own thread.
        assertEquals(Telephony.Threads.getOrCreateThreadId(app, "5551111"), open.getLongExtra("threadId", 0))
        assertEquals("parcel", open.getStringExtra("query"))

        // hits alone: the list is not empty
        activity.findViewById<TextView>(R.id.toolbarSearch).text = "arrived"
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("5551111"), titles(activity))
        assertFalse(activity.findViewById<View>(R.id.empty).isShown)
    }

    @Test
    fun selectionActionArchives() {
        val activity = inbox(Triple("5551111", "Lunch at noon?", 2_000L), Triple("5552222", "Parcel arrived", 1_000L))
        // Row 1 is 5552222, the older conversation.
        select(activity, 1, R.id.archive)
        confirm()
        assertEquals(listOf("5551111"), titles(activity))
    }

    /**
     * it - '0' turns each digit character into an index from 0 to 9; a non-digit character would
     * index outside the list and throw.
     */
    private fun pin(activity: MainActivity, digits: String) {
        val keys = listOf(R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7,
            R.id.btn8, R.id.btn9)
        digits.forEach { activity.findViewById<View>(keys[it - '0']).performClick() }
        ShadowLooper.idleMainLooper()
    }

    /**
     * titles runs first so the row views exist. The long click starts selection mode, and the
     * visibility check fails the test before clickMenuItem if the action is not offered.
     */
    private fun select(activity: MainActivity, row: Int, menuItem: Int) {
        titles(activity)
        activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(row).performLongClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.binding.toolbar.menu.findItem(menuItem).isVisible)
        shadowOf(activity).clickMenuItem(menuItem)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Clicks a button on the most recent dialog; the cast throws if the latest dialog is not an
     * androidx AlertDialog.
     */
    private fun confirm(button: Int = DialogInterface.BUTTON_POSITIVE) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun privateChatAsksForThePinAndListsItsConversations() {
        val activity = inbox(Triple("5551111", "Lunch at noon?", 2_000L), Triple("5552222", "Parcel arrived", 1_000L))
        // The last conversation is 5552222, the older one; it is marked private directly through
        // the repository, bypassing the UI.
        ConversationRepositoryImpl(app).run { markPrivate(true, getConversations().last().id) }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("5551111"), titles(activity))
        try {
            // the first time: a PIN, confirmed, and a security question with its answer
            activity.findViewById<View>(R.id.dataprivate).performClick()
            // The PIN is entered twice, once to create it and once to confirm it.
            pin(activity, "1234")
            pin(activity, "1234")
            activity.findViewById<View>(R.id.btnMenuSSQ).performClick()
            val questions = ShadowPopupMenu.getLatestPopupMenu()
            // Calls the popup's listener with the first item instead of tapping the menu.
            shadowOf(questions).onMenuItemClickListener.onMenuItemClick(questions.menu.getItem(0))
            activity.findViewById<EditText>(R.id.edtAns).setText("Rex")
            activity.findViewById<View>(R.id.btnSubmit).performClick()
            ShadowLooper.idleMainLooper()
            // Inside private chat only the private conversation is expected.
            assertEquals(listOf("5552222"), titles(activity))

            // then: a wrong PIN says so, the right one lists the private conversation, which opens
            activity.findViewById<View>(R.id.toggleBack).performClick()
            ShadowLooper.idleMainLooper()
            activity.findViewById<View>(R.id.dataprivate).performClick()
            pin(activity, "0000")
            assertEquals(app.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast())
            pin(activity, "1234")
            assertEquals(listOf("5552222"), titles(activity))
            activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
            assertEquals(ComposeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        } finally {
            // Blank values stand for no PIN or question; they are written even if an assertion
            // above fails.
            listOf(Util.CHANGEPASS, Util.SEQURITYQA, Util.SEQURITYANS).forEach { PrefUtil.putString(it, "") }
        }
    }

    @Test
    fun forgottenPinIsSetAgainOnceTheAnswerMatches() {
        // With a PIN, question and answer already stored, the private button goes to PIN entry
        // with a change option.
        PrefUtil.putString(Util.CHANGEPASS, "1234")
        PrefUtil.putString(Util.SEQURITYQA, "Pet?")
        PrefUtil.putString(Util.SEQURITYANS, "Rex")
        try {
            val activity = inbox()
            activity.findViewById<View>(R.id.dataprivate).performClick()
            activity.findViewById<View>(R.id.txtChange).performClick()
            assertEquals("Pet?", activity.findViewById<TextView>(R.id.txtQue).text.toString())
            activity.findViewById<EditText>(R.id.edtAns).setText("Max")
            activity.findViewById<View>(R.id.btnSubmit).performClick()
            assertEquals(app.getString(R.string.answer_is_not_match), ShadowToast.getTextOfLatestToast())
            // Lowercase "rex" against the stored "Rex" is expected to match, so the answer check
            // ignores case.
            activity.findViewById<EditText>(R.id.edtAns).setText("rex")
            activity.findViewById<View>(R.id.btnSubmit).performClick()
            assertEquals(app.getString(R.string.create_pin), activity.findViewById<TextView>(R.id.txtPin).text.toString())
            pin(activity, "5678")
            pin(activity, "5678")
            // After the new PIN is entered twice, the answer is submitted again before the stored
            // PIN becomes 5678.
            activity.findViewById<EditText>(R.id.edtAns).setText("Rex")
            activity.findViewById<View>(R.id.btnSubmit).performClick()
            assertEquals("5678", PrefUtil.getString(Util.CHANGEPASS, ""))
        } finally {
            listOf(Util.CHANGEPASS, Util.SEQURITYQA, Util.SEQURITYANS).forEach { PrefUtil.putString(it, "") }
        }
    }

    @Test
    fun selectionMovesConversationsIntoPrivateChatOnceThereIsAPinAndOut() {
        val activity = inbox(Triple("5551111", "Lunch at noon?", 2_000L), Triple("5552222", "Parcel arrived", 1_000L))
        // Without a stored PIN, moving a conversation to private is refused with a toast and the
        // list is unchanged.
        select(activity, 1, R.id.dataPrivate)
        assertEquals(app.getString(R.string.set_pin_first), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("5551111", "5552222"), titles(activity))
        // Writing the PIN directly skips the setup screens.
        PrefUtil.putString(Util.CHANGEPASS, "1234")
        try {
            select(activity, 1, R.id.dataPrivate)
            assertEquals(listOf("5551111"), titles(activity))
            activity.findViewById<View>(R.id.dataprivate).performClick()
            pin(activity, "1234")
            // Row 0 is the only private conversation; unlocking it should empty the private list
            // and leave no conversation hidden.
            select(activity, 0, R.id.dataUnLock)
            assertEquals(emptyList<String>(), titles(activity))
            assertTrue(ConversationRepositoryImpl(app).getConversations().none { it.hidden })
        } finally {
            PrefUtil.putString(Util.CHANGEPASS, "")
        }
    }

    @Test
    fun deleteGoesToTheRecycleBinWhichRestoresOrDeletesForGood() {
        val activity = inbox(Triple("5551111", "Lunch at noon?", 2_000L), Triple("5552222", "Parcel arrived", 1_000L))
        val conversations = ConversationRepositoryImpl(app)
        // The id is taken before deletion, so the final check can look up the conversation after
        // it is deleted for good.
        val parcel = conversations.getConversations().last().id
        select(activity, 1, R.id.delete)
        confirm()
        assertEquals(listOf("5551111"), titles(activity))

        activity.findViewById<View>(R.id.recyclebin).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("5552222"), titles(activity))
        // Restoring takes the row out of the bin, and back in the inbox both conversations show
        // again in date order.
        select(activity, 0, R.id.restore)
        assertEquals(emptyList<String>(), titles(activity))
        activity.findViewById<View>(R.id.toggleBack).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("5551111", "5552222"), titles(activity))

        // The second delete-and-confirm from inside the bin is expected to remove the conversation
        // from the repository entirely.
        select(activity, 1, R.id.delete)
        confirm()
        activity.findViewById<View>(R.id.recyclebin).performClick()
        ShadowLooper.idleMainLooper()
        select(activity, 0, R.id.delete)
        confirm()
        assertNull(conversations.getConversation(parcel))
    }

    @Test
    fun pinningPastTheLimitSaysSo() {
        // The long click on row 0 starts selection, and the clicks on rows 1 to 3 add to it, so
        // all four are selected. Pinning them is expected to be refused with a toast and to pin
        // none of them.
        val activity = inbox(Triple("5551111", "A", 4_000L), Triple("5552222", "B", 3_000L),
            Triple("5553333", "C", 2_000L), Triple("5554444", "D", 1_000L))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        titles(activity)
        list.getChildAt(0).performLongClick()
        (1..3).forEach { list.getChildAt(it).performClick() }
        ShadowLooper.idleMainLooper()
        shadowOf(activity).clickMenuItem(R.id.pin)
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.pin_max_conversations), ShadowToast.getTextOfLatestToast())
        assertTrue(ConversationRepositoryImpl(app).getConversations().none { it.pinned })
    }

    @Test
    fun drawerItemsReachTheirScreens() {
        val activity = inbox()
        activity.findViewById<View>(R.id.faq).performClick()
        assertEquals(ActivityFAQ::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.guide).performClick()
        assertEquals(ActivityGuide::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun defaultSmsRequestAndItsResult() {
        // ROLE_SMS is made available but not held, so the banner asking to become the default app
        // is expected to show.
        val roles = shadowOf(app.getSystemService(RoleManager::class.java))
        roles.addAvailableRole(RoleManager.ROLE_SMS)
        val activity = inbox()
        val banner = activity.findViewById<View>(R.id.btnSetD)
        assertEquals(View.VISIBLE, banner.visibility)

        banner.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(42389, request.requestCode)

        // The role is marked held before the result arrives, so the result handler sees the app as
        // default and hides the banner.
        roles.addHeldRole(RoleManager.ROLE_SMS)
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun proModeToastAndEmptyInbox() {
        val activity = inbox()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty).visibility)

        // isPro is global state, so it is reset in finally to keep later tests on the non-pro
        // path.
        Util.isPro = true
        try {
            // In pro mode, opening a conversation is expected to show the sync toast.
            activity.navigator.showConversation(1L)
            assertEquals(activity.getString(R.string.sync_running_message), ShadowToast.getTextOfLatestToast())
        } finally {
            Util.isPro = false
        }
    }
}
