/*
 * Robolectric tests that drive the conversation info screen against the test device stores. Each
 * test seeds SMS or MMS rows and syncs them into the app's repository. It then opens
 * ActConversationInfo with a threadId extra and clicks its rows. It checks the stored preferences,
 * the started intents, the toasts and the conversation read back from ConversationRepositoryImpl.
 * The threadId field is shared state that each test sets before it reads conversation. The helpers
 * lay out the list so its rows exist, drain the main looper after each tap or confirm, and unwrap
 * chooser intents.
 */
package messages.chatsms.freechatmsg.activity.conversationinfo

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.preference.PreferenceManager
import android.provider.Settings
import android.provider.Telephony
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.f2prateek.rx.preferences2.RxSharedPreferences
import messages.chatsms.freechatmsg.DeviceStores
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.FragmnetMessage
import messages.chatsms.freechatmsg.activity.gallery.ActGallery
import messages.chatsms.freechatmsg.activity.widget.PreferenceView
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.data.repository.ConversationRepositoryImpl
import messages.chatsms.freechatmsg.data.repository.SyncRepositoryImpl
import messages.chatsms.freechatmsg.domain.util.Preferences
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
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class ConversationInfoTest {

    /**
     * Robolectric's application, fetched again on every read.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Queried again on every read rather than cached, so each assertion after an action sees the
     * current stored state; a null result means the thread no longer exists.
     */
    private val conversation get() = ConversationRepositoryImpl(app).getConversation(threadId)
    /**
     * Stays 0 until a test assigns the thread it built, so reading conversation before that asks
     * for thread 0.
     */
    private var threadId = 0L

    /**
     * Rule from DeviceStores; test bodies seed data through DeviceStores.sms and DeviceStores.mms.
     */
    @get:Rule val stores = DeviceStores.ForTest()

    /**
     * Encodes a blank 4x4 ARGB bitmap as PNG bytes, so an MMS image part has real, decodable
     * content.
     */
    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /**
     * A RecyclerView creates no child views until it is measured and laid out; the tall 1080x6000
     * frame lets rows far down the list be bound too, and children come back in on-screen order.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 6000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Taps a settings row and lets its work reach the store and the screen. */
    private fun tap(activity: ActConversationInfo, row: Int): PreferenceView {
        // Lays the list out first so that the row with this id exists to be clicked.
        rows(activity.findViewById(R.id.recyclerView))
        activity.findViewById<PreferenceView>(row).performClick()
        // Runs the click's posted work before the list is laid out again, so the store and the row
        // are both updated.
        ShadowLooper.idleMainLooper()
        rows(activity.findViewById(R.id.recyclerView))
        // Looked up again after the relayout instead of reusing the clicked view, so callers read
        // the view now bound to that id.
        return activity.findViewById(row)
    }

    /**
     * Presses the positive button of the newest AlertDialog, then drains the looper so the
     * confirmed action has finished.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Takes the next activity the app started; when it is a chooser, it returns the intent wrapped
     * in EXTRA_INTENT so that assertions see the real action, and the !! fails the test if that
     * extra is missing.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity.let {
        if (it.action == Intent.ACTION_CHOOSER) @Suppress("DEPRECATION") it.getParcelableExtra(Intent.EXTRA_INTENT)!! else it
    }

    /**
     * A one-recipient thread: the theme control on the first recipient row leads to the colour
     * picker, and applying swatch 8 stores that colour as the recipient's SMS theme.
     */
    @Test
    fun aRecipientsThemeOpensThePickerThatStoresItsMessageColour() {
        // Seeds one SMS and syncs it, so the repository has a thread and a recipient for this
        // address.
        DeviceStores.sms("5554444", "hi", 1_000L)
        SyncRepositoryImpl(app).syncMessages()
        // Looks up the id of the thread that the synced message belongs to.
        threadId = Telephony.Threads.getOrCreateThreadId(app, "5554444")
        val recipient = conversation!!.recipients.single()
        val activity = Robolectric.buildActivity(ActConversationInfo::class.java,
            Intent(app, ActConversationInfo::class.java).putExtra("threadId", threadId)).setup().get()
        ShadowLooper.idleMainLooper()
        // isShown confirms the theme control is visible before it is clicked.
        rows(activity.findViewById(R.id.recyclerView))[0].findViewById<View>(R.id.theme).run { assertTrue(isShown); performClick() }
        ShadowLooper.idleMainLooper()
        // After this click, exactly one FragmnetMessage must be among the activity's fragments, or
        // single() below throws.
        activity.findViewById<View>(R.id.btnMessage).performClick()
        // Three rounds of draining the looper and laying out the whole window at 1080x1920 let the
        // fragment commit and its colour list create holders; position 8 must have one, or the !!
        // below fails.
        repeat(3) {
            ShadowLooper.idleMainLooper()
            activity.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        }
        val message = activity.supportFragmentManager.fragments.filterIsInstance<FragmnetMessage>().single()
        message.binding.rvColors.findViewHolderForAdapterPosition(8)!!.itemView.performClick()
        message.binding.btnApply.performClick()
        // Preferences over the default SharedPreferences, the store that the per-recipient theme
        // is read back from.
        val prefs = Preferences(app, RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(app)))
        // The stored theme for this recipient id must equal entry 8 of the fragment's colour list,
        // the swatch that was tapped.
        assertEquals(message.colorlist[8], prefs.themeSms(recipient.id).get())
    }

    /**
     * A group thread with one saved contact, one bare number and one MMS image; the test walks
     * each row of the info screen in turn.
     */
    @Test
    fun showsRecipientsAndMediaAndItsRowsActOnTheThread() {
        // Adds a contact so that 5553333 shows as a name while 5554444 stays a plain number.
        app.contentResolver.insert(Phone.CONTENT_URI, ContentValues().apply {
            put(Phone.DISPLAY_NAME, "Ann Lee")
            put(Phone.NUMBER, "5553333")
        })
        // Passing a set of two addresses gives one thread for both, a group conversation.
        threadId = Telephony.Threads.getOrCreateThreadId(app, setOf("5553333", "5554444"))
        // One MMS with one PNG part; single() also asserts that exactly one part id came back.
        val partId = DeviceStores.mms(threadId, "5554444", 1_000L, "image/png" to png()).single()
        SyncRepositoryImpl(app).syncMessages()

        val activity = Robolectric.buildActivity(ActConversationInfo::class.java,
            Intent(app, ActConversationInfo::class.java).putExtra("threadId", threadId)).setup().get()
        ShadowLooper.idleMainLooper()
        val list = rows(activity.findViewById(R.id.recyclerView))

        // the recipients: a contact opens, an address without one goes to the contacts app to be added
        val names = list.take(2).map { it.findViewById<android.widget.TextView>(R.id.name).text.toString() }
        // The recipient rows come first, in this order, and the media row comes last in the list.
        assertEquals(listOf("Ann Lee", "5554444"), names)
        list[0].performClick()
        assertEquals(Intent.ACTION_VIEW, nextStarted().action)
        list[1].performClick()
        nextStarted().run {
            assertEquals(ContactsContract.Intents.Insert.ACTION, action)
            assertEquals("5554444", getStringExtra(ContactsContract.Intents.Insert.PHONE))
        }

        // the media: a tap opens the part in the gallery
        list.last().performClick()
        nextStarted().run {
            assertEquals(ActGallery::class.java.name, component!!.className)
            assertEquals(partId, getLongExtra("partId", 0))
        }

        // name the group
        tap(activity, R.id.groupName)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.field)!!.setText("Lunch club")
        confirm()
        // The name is read back from the repository; the list is then laid out again so the row's
        // summary shows it too.
        assertEquals("Lunch club", conversation!!.name)
        rows(activity.findViewById(R.id.recyclerView))
        assertEquals("Lunch club", activity.findViewById<PreferenceView>(R.id.groupName).summary)

        // notifications: the thread's channel in the system settings
        tap(activity, R.id.notifications)
        nextStarted().run {
            // This literal is the value of Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS; a
            // non-empty channel id means a single channel is targeted.
            assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", action)
            assertTrue(getStringExtra(Settings.EXTRA_CHANNEL_ID)!!.isNotEmpty())
        }

        // tap returns the rebound row, so the title switching to the unarchive label shows that
        // the screen updated along with the stored flag; block works the same way.
        assertEquals(app.getString(R.string.info_unarchive), tap(activity, R.id.archive).title)
        assertTrue(conversation!!.archived)
        assertEquals(app.getString(R.string.info_unblock), tap(activity, R.id.block).title)
        assertTrue(conversation!!.blocked)
        // private chat takes it once its PIN is set
        tap(activity, R.id.dataPrivate)
        // With no PIN stored, the tap only shows a toast and hidden stays false.
        assertFalse(conversation!!.hidden)
        assertEquals(app.getString(R.string.please_initialize_password_first_then_you_can_move_message_to_private_chat),
            ShadowToast.getTextOfLatestToast())
        // A PIN under Util.CHANGEPASS lets the second tap hide the thread; it is blanked straight
        // after so the global preference does not carry over.
        PrefUtil.putString(Util.CHANGEPASS, "1234")
        tap(activity, R.id.dataPrivate)
        PrefUtil.putString(Util.CHANGEPASS, "")
        assertTrue(conversation!!.hidden)

        // delete: into the recycle bin, from where it is recovered or deleted for good
        tap(activity, R.id.delete)
        // The first delete moves the thread into the recycle bin: the conversation still exists
        // but is flagged recycled.
        confirm()
        assertTrue(conversation!!.recycled)
        rows(activity.findViewById(R.id.recyclerView))
        // The recover row shows only while the thread is recycled, and only after the list is laid
        // out again.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.recover).visibility)
        tap(activity, R.id.recover)
        assertFalse(conversation!!.recycled)
        assertEquals(app.getString(R.string.message_recover_successfully), ShadowToast.getTextOfLatestToast())
        // Recycled again, then delete2 removes it for good: the conversation reads null, the MMS
        // table is empty and the screen finishes.
        tap(activity, R.id.delete)
        confirm()
        tap(activity, R.id.delete2)
        confirm()
        assertNull(conversation)
        assertEquals(0, app.contentResolver.query(Telephony.Mms.CONTENT_URI, null, null, null, null)!!.use { it.count })
        assertTrue(activity.isFinishing)
    }
}
