/*
 * Robolectric tests of the compose screen, from opening and reading a thread through sending SMS
 * and MMS with the shadowed SmsManager. They also cover sent, delivered and failed broadcasts,
 * sending and display preferences, the contacts picker, shared intents and drafts, AI reply
 * suggestions, the PIN lock of private threads, SIM changes and search highlighting. Messages are
 * seeded through DeviceStores and then synced into the conversation repository, and each screen is
 * built from an intent. settle waits for RealmWriter's pending writes before idling the main
 * looper, so assertions see stored data. A sent MMS is checked by reading back the PDU bytes the
 * shadow was given and parsing them.
 */
package messages.chatsms.freechatmsg.activity.compose

import android.app.Activity
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.preference.PreferenceManager
import android.util.TypedValue
import androidx.core.view.isVisible
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.Telephony
import android.telephony.SmsManager
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.google.android.mms.pdu.PduParser
import com.google.android.mms.pdu.SendReq
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.generativelanguage.GenerativeLanguageServer
import messages.chatsms.freechatmsg.DeviceStores
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.contacts.ActContacts
import messages.chatsms.freechatmsg.activity.conversationinfo.ActConversationInfo
import messages.chatsms.freechatmsg.activity.main.MainActivity
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.data.repository.ConversationRepositoryImpl
import messages.chatsms.freechatmsg.data.repository.SyncRepositoryImpl
import messages.chatsms.freechatmsg.data.util.Utill
import messages.chatsms.freechatmsg.common.util.Colors
import messages.chatsms.freechatmsg.domain.util.Preferences
import org.junit.Assert.assertEquals
import messages.chatsms.freechatmsg.activity.compose.data.SubscriptionManagerCompat
import messages.chatsms.freechatmsg.util.ActiveSubscriptionObservable
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Base64
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ComposeActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Getters, so each use wraps the current app state in a new instance; preferences set through
     * prefs before open are the ones the tests expect the screen to apply.
     */
    private val conversations get() = ConversationRepositoryImpl(app)
    /**
     * The suppression covers SmsManager.getDefault, which is deprecated. The shadow records the
     * last text and multimedia send.
     */
    private val smsManager get() = shadowOf(@Suppress("DEPRECATION") SmsManager.getDefault())
    private val prefs get() = Preferences(app, RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(app)))

    @get:Rule val stores = DeviceStores.ForTest()

    @Before
    fun setUp() {
        // Util.BASE_URL and apisKeys are shared fields, so they are reset before every test, after
        // which the AI requests go to GenerativeLanguageServer with one key.
        // aiStandInFailingShowsTheError empties the key list for its own run.
        Util.BASE_URL = GenerativeLanguageServer.url()
        Util.apisKeys = arrayListOf("test-key")
        // Clearing the last-sent records means a null read later proves that this test sent
        // nothing.
        smsManager.clearLastSentTextMessageParams()
        smsManager.clearLastSentMultimediaMessageParams()
    }

    /** The thread of [address] in both stores, with [rows] (body, date, type) in it. */
    private fun thread(address: String, vararg rows: Triple<String, Long, Int>, read: Boolean = true): Long {
        rows.forEach { (body, date, type) -> DeviceStores.sms(address, body, date, type, read) }
        SyncRepositoryImpl(app).syncMessages()
        return Telephony.Threads.getOrCreateThreadId(app, address)
    }

    /**
     * setClass routes any intent, including an action-only one such as ACTION_SEND or
     * ACTION_SENDTO, to ComposeActivity.
     */
    private fun open(intent: Intent = Intent()): ComposeActivity {
        val activity = Robolectric.buildActivity(ComposeActivity::class.java, intent.setClass(app, ComposeActivity::class.java))
            .setup().get()
        settle()
        return activity
    }

    /** Lets RealmWriter finish and the main thread see it. */
    private fun settle() {
        ShadowLooper.idleMainLooper()
        val end = System.currentTimeMillis() + 5_000
        while (RealmWriter.hasPendingWrites() && System.currentTimeMillis() < end) Thread.sleep(10)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    }

    /**
     * Same forced measure and layout as in BlockingTest: children exist only after layout, and
     * only rows within 4000 px are returned.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun bodies(activity: ComposeActivity) =
        rows(activity.binding.messageList).map { it.findViewById<TextView>(R.id.body).text.toString() }

    private fun sendText(activity: ComposeActivity, text: String) {
        activity.binding.message.setText(text)
        activity.binding.send.performClick()
        settle()
    }

    /** Picks through the contacts picker that [compose] started: types [query], then takes the first row. */
    private fun pick(compose: ComposeActivity, query: String, byImeAction: Boolean = false) {
        val request = shadowOf(compose).nextStartedActivityForResult
        assertEquals(ActContacts::class.java.name, request.intent.component!!.className)
        val picker = Robolectric.buildActivity(ActContacts::class.java, request.intent).setup().get()
        picker.findViewById<EditText>(R.id.search).setText(query)
        ShadowLooper.idleMainLooper()
        if (byImeAction) picker.findViewById<EditText>(R.id.search).onEditorAction(EditorInfo.IME_ACTION_DONE)
        else rows(picker.findViewById(R.id.contacts)).first().performClick()
        assertTrue(picker.isFinishing)
        shadowOf(compose).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        settle()
    }

    /** A 1x1 PNG (then [padding] bytes) in the app's cache, shared through its FileProvider as a gallery or another app would. */
    private fun image(name: String, padding: Int = 0): Uri {
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
        val file = File(File(app.cacheDir, "mms").apply { mkdirs() }, name).apply { writeBytes(png + ByteArray(padding)) }
        return FileProvider.getUriForFile(app, "${app.packageName}.provider", file)
    }

    /** The MMS that SmsManager was last given to send, and its parts' types. */
    private fun sentMms(): Pair<SendReq, List<String>> {
        val bytes = app.contentResolver.openInputStream(smsManager.lastSentMultimediaMessageParams.contentUri)!!.use { it.readBytes() }
        val req = PduParser(bytes, true).parse() as SendReq
        return req to (0 until req.body.partsNum).map { String(req.body.getPart(it).contentType) }
    }

    @Test
    fun opensTheThreadInOrderAndMarksItRead() {
        // The thread is seeded as received, sent, received, all unread, so the unread flag is true
        // before the screen opens and false after.
        val id = thread("5551111", Triple("Lunch at noon?", 1_000L, 1), Triple("Sure", 2_000L, 2),
            Triple("Great, see you", 3_000L, 1), read = false)
        assertTrue(conversations.getConversation(id)!!.unread)
        val activity = open(Intent().putExtra("threadId", id))

        assertEquals("5551111", activity.binding.toolbarTitle.text.toString())
        assertEquals(listOf("Lunch at noon?", "Sure", "Great, see you"), bodies(activity))
        val views = rows(activity.binding.messageList)
        // Only received rows carry an avatar view, so the received row at 0 has one and the sent
        // row at 1 does not.
        assertNotNull(views[0].findViewById<View>(R.id.avatar))
        assertNull(views[1].findViewById<View>(R.id.avatar))
        assertTrue(views[2].findViewById<TextView>(R.id.timestamp).text.isNotEmpty())
        assertFalse(conversations.getConversation(id)!!.unread)
    }

    @Test
    fun sendsThroughSmsManagerAndStoresIt() {
        // With delivery reports on, the send carries a delivery intent, which is replayed below.
        prefs.delivery.set(true)
        val id = thread("5551111", Triple("Lunch at noon?", 1_000L, 1))
        val activity = open(Intent().putExtra("threadId", id))

        // Whitespace-only text is not sent.
        sendText(activity, "   ")
        assertNull(smsManager.lastSentTextMessageParams)

        sendText(activity, "On my way")
        val sent = smsManager.lastSentTextMessageParams
        assertEquals("5551111", sent.destinationAddress)
        assertEquals("On my way", sent.text)
        assertEquals("", activity.binding.message.text.toString())
        assertEquals(listOf("Lunch at noon?", "On my way"), bodies(activity))
        val status = rows(activity.binding.messageList)[1].findViewById<TextView>(R.id.status)
        // Until a sent broadcast arrives, the new row shows the sending status.
        assertEquals(activity.getString(R.string.message_status_sending), status.text.toString())

        // the radio reports it sent, then delivered
        listOf(sent.sentIntent, sent.deliveryIntent).forEach {
            // Replays each saved PendingIntent as an ordered broadcast with RESULT_OK, sent first
            // and delivered second. Afterwards the stored row must be of type SENT, have status
            // COMPLETE and belong to the original thread.
            app.sendOrderedBroadcast(shadowOf(it).savedIntent, null, null, null, Activity.RESULT_OK, null, null)
            settle()
        }
        app.contentResolver.query(Telephony.Sms.CONTENT_URI, null, "body = ?", arrayOf("On my way"), null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(Telephony.Sms.MESSAGE_TYPE_SENT, it.getInt(it.getColumnIndexOrThrow(Telephony.Sms.TYPE)))
            assertEquals(Telephony.Sms.STATUS_COMPLETE, it.getInt(it.getColumnIndexOrThrow(Telephony.Sms.STATUS)))
            assertEquals(id, it.getLong(it.getColumnIndexOrThrow(Telephony.Sms.THREAD_ID)))
        }
        assertEquals("On my way", conversations.getConversation(id)!!.snippet)

        // the radio fails the next one: a notification tells of it
        sendText(activity, "Are you there?")
        // The same replay with a generic-failure result code stands for a radio failure.
        app.sendOrderedBroadcast(shadowOf(smsManager.lastSentTextMessageParams.sentIntent).savedIntent, null, null, null,
            SmsManager.RESULT_ERROR_GENERIC_FAILURE, null, null)
        settle()
        // The failure notification is looked up at the thread id plus 100000; for thread 3 that is
        // 100003.
        val failed = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id.toInt() + 100000)
        assertEquals(app.getString(R.string.notification_message_failed_title), failed.extras.getCharSequence("android.title").toString())
    }

    @Test
    fun listFollowsASentMessageAndANewRowWhileAtItsEnd() {
        // 24 messages dated 1000 to 24000 alternate inbox and sent (it % 2 of 0 gives type 1, of 1
        // gives type 2), filling positions 0 to 23.
        val id = thread("5551111", *Array(24) { Triple("Message $it", (it + 1) * 1_000L, 1 + it % 2) })
        val activity = open(Intent().putExtra("threadId", id))
        val list = activity.binding.messageList
        val lastShown = { (list.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition() }
        // Scrolling to the top leaves the end out of view, so the later checks show that sending
        // moves the list to the new row.
        list.scrollToPosition(0)
        settle()
        assertTrue(lastShown() < 23)

        sendText(activity, "On my way")
        // The sent message takes position 24 and is fully visible. The delivered one at 25 is then
        // followed because the list is already at its end.
        assertEquals(24, lastShown())
        DeviceStores.deliver("5551111", "See you soon")
        settle()
        assertEquals(25, lastShown())
    }

    @Test
    fun sendingSettingsShapeWhatIsSent() {
        prefs.signature.set("Ann")
        prefs.unicode.set(true)
        // With sendDelay set to 1, idling the looper for 3 seconds below is enough, per this test,
        // for the delayed send to go out.
        prefs.sendDelay.set(1)
        val id = thread("5551111", Triple("Lunch at noon?", 1_000L, 1))
        val activity = open(Intent().putExtra("threadId", id))

        // a delayed send shows its cancel, then goes signed, without accents and (delivery off) unreported
        sendText(activity, "Café à midi")
        // Nothing has been sent yet, and the waiting row at index 1 shows its cancel icon.
        assertNull(smsManager.lastSentTextMessageParams)
        assertTrue(rows(activity.binding.messageList)[1].findViewById<View>(R.id.cancelIcon).isVisible)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val sent = smsManager.lastSentTextMessageParams
        // With the unicode setting on, the accents in "Café à midi" are stripped, and the
        // signature is appended after a newline.
        assertEquals("Cafe a midi\nAnn", sent.text)
        // delivery is not set in this test, so no delivery intent is attached.
        assertNull(sent.deliveryIntent)
        assertFalse(rows(activity.binding.messageList)[1].findViewById<View>(R.id.cancelIcon).isVisible)

        // cancelled while it waits, it is never sent and leaves the thread
        smsManager.clearLastSentTextMessageParams()
        sendText(activity, "Wait")
        // The second message sits at index 2. Cancelling it before the delay runs out removes it
        // from the thread and sends nothing.
        rows(activity.binding.messageList)[2].findViewById<View>(R.id.cancelIcon).performClick()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        settle()
        assertNull(smsManager.lastSentTextMessageParams)
        assertEquals(listOf("Lunch at noon?", "Cafe a midi\nAnn"), bodies(activity))

        // mobile numbers only: the picker offers the contact's mobile number, not the home one
        prefs.mobileOnly.set(true)
        // One contact has two numbers. With mobileOnly on, the picker's first row, the one pick
        // taps, must be the mobile number.
        listOf(Phone.TYPE_HOME to "5553333", Phone.TYPE_MOBILE to "5554444").forEach { (type, number) ->
            app.contentResolver.insert(Phone.CONTENT_URI, ContentValues().apply {
                put(Phone.DISPLAY_NAME, "Ann Lee")
                put(Phone.NUMBER, number)
                put(Phone.TYPE, type)
            })
        }
        val compose = open()
        pick(compose, "Ann")
        assertEquals("5554444", compose.binding.toolbarTitle.text.toString())
    }

    @Test
    fun displaySettingsShapeTheThread() {
        prefs.textSize.set(3)
        val id = thread("5551111", Triple("See you :)", 1_000L, 1), Triple("Sure", 2_000L, 2))
        val recipient = conversations.getConversation(id)!!.recipients.single()
        // The colour is keyed by the recipient's id and is expected on the sent bubble's
        // GradientDrawable, not on the received one.
        prefs.themeSms(recipient.id).set(Color.RED)
        val activity = open(Intent().putExtra("threadId", id))
        val (received, sent) = rows(activity.binding.messageList)

        // Larger text, emoticons as emoji, the recipient's message colour on the sent bubble
        val body = received.findViewById<TextView>(R.id.body)
        // With automatic emoji on, the ":)" emoticon is replaced by an emoji character.
        assertEquals("See you \uD83D\uDE42", body.text.toString())
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, app.resources.displayMetrics), body.textSize)
        assertEquals(Color.RED, (sent.findViewById<View>(R.id.body).background as GradientDrawable).color!!.defaultColor)
        // automatic contact colours: the avatar's colour comes from the address, not the app's theme
        assertEquals(Colors.MATERIAL_COLORS[Math.floorMod(recipient.address.hashCode(), Colors.MATERIAL_COLORS.size)][3],
            received.findViewById<View>(R.id.avatar).backgroundTintList!!.defaultColor)

        prefs.autoEmoji.set(false)
        prefs.autoColor.set(false)
        // A freshly opened screen reads the changed preferences, so the emoticon stays as typed
        // and the avatar uses the theme colour.
        val plain = rows(open(Intent().putExtra("threadId", id)).binding.messageList)[0]
        assertEquals("See you :)", plain.findViewById<TextView>(R.id.body).text.toString())
        assertEquals(app.getColor(R.color.tools_theme), plain.findViewById<View>(R.id.avatar).backgroundTintList!!.defaultColor)
    }

    @Test
    fun newMessageToAContactOrATypedNumberAppearsInTheInbox() {
        // No Phone.TYPE is set, so this contact is offered without the mobile-only filter being
        // involved.
        app.contentResolver.insert(Phone.CONTENT_URI, ContentValues().apply {
            put(Phone.DISPLAY_NAME, "Ann Lee")
            put(Phone.NUMBER, "5553333")
        })
        val compose = open()
        pick(compose, "Ann")
        assertEquals("5553333", compose.binding.toolbarTitle.text.toString())
        sendText(compose, "Hello Ann")
        assertEquals("5553333", smsManager.lastSentTextMessageParams.destinationAddress)

        val other = open()
        // Pressing DONE takes the typed number as the recipient, even though it matches no
        // contact.
        pick(other, "5554444", byImeAction = true)
        sendText(other, "Hello stranger")
        assertEquals("5554444", smsManager.lastSentTextMessageParams.destinationAddress)

        // An inbox title is the contact name for a known number and the number itself otherwise;
        // the snippet is the last text sent.
        val inbox = conversations.getConversations().map { it.title to it.snippet }
        assertEquals(setOf("5554444" to "Hello stranger", "Ann Lee" to "Hello Ann"), inbox.toSet())
    }

    @Test
    fun smsAddressOpensWithItsRecipientsAndBody() {
        // An sms: URI lists comma-separated recipients, and its body query is URL-decoded, so %20
        // becomes a space.
        val activity = open(Intent(Intent.ACTION_SENDTO, Uri.parse("sms:5552020,5553030?body=Hi%20all")))
        assertEquals(listOf("5552020", "5553030"), activity.addresses)
        assertEquals("Hi all", activity.binding.message.text.toString())
    }

    @Test
    fun sharedTextAndFilesArriveAndAnUnsentDraftShowsInTheInbox() {
        val id = thread("5551111", Triple("Lunch at noon?", 1_000L, 1))
        // The file URI is never read here; it only has to show up as one attachment.
        val file = Uri.parse("file:///sdcard/photo.jpg")
        val controller = Robolectric.buildActivity(ComposeActivity::class.java, Intent(app, ComposeActivity::class.java)
            .putExtra("threadId", id).putExtra(Intent.EXTRA_TEXT, "Look at this")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(file))).setup()
        val activity = controller.get()
        assertEquals("Look at this", activity.binding.message.text.toString())
        assertEquals(1, rows(activity.binding.attachments).size)

        // Tearing the activity down stores the unsent text as the thread's draft, and the sync
        // carries it into the repository.
        controller.pause().stop().destroy()
        SyncRepositoryImpl(app).syncMessages()
        assertEquals("Look at this", conversations.getConversation(id)!!.draft)

        val inbox = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val row = rows(inbox.findViewById(R.id.recyclerView)).single()
        assertEquals("Look at this", row.findViewById<TextView>(R.id.snippet).text.toString())
        // The inbox row shows the draft as its snippet and marks it with the draft label at the
        // end of the title.
        assertTrue(row.findViewById<TextView>(R.id.title).text.endsWith(inbox.getString(R.string.main_draft)))
    }

    @Test
    fun aiReplyTextComesFromTheApiAndGoesIntoTheMessage() {
        val id = thread("5551111", Triple("Lunch at noon?", 1_000L, 1), Triple("Sure", 2_000L, 2))
        val activity = open(Intent().putExtra("threadId", id))

        // The generate button asks the server at Util.BASE_URL for replies. Once the loader hides,
        // the first suggestion row is a TextView, and tapping it copies its text into the message
        // field.
        activity.binding.txtGenerate.performClick()
        settle()
        assertFalse(activity.binding.aiLoader.visibility == View.VISIBLE)
        val reply = rows(activity.binding.rvData).first() as TextView
        assertTrue(reply.text.isNotBlank())
        reply.performClick()
        assertEquals(reply.text.toString(), activity.binding.message.text.toString())
    }

    @Test
    fun aiStandInFailingShowsTheError() {
        // With no API keys, the request fails; the test expects a toast carrying "HTTP 400" and
        // the AI card hidden.
        Util.apisKeys = arrayListOf()
        val id = thread("5551111", Triple("Lunch at noon?", 1_000L, 1))
        val activity = open(Intent().putExtra("threadId", id))

        activity.binding.txtGenerate.performClick()
        settle()
        assertEquals(activity.getString(R.string.failed, "HTTP 400"), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.binding.cardAi.visibility)
    }

    @Test
    fun sendWithNoRecipientAsksForOne() {
        val compose = open()
        assertNotNull(shadowOf(compose).nextStartedActivityForResult) // the picker, left without a choice
        sendText(compose, "Hi")
        assertNull(smsManager.lastSentTextMessageParams)
        assertEquals(compose.getString(R.string.compose_contact_error), ShadowToast.getTextOfLatestToast())
        assertEquals(ActContacts::class.java.name, shadowOf(compose).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun openedFromANotificationClearsItAndGoesBackToTheInbox() {
        val id = thread("5551111", Triple("Lunch at noon?", 1_000L, 1), read = false)
        val notifications = app.getSystemService(NotificationManager::class.java)
        notifications.createNotificationChannel(android.app.NotificationChannel("test", "test", NotificationManager.IMPORTANCE_DEFAULT))
        // The notification is posted under the thread id, and opening the thread from its
        // notification must clear it.
        notifications.notify(id.toInt(), NotificationCompat.Builder(app, "test").setSmallIcon(R.mipmap.ic_launcher).build())

        Utill.activityContaxt = null // no inbox was opened
        val activity = open(Intent().putExtra("threadId", id).putExtra("NOTIFICATION", "YES"))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        assertFalse(conversations.getConversation(id)!!.unread)
        shadowOf(activity).clickMenuItem(R.id.info)
        assertEquals(ActConversationInfo::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Back from a notification-opened thread finishes the screen and starts MainActivity
        // itself.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun privateConversationFromItsNotificationAsksForThePin() {
        val id = thread("5551111", Triple("Secret", 1_000L, 1))
        // keys[digit] is that digit's button, so only digits 0 to 4 can be typed. In "4321", it -
        // '0' gives indices 4, 3, 2 and 1.
        val keys = listOf(R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4)
        // The PIN lives in shared PrefUtil storage, so finally resets it even if an assertion
        // fails.
        PrefUtil.putString(Util.CHANGEPASS, "1234")
        try {
            val activity = open(Intent().putExtra("threadId", id).putExtra("NOTIFICATION", "YES").putExtra("PRIVATE", "YES"))
            assertTrue(activity.binding.rlLock.isVisible)
            "4321".forEach { activity.findViewById<View>(keys[it - '0']).performClick() }
            assertEquals(app.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast())
            assertTrue(activity.binding.rlLock.isVisible)
            "1234".forEach { activity.findViewById<View>(keys[it - '0']).performClick() }
            assertFalse(activity.binding.rlLock.isVisible)
        } finally {
            PrefUtil.putString(Util.CHANGEPASS, "")
        }
    }

    @Test
    fun forgottenPinOfAPrivateConversationIsSetAgainOnceTheAnswerMatches() {
        val id = thread("5551112", Triple("Secret", 1_000L, 1))
        val keys = listOf(R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4)
        // Stores the PIN, the security question and its answer under the Util keys the lock screen
        // reads.
        mapOf(Util.CHANGEPASS to "1234", Util.SEQURITYQA to "Pet?", Util.SEQURITYANS to "Rex").forEach(PrefUtil::putString)
        try {
            val activity = open(Intent().putExtra("threadId", id).putExtra("NOTIFICATION", "YES").putExtra("PRIVATE", "YES"))
            // tap asserts that each view is shown before clicking it, so the test follows only
            // what the user could reach.
            val tap = { view: Int -> activity.findViewById<View>(view).also { assertTrue(it.isShown) }.performClick() }
            tap(R.id.txtChange)
            assertEquals("Pet?", activity.findViewById<TextView>(R.id.txtQue).text.toString())
            // The answer is first given in lower case. Eight digit taps follow (4321 twice), then
            // the exact answer, and the end state must be 4321 stored with both panels hidden.
            activity.findViewById<EditText>(R.id.edtAns).setText("rex")
            tap(R.id.btnSubmit)
            "43214321".forEach { tap(keys[it - '0']) }
            activity.findViewById<EditText>(R.id.edtAns).setText("Rex")
            tap(R.id.btnSubmit)
            assertEquals("4321", PrefUtil.getString(Util.CHANGEPASS, ""))
            assertFalse(activity.binding.rlLock.isVisible || activity.findViewById<View>(R.id.rlSecurity).isVisible)
        } finally {
            listOf(Util.CHANGEPASS, Util.SEQURITYQA, Util.SEQURITYANS).forEach { PrefUtil.putString(it, "") }
        }
    }

    @Test
    fun simLabelShowsWhileThePhoneHasTwoSims() {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        // Builds a SubscriptionInfo carrying only an id; one active SIM is set before opening, so
        // the SIM label starts hidden.
        val sim = { id: Int -> org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(id).buildSubscriptionInfo() }
        shadowOf(app.getSystemService(android.telephony.SubscriptionManager::class.java)).setActiveSubscriptionInfos(sim(1))
        val activity = open(Intent().putExtra("threadId", thread("5552222", Triple("Hi", 1_000L, 1))))
        assertFalse(activity.binding.sim.isVisible)
        // a second SIM comes in while the screen is open
        shadowOf(activity.getSystemService(android.telephony.SubscriptionManager::class.java)).setActiveSubscriptionInfos(sim(1), sim(2))
        settle()
        assertTrue(activity.binding.sim.isVisible)
        // the SIM list comes after onSubscribe, so an operator that takes only the first gets it
        ActiveSubscriptionObservable(SubscriptionManagerCompat(app)).take(1).test().assertValue { it.size == 2 }.assertComplete()
    }

    @Test
    fun imagePickedInThePanelIsSentAsOneMmsAndShownWithItsPart() {
        val id = thread("5551111", Triple("Lunch at noon?", 1_000L, 1))
        val activity = open(Intent().putExtra("threadId", id))
        // The attach button reveals the panel, and the gallery entry starts an ACTION_GET_CONTENT
        // request that is answered with a FileProvider URI.
        activity.binding.attach.performClick()
        assertTrue(activity.binding.attaching.isVisible)
        activity.binding.gallery.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(image("photo.png")))
        sendText(activity, "Our trip")

        // Text with an image goes out as one MMS rather than an SMS. Its text part comes before
        // the image part.
        assertNull(smsManager.lastSentTextMessageParams)
        val (req, types) = sentMms()
        assertEquals("5551111", req.to.single().string)
        assertEquals(listOf("text/plain", "image/png"), types)
        val parts = app.contentResolver.query(Uri.parse("content://mms/part"), arrayOf("ct", "text"), null, null, null)!!.use {
            // Reads every stored part's type and text. Only the text part has text, and the image
            // part's text is null.
            generateSequence { if (it.moveToNext()) it.getString(0) to it.getString(1) else null }.toList()
        }
        assertEquals(listOf("text/plain" to "Our trip", "image/png" to null), parts)
        val row = rows(activity.binding.messageList)[1]
        assertEquals("Our trip", row.findViewById<TextView>(R.id.body).text.toString())
        assertNotNull(rows(row.findViewById(R.id.attachments)).single().findViewById<View>(R.id.thumbnail))

        // the MMS service reports it sent
        val sentIntent = shadowOf(smsManager.lastSentMultimediaMessageParams.sentIntent).savedIntent
        // Replaying the MMS sent intent with RESULT_OK moves the stored message into the sent box
        // of the same thread.
        app.sendOrderedBroadcast(sentIntent, null, null, null, Activity.RESULT_OK, null, null)
        settle()
        app.contentResolver.query(Telephony.Mms.CONTENT_URI, arrayOf(Telephony.Mms.MESSAGE_BOX, Telephony.Mms.THREAD_ID), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(Telephony.Mms.MESSAGE_BOX_SENT, it.getInt(0))
            assertEquals(id, it.getLong(1))
        }
    }

    @Test
    fun receivedFileWithoutANameIsListedByItsPart() {
        val threadId = Telephony.Threads.getOrCreateThreadId(app, "5556666")
        // The attachment is a PDF with no file name, so its row shows the part id that mms
        // returned for it.
        val partId = DeviceStores.mms(threadId, "5556666", 1_000L, "application/pdf" to ByteArray(4)).single()
        SyncRepositoryImpl(app).syncMessages()
        val row = rows(open(Intent().putExtra("threadId", threadId)).binding.messageList).single()
        assertEquals("$partId", rows(row.findViewById(R.id.attachments)).single().findViewById<TextView>(R.id.filename).text.toString())
    }

    @Test
    fun sharedSingleImageArrivesAsAnAttachmentAndIsSentAsAnMms() {
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image("shared.png"))
        // The manifest must resolve an ACTION_SEND of image/png to ComposeActivity and to nothing
        // else in the app.
        assertEquals(ComposeActivity::class.java.name, app.packageManager.queryIntentActivities(share, 0).single().activityInfo.name)
        val compose = open(share)
        assertEquals("image/png", (compose.binding.attachments.adapter as AttachmentsAdapter).items.single().type)
        pick(compose, "5554444", byImeAction = true)
        // Sent with an empty text field, so the MMS holds only the image part.
        compose.binding.send.performClick()
        settle()

        val (req, types) = sentMms()
        assertEquals("5554444", req.to.single().string)
        assertEquals(listOf("image/png"), types)
    }

    @Test
    fun groupSendIsOneMmsWithTheSwitchOnAndOneSmsEachWithItOff() {
        // A thread with two recipients shows the send-as-group switch.
        val id = Telephony.Threads.getOrCreateThreadId(app, setOf("5551111", "5552222"))
        val activity = open(Intent().putExtra("threadId", id))
        assertTrue(activity.binding.sendAsGroup.isVisible)

        // With the switch off, the text goes as one SMS per recipient: two stored rows with the
        // same body, and no MMS.
        sendText(activity, "Hi both")
        val count = app.contentResolver.query(Telephony.Sms.CONTENT_URI, null, "body = ?", arrayOf("Hi both"), null)!!.use { it.count }
        assertEquals(2, count)
        assertNull(smsManager.lastSentMultimediaMessageParams)

        // Tapping the switch's background turns group sending on. The next message goes as a
        // single MMS addressed to both recipients.
        activity.binding.sendAsGroupBackground.performClick()
        sendText(activity, "Hi group")
        val (req, types) = sentMms()
        assertEquals(setOf("5551111", "5552222"), req.to.map { it.string }.toSet())
        assertEquals(listOf("text/plain"), types)
    }

    @Test
    fun longTextGoesAsMmsAndImagesAreScaledToTheMmsSize() {
        val activity = open(Intent().putExtra("threadId", thread("5551111", Triple("Hi", 1_000L, 1))))
        // With mmsSize at 100, the limit is checked below as 100 * 1024 bytes. The finally block
        // deletes both preferences again.
        activity.prefs.longAsMms.set(true)
        activity.prefs.mmsSize.set(100)
        try {
            // 40 copies of "word " make 200 characters, more than the 160 of a single GSM SMS.
            // With longAsMms on, the text goes as a text-only MMS.
            sendText(activity, "word ".repeat(40))
            assertNull(smsManager.lastSentTextMessageParams)
            assertEquals(listOf("text/plain"), sentMms().second)

            activity.binding.gallery.performClick()
            val request = shadowOf(activity).nextStartedActivityForResult
            // The 150 KB of padding puts the image over the 100 KB limit. It is expected to be
            // re-encoded as JPEG within that size.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(image("big.png", 150 * 1024)))
            activity.binding.send.performClick()
            settle()
            val part = sentMms().first.body.getPart(0)
            assertEquals("image/jpeg", String(part.contentType))
            assertTrue(part.data.size <= 100 * 1024)
        } finally {
            activity.prefs.longAsMms.delete()
            activity.prefs.mmsSize.delete()
        }
    }

    @Test
    fun searchHitOpensMarked() {
        val id = thread("5551111", Triple("Lunch at noon?", 1_000L, 1), Triple("Sure", 2_000L, 2))
        // The match ignores case: "NOON" marks "noon" in "Lunch at noon?", where "Lunch at " is 9
        // characters, so the span covers 9 to 13.
        val activity = open(Intent().putExtra("threadId", id).putExtra("query", "NOON"))
        val (hit, other) = rows(activity.binding.messageList).map { it.findViewById<TextView>(R.id.body).text }
        val span = (hit as Spanned).getSpans(0, hit.length, BackgroundColorSpan::class.java).single()
        assertEquals(9 to 13, hit.getSpanStart(span) to hit.getSpanEnd(span))
        // The row without a match gets no highlight span; plain text that is not Spanned also
        // passes.
        assertTrue((other as? Spanned)?.getSpans(0, other.length, BackgroundColorSpan::class.java).isNullOrEmpty())
    }

    @Test
    fun queryWithoutAHitLeavesTheNewestMessageInView() {
        // Ten messages fill positions 0 to 9. With no hit for the query, the list stays at its
        // end, so the last visible position is 9.
        val id = thread("5551111", *(1..10).map { Triple("Message $it", it * 1_000L, 1) }.toTypedArray())
        val list = open(Intent().putExtra("threadId", id).putExtra("query", "pizza")).binding.messageList
        assertEquals(9, (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
    }
}
