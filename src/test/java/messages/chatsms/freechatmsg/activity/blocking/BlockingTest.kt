/*
 * Robolectric tests of the blocking screen, driven through its real views under the
 * DeviceStores.ForTest rule. The first test seeds two SMS threads, syncs them into the
 * conversation repository and marks one blocked. It then reaches the screen from the inbox drawer,
 * opens the blocked thread and unblocks it. The second test adds a number through the add dialog,
 * checks that messages delivered from that number stay out of the inbox list, and removes the
 * number again. After every click the main looper is idled, so that posted UI work has run before
 * the assertions read views or stores.
 */
package messages.chatsms.freechatmsg.activity.blocking

import android.content.DialogInterface
import android.provider.Telephony
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import messages.chatsms.freechatmsg.DeviceStores
import messages.chatsms.freechatmsg.DeviceStores.deliver
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.compose.ComposeActivity
import messages.chatsms.freechatmsg.activity.main.MainActivity
import messages.chatsms.freechatmsg.data.repository.ConversationRepositoryImpl
import messages.chatsms.freechatmsg.data.repository.SyncRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
class BlockingTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use builds a new ConversationRepositoryImpl, and every assertion reads the
     * repository's current state.
     */
    private val conversations get() = ConversationRepositoryImpl(app)

    @get:Rule val stores = DeviceStores.ForTest()

    /**
     * Idles the looper first so adapter changes have landed, then forces a measure and a 1080x4000
     * layout so the RecyclerView creates and binds its children. Only rows that fit in that height
     * are returned, which is enough for the one or two rows these tests make.
     */
    private fun rows(activity: ActBlocking, id: Int): List<View> {
        ShadowLooper.idleMainLooper()
        val list = activity.findViewById<RecyclerView>(id)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Clicks, then runs whatever the click posted to the main thread, so the caller sees the
     * result.
     */
    private fun click(activity: ActBlocking, id: Int) {
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun blockedConversationsOpenAndUnblockUntilTheListIsEmpty() {
        // The spam message is the newer one (2000 against 1000), which fixes the list order
        // checked at the end of the test.
        DeviceStores.sms("5551111", "Win a prize", 2_000L)
        DeviceStores.sms("5552222", "Lunch?", 1_000L)
        SyncRepositoryImpl(app).syncMessages()
        // Returns the thread the seeded message already lives in, not a new one.
        val spam = Telephony.Threads.getOrCreateThreadId(app, "5551111")
        conversations.markBlocked(spam)

        // from the inbox's drawer
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        main.findViewById<View>(R.id.blocking).performClick()
        // The drawer click only records the started intent, so the test builds ActBlocking itself
        // from that same intent.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ActBlocking::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(ActBlocking::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // The summary counts blocked conversations: one was marked above, so it reads "1".
        assertEquals("1", activity.findViewById<View>(R.id.blockedMessages).findViewById<TextView>(R.id.summaryView).text.toString())

        click(activity, R.id.blockedMessages)
        val row = rows(activity, R.id.conversations).single()
        assertEquals("5551111", row.findViewById<TextView>(R.id.title).text.toString())
        row.performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(ComposeActivity::class.java.name, open.component!!.className)
        assertEquals(spam, open.getLongExtra("threadId", 0))

        // A long click raises the row's context menu, and clickMenuItem then picks its unblock
        // entry.
        row.performLongClick()
        shadowOf(activity).clickMenuItem(R.id.unblock)
        ShadowLooper.idleMainLooper()
        assertFalse(conversations.getConversation(spam)!!.blocked)
        assertTrue(rows(activity, R.id.conversations).isEmpty())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty).visibility)
        // Once unblocked, the thread is back in the full list, newest first: spam's last message
        // at 2000 comes before the other thread's at 1000.
        assertEquals(listOf(spam, Telephony.Threads.getOrCreateThreadId(app, "5552222")),
            conversations.getConversations().map { it.id })
    }

    @Test
    fun blockedNumberIsAddedKeepsItsMessagesOutOfTheInboxAndIsRemoved() {
        val activity = Robolectric.buildActivity(ActBlocking::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        click(activity, R.id.blockedNumbers)
        click(activity, R.id.add)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.input)!!.setText("+1 555 0199")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val row = rows(activity, R.id.numbers).single()
        assertEquals("+1 555 0199", row.findViewById<TextView>(R.id.number).text.toString())

        // Delivered in compact form, the blocked number must still match the spaced entry, while
        // the second number is unrelated.
        deliver("+15550199", "Last chance to win")
        deliver("+15550123", "See you at six")
        assertEquals(listOf("+15550123"), conversations.getConversations().map { it.recipients.first().address })
        // The blocked sender's thread is still created but carries the blocked flag, which keeps
        // it out of the list above.
        assertTrue(conversations.getConversation(Telephony.Threads.getOrCreateThreadId(app, "+15550199"))!!.blocked)

        // rows idles the looper before reading, so the removal has been applied by the time the
        // list is checked.
        row.findViewById<View>(R.id.unblock).performClick()
        assertTrue(rows(activity, R.id.numbers).isEmpty())
    }
}
