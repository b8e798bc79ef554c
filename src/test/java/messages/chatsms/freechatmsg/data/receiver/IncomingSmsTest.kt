/*
 * Robolectric tests for what follows an incoming SMS, MMS or push message: stored conversations,
 * notifications and their actions, OTP popups, private-thread masking, replies, blocking and
 * respond-via-message. Messages enter through DeviceStores.deliver or broadcasts to the app's
 * receivers. Results are checked through the conversation and message repositories, the
 * NotificationManager shadow and the SmsManager shadow. threadOf maps an address to the platform
 * thread id, which the repositories and notification ids are compared against.
 */
package messages.chatsms.freechatmsg.data.receiver

import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.provider.Telephony
import messages.chatsms.freechatmsg.DeviceStores
import messages.chatsms.freechatmsg.DeviceStores.deliver
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.data.repository.BlockingRepositoryImpl
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.data.repository.ConversationRepositoryImpl
import messages.chatsms.freechatmsg.data.repository.MessageRepositoryImpl
import messages.chatsms.freechatmsg.data.util.PhoneNumberUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.Robolectric
import android.os.Bundle
import androidx.core.app.RemoteInput
import messages.chatsms.freechatmsg.activity.replymsg.ActMsgReply
import com.google.firebase.messaging.RemoteMessage
import messages.chatsms.freechatmsg.MyFirebaseInstanceIDService
import messages.chatsms.freechatmsg.activity.main.MainActivity
import org.robolectric.shadows.ShadowSettings
import messages.chatsms.freechatmsg.activity.ActivityM
import messages.chatsms.freechatmsg.ShowFloting
import android.app.Activity
import android.net.Uri
import android.telephony.SmsManager
import com.google.android.mms.pdu.EncodedStringValue
import com.google.android.mms.pdu.PduBody
import com.google.android.mms.pdu.PduComposer
import com.google.android.mms.pdu.PduPart
import com.google.android.mms.pdu.RetrieveConf
import messages.chatsms.freechatmsg.data.service.HeadlessSmsSendService

@RunWith(RobolectricTestRunner::class)
class IncomingSmsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * lazy defers building the repository to first use inside a test, after the rule has run
     * rather than at instance construction.
     */
    private val conversations by lazy { ConversationRepositoryImpl(app) }
    private val messages by lazy { MessageRepositoryImpl(app) }
    /**
     * The SmsManager shadow records the parameters of the last sent text and the last MMS download
     * request.
     */
    private val smsManager get() = shadowOf(@Suppress("DEPRECATION") SmsManager.getDefault())
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @get:Rule val stores = DeviceStores.ForTest()

    /**
     * getOrCreateThreadId returns the existing thread for an address or creates one, so calling it
     * before a delivery reserves the id.
     */
    private fun threadOf(address: String) = Telephony.Threads.getOrCreateThreadId(app, address)

    @Test
    fun receivedSmsIsStoredUnreadAndNotified() {
        deliver("+15550123", "Are you home?")
        val threadId = threadOf("+15550123")
        val conversation = conversations.getConversations().single()
        assertEquals(threadId, conversation.id)
        assertTrue(conversation.unread)
        assertEquals("Are you home?", conversation.snippet)
        val notification = notifications.allNotifications.single()
        assertEquals("Are you home?", notification.extras.getCharSequence("android.text").toString())
        assertTrue(notification.actions.isNotEmpty())
        // With the default lock screen setting, notifications are expected to be public.
        assertEquals(Notification.VISIBILITY_PUBLIC, notification.visibility)

        // the lock screen setting off keeps the message off the lock screen
        PrefUtil.putBoolean("LOCKSCREEN", false)
        try {
            deliver("+15550123", "Still out?")
            // single() checks that the second message replaces the thread's notification rather
            // than adding a second one.
            assertEquals(Notification.VISIBILITY_SECRET, notifications.allNotifications.single().visibility)
        } finally {
            // Put back to true so later deliveries in other tests see the public setting.
            PrefUtil.putBoolean("LOCKSCREEN", true)
        }
    }

    @Test
    fun notificationActionsDoTheirWork() {
        deliver("+15550124", "first")
        deliver("+15550125", "second")
        deliver("+15550126", "third")
        val (a, b, c) = listOf("+15550124", "+15550125", "+15550126").map { threadOf(it) }

        // Each broadcast is explicit to its receiver. DeleteMessagesReceiver also gets thread c's
        // message ids as a LongArray, and CopyOtpReceiver gets the code alone.
        app.sendBroadcast(Intent(app, MarkReadReceiver::class.java).putExtra("threadId", a))
        app.sendBroadcast(Intent(app, MarkArchivedReceiver::class.java).putExtra("threadId", b))
        app.sendBroadcast(Intent(app, DeleteMessagesReceiver::class.java).putExtra("threadId", c)
            .putExtra("messageIds", messages.getMessages(c).map { it.id }.toLongArray()))
        app.sendBroadcast(Intent(app, CopyOtpReceiver::class.java).putExtra("otp", "482913"))
        // Drains the main looper so every receiver's work is done before the checks.
        ShadowLooper.idleMainLooper()

        assertFalse(conversations.getConversation(a)!!.unread)
        assertTrue(conversations.getConversation(b)!!.archived)
        assertTrue(messages.getMessages(c).isEmpty())
        // the threads with nothing unread left lose their notification
        assertTrue(notifications.allNotifications.none { it.extras.getCharSequence("android.text")?.toString() in listOf("first", "third") })
        assertEquals("482913", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun otpMessagePostsTheOtpNotificationAndPopup() {
        // The lambda re-reads the active notification ids on each call.
        val active = { shadowOf(app.getSystemService(NotificationManager::class.java)).activeNotifications.map { it.id } }
        ShadowSettings.setCanDrawOverlays(true)
        // A message with numbers but no OTP wording must not post the notification with id 666.
        deliver("+15550129", "See you at 1530 near gate 12")
        assertFalse(666 in active())

        deliver("+15550128", "Your OTP is 482913")
        assertTrue(666 in active())
        assertFalse(threadOf("+15550128").toInt() in active()) // the OTP notification stands alone
        // Drains started activities until the ActivityM popup; first throws if the sequence ends
        // at null without one.
        val popup = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component!!.className == ActivityM::class.java.name }
        val shown = Robolectric.buildActivity(ActivityM::class.java, popup).setup().get()
        assertEquals("Your OTP is 482913", shown.findViewById<android.widget.TextView>(R.id.txtMsg).text.toString())

        // the floating OTP card over other apps: its copy button puts the code on the clipboard and closes the card
        ShowFloting.overlay!!.findViewById<android.view.View>(R.id.btnCopy).performClick()
        assertEquals("482913", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertNull(ShowFloting.overlay)
    }

    @Test
    fun privateConversationsPopupIsMaskedAndItsQuickReplyIsNotOpened() {
        ShadowSettings.setCanDrawOverlays(true)
        deliver("+15550133", "hello")
        conversations.markPrivate(true, threadOf("+15550133"))
        // count() drains the starts from the first delivery, so the list below holds only what the
        // second delivery started.
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        deliver("+15550133", "The safe opens at noon")
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.none { it.component!!.className == ActMsgReply::class.java.name })
        assertMaskedAndOpensThePinPad(started.single { it.component!!.className == ActivityM::class.java.name })

        // without the overlay permission, the full-screen notification's popup is masked too
        ShadowSettings.setCanDrawOverlays(false)
        // With overlay drawing denied and notification permission granted, the popup is expected
        // to arrive as a full-screen notification intent.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        deliver("+15550133", "Bring the key")
        assertMaskedAndOpensThePinPad(shadowOf(notifications.allNotifications.single { it.fullScreenIntent != null }.fullScreenIntent).savedIntent)

        // a message in the next thread leaves the private notification opening its own thread behind the PIN
        deliver("+15550134", "Lunch?")
        // Consecutive delivery is expected to give the next thread the next id.
        assertEquals(threadOf("+15550133") + 1, threadOf("+15550134"))
        // The notification id is the private thread's id; savedIntents.last() is the activity the
        // pending intent puts on top.
        val opens = shadowOf(notifications.getNotification(threadOf("+15550133").toInt()).contentIntent).savedIntents.last()
        assertEquals(threadOf("+15550133") to "YES", opens.getLongExtra("threadId", 0) to opens.getStringExtra("PRIVATE"))
    }

    /**
     * Assumes the popup belongs to +15550133. The name and text must be the masked placeholders,
     * and the message button must open that thread with PRIVATE set to YES.
     */
    private fun assertMaskedAndOpensThePinPad(intent: Intent) {
        val popup = Robolectric.buildActivity(ActivityM::class.java, intent).setup().get()
        assertEquals(listOf(app.getString(R.string.private_message), app.getString(R.string.new_message)),
            listOf(R.id.txtName, R.id.txtMsg).map { popup.findViewById<android.widget.TextView>(it).text.toString() })
        popup.findViewById<android.view.View>(R.id.btnMessage).also { assertTrue(it.isShown) }.performClick()
        val opened = shadowOf(popup).nextStartedActivity
        assertEquals(threadOf("+15550133") to "YES", opened.getLongExtra("threadId", 0) to opened.getStringExtra("PRIVATE"))
    }

    @Test
    fun pushMessageWithANotificationOpensTheInbox() {
        val service = Robolectric.buildService(MyFirebaseInstanceIDService::class.java).create().get()
        // gcm.n.e set to "1" makes this a notification message; the following data-only message
        // must post nothing, which single() checks.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "News")
            putString("gcm.notification.body", "Try the new themes")
        }))
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("only", "data") }))
        val posted = notifications.allNotifications.single()
        assertEquals("Try the new themes", posted.extras.getCharSequence("android.text").toString())
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun repliesFromTheNotificationAndTheQuickReplyScreenAreSent() {
        deliver("+15550130", "Call me?")
        val threadId = threadOf("+15550130")
        val reply = Intent(app, RemoteMessagingReceiver::class.java).putExtra("threadId", threadId)
        // Adds the reply text under the RemoteInput key "body", as a notification's inline reply
        // would.
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("body").build()), reply, Bundle().apply { putCharSequence("body", "In 5 minutes") })
        app.sendBroadcast(reply)
        ShadowLooper.idleMainLooper()
        // Re-queries the outbox each time it is called, in _id order, and use closes the cursor.
        val sent = { app.contentResolver.query(Telephony.Sms.Outbox.CONTENT_URI, null, "thread_id = ?", arrayOf("$threadId"), "_id")!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow(Telephony.Sms.BODY)) else null }.toList() } }
        assertEquals(listOf("In 5 minutes"), sent())
        // Replying from the notification is also expected to mark the thread read.
        assertFalse(conversations.getConversation(threadId)!!.unread)

        val screen = Robolectric.buildActivity(ActMsgReply::class.java, Intent(app, ActMsgReply::class.java).putExtra("threadId", threadId)).setup().get()
        screen.binding.messagereplay.setText("On my way")
        screen.binding.send.performClick()
        // The quick-reply screen's message is expected after the notification reply in the same
        // outbox.
        assertEquals(listOf("In 5 minutes", "On my way"), sent())
    }

    @Test
    fun withoutOverlayTheFullScreenNotificationAndThreadsWithNotificationsOff() {
        ShadowSettings.setCanDrawOverlays(false)
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        deliver("+15550131", "Dinner at 8")
        val fullScreen = notifications.allNotifications.single { it.fullScreenIntent != null }
        assertEquals(ActivityM::class.java.name, shadowOf(fullScreen.fullScreenIntent).savedIntent.component!!.className)
        // its popup opens the sender's conversation
        val popup = Robolectric.buildActivity(ActivityM::class.java, shadowOf(fullScreen.fullScreenIntent).savedIntent).setup().get()
        popup.findViewById<android.view.View>(R.id.btnMessage).performClick()
        assertEquals(threadOf("+15550131"), shadowOf(app).nextStartedActivity.getLongExtra("threadId", 0))

        // Reserving the thread id first lets the per-thread preference key be written before any
        // message arrives.
        val quiet = threadOf("+15550132")
        // This is the default shared preferences file name; commit writes synchronously, so the
        // setting is in place before the delivery.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit().putBoolean("notifications_$quiet", false).commit()
        val before = notifications.allNotifications.size
        deliver("+15550132", "No ping for this one")
        assertEquals(before, notifications.allNotifications.size)
    }

    @Test
    fun blockedThreadGetsNoNotification() {
        deliver("+15550127", "hello")
        val threadId = threadOf("+15550127")
        app.sendBroadcast(Intent(app, BlockThreadReceiver::class.java).putExtra("threadId", threadId))
        ShadowLooper.idleMainLooper()
        assertTrue(conversations.getConversation(threadId)!!.blocked)
        assertTrue(notifications.allNotifications.isEmpty())

        deliver("+15550127", "again")
        assertTrue(notifications.allNotifications.isEmpty())
        // Once blocked, the thread is expected to drop out of getConversations even after a new
        // message.
        assertNull(conversations.getConversations().find { it.id == threadId })
    }

    @Test
    fun receivedMmsIsDownloadedStoredAndNotified() {
        // m-notification-ind: type, transaction id, version 1.2, class personal, size, expiry, content location
        val ind = byteArrayOf(0x8C.toByte(), 0x82.toByte(), 0x98.toByte(), *"T1\u0000".toByteArray(), 0x8D.toByte(), 0x92.toByte(),
            0x8A.toByte(), 0x80.toByte(), 0x8E.toByte(), 0x01, 0x10, 0x88.toByte(), 0x03, 0x81.toByte(), 0x01, 0x10,
            0x83.toByte(), *"http://mmsc.invalid/m1\u0000".toByteArray())
        // Delivers the notification PDU to MmsReceiver as a WAP push; the receiver is expected to
        // request a download from the PDU's content location.
        app.sendBroadcast(Intent(Telephony.Sms.Intents.WAP_PUSH_DELIVER_ACTION).setClass(app, MmsReceiver::class.java).putExtra("data", ind))
        ShadowLooper.idleMainLooper()
        val download = smsManager.lastDownloadedMultimediaMessageParams
        assertEquals("http://mmsc.invalid/m1", download.locationUrl)

        // the MMS service writes the retrieved message into the app's file and reports it
        app.contentResolver.openOutputStream(download.contentUri)!!.use { it.write(retrieved("+15550140", "Photo from the trip")) }
        download.downloadedIntent!!.send(app, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()

        // single() also checks that the download produced exactly one message.
        val message = messages.getMessages(threadOf("+15550140")).single()
        assertEquals("+15550140", message.address)
        assertEquals("Photo from the trip", message.parts.single().text)
        assertEquals(1, notifications.allNotifications.size)
    }

    /** An m-retrieve-conf from [sender] with one [text] part. */
    private fun retrieved(sender: String, text: String) = PduComposer(app, RetrieveConf().apply {
        from = EncodedStringValue(sender)
        messageId = "m1".toByteArray()
        transactionId = "T1".toByteArray()
        date = 1_700_000_000
        contentType = "application/vnd.wap.multipart.related".toByteArray()
        body = PduBody().apply { addPart(PduPart().apply {
            contentType = "text/plain".toByteArray(); charset = 106; contentLocation = "text.txt".toByteArray()
            // Kotlin's toByteArray encodes as UTF-8 by default.
            data = text.toByteArray() }) }
    }).make()

    /** The MMS service reports [sender]'s MMS downloaded into the app's file. */
    private fun mmsDownloaded(sender: String, text: String) {
        // The file is named after the sender, so each call writes its own file.
        val file = java.io.File(app.cacheDir, "$sender.pdu").apply { writeBytes(retrieved(sender, text)) }
        // The ordered broadcast starts with RESULT_OK as its initial result code, so the receiver
        // sees a successful download; the permission, result receiver, handler, data and extras
        // are all null.
        app.sendOrderedBroadcast(Intent(app, MmsDownloadedReceiver::class.java).putExtra(MmsDownloadedReceiver.EXTRA_FILE, file.path),
            null, null, null, Activity.RESULT_OK, null, null)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun mmsPopupShowsTheMmsNotTheLastOtpAndABlockedNumbersMmsIsNotNotified() {
        ShadowSettings.setCanDrawOverlays(true)
        // The OTP message comes first so its text is the latest one, and the MMS popup must still
        // carry the MMS text.
        deliver("+15550128", "Your OTP is 482913")
        mmsDownloaded("+15550141", "Photo from the trip")
        val popup = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component!!.className == ActivityM::class.java.name }
        assertEquals("Photo from the trip", popup.getStringExtra("message"))

        // The number is blocked through the repository before its MMS arrives.
        BlockingRepositoryImpl(PhoneNumberUtils()).blockNumber("+15550142")
        val before = notifications.allNotifications.size
        mmsDownloaded("+15550142", "Win a prize")
        assertEquals(before, notifications.allNotifications.size)
        // The MMS still creates a conversation, which is expected to be marked blocked.
        assertTrue(conversations.getConversation(threadOf("+15550142"))!!.blocked)
    }

    @Test
    fun respondViaMessageSendsTheText() {
        // create then startCommand with flags 0 and start id 1 runs the service's start path with
        // the smsto address and EXTRA_TEXT.
        Robolectric.buildService(HeadlessSmsSendService::class.java, Intent("android.intent.action.RESPOND_VIA_MESSAGE",
            Uri.parse("smsto:+15550150")).putExtra(Intent.EXTRA_TEXT, "Can't talk now")).create().startCommand(0, 1)
        val sent = smsManager.lastSentTextMessageParams
        assertEquals("+15550150" to "Can't talk now", sent.destinationAddress to sent.text)
        // The sent text is also expected to be stored as the single message of the recipient's
        // thread.
        assertEquals("Can't talk now", messages.getMessages(threadOf("+15550150")).single().body)
    }
}
