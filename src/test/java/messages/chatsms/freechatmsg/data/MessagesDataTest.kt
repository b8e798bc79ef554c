package messages.chatsms.freechatmsg.data

import android.content.ContentValues
import android.provider.ContactsContract
import android.provider.Telephony
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import messages.chatsms.freechatmsg.DeviceStores
import messages.chatsms.freechatmsg.activity.compose.RealmWriter
import messages.chatsms.freechatmsg.data.repository.ConversationRepositoryImpl
import messages.chatsms.freechatmsg.data.repository.MessageRepositoryImpl
import messages.chatsms.freechatmsg.data.repository.SyncRepositoryImpl
import messages.chatsms.freechatmsg.domain.interactor.DeleteConversations
import messages.chatsms.freechatmsg.domain.interactor.MarkArchived
import messages.chatsms.freechatmsg.domain.interactor.MarkBlocked
import messages.chatsms.freechatmsg.domain.interactor.MarkPinned
import messages.chatsms.freechatmsg.domain.interactor.MarkRead
import messages.chatsms.freechatmsg.domain.model.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MessagesDataTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private val conversations by lazy { ConversationRepositoryImpl(context) }
    private val messages by lazy { MessageRepositoryImpl(context) }
    private val sync by lazy { SyncRepositoryImpl(context) }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        DeviceStores.register()
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun threadOf(address: String) = Telephony.Threads.getOrCreateThreadId(context, address)

    @Test
    fun syncFillsTheRepositories() {
        context.contentResolver.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContentValues().apply {
            put(ContactsContract.Contacts.DISPLAY_NAME, "Ann")
            put(ContactsContract.CommonDataKinds.Phone.NUMBER, "5550001")
        })
        DeviceStores.sms("5550001", "hi", 1_000)
        DeviceStores.sms("5550001", "hello back", 2_000, Telephony.Sms.MESSAGE_TYPE_SENT)
        DeviceStores.sms("5550001", "see you", 3_000)
        DeviceStores.sms("5550002", "new one", 2_500, read = false)

        sync.syncMessages()

        val list = conversations.getConversations()
        assertEquals(listOf(threadOf("5550001"), threadOf("5550002")), list.map { it.id })
        assertEquals("see you", list[0].snippet)
        assertEquals(3_000L, list[0].date)
        assertEquals("Ann", list[0].title)
        assertFalse(list[0].unread)
        assertTrue(list[1].unread)
        assertEquals("5550002", list[1].recipients.single().address)
        assertEquals(listOf("hi", "hello back", "see you"), messages.getMessages(list[0].id).map { it.body })
        assertTrue(messages.getMessages(list[0].id)[1].isMe)
    }

    @Test
    fun syncOfAnEmptyStoreAndOfADraft() {
        sync.syncMessages()
        assertTrue(conversations.getConversations().isEmpty())

        DeviceStores.sms("5550003", "sent", 1_000, Telephony.Sms.MESSAGE_TYPE_SENT)
        DeviceStores.sms("5550003", "not finished", 2_000, Telephony.Sms.MESSAGE_TYPE_DRAFT)
        sync.syncMessages()
        val conversation = conversations.getConversations().single()
        assertEquals("not finished", conversation.draft)
        assertEquals("sent", conversation.snippet)
        assertEquals(1, messages.getMessages(conversation.id).size)
    }

    @Test
    fun realmWriterFollowsASentMessage() {
        DeviceStores.sms("5550004", "earlier", 1_000)
        sync.syncMessages()
        val threadId = threadOf("5550004")
        val row = DeviceStores.sms("5550004", "on its way", 5_000, Telephony.Sms.MESSAGE_TYPE_OUTBOX)
        val id = row.lastPathSegment!!.toLong()
        val message = Message(id = id, contentId = id, threadId = threadId, address = "5550004",
            boxId = Telephony.Sms.MESSAGE_TYPE_OUTBOX, date = 5_000, body = "on its way")

        RealmWriter.insertSentMessage(message)
        RealmWriter.markSent(id, context)
        RealmWriter.markDelivered(id, context)
        waitForWriter()

        assertEquals("on its way", conversations.getConversation(threadId)!!.snippet)
        val stored = messages.getMessage(id)!!
        assertEquals(Telephony.Sms.MESSAGE_TYPE_SENT, stored.boxId)
        assertEquals(Telephony.Sms.STATUS_COMPLETE, stored.deliveryStatus)
        context.contentResolver.query(row, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals(Telephony.Sms.MESSAGE_TYPE_SENT, it.getInt(it.getColumnIndexOrThrow(Telephony.Sms.TYPE)))
            assertEquals(Telephony.Sms.STATUS_COMPLETE, it.getInt(it.getColumnIndexOrThrow(Telephony.Sms.STATUS)))
        }

        RealmWriter.markFailed(id, 7, context)
        waitForWriter()
        assertTrue(messages.getMessage(id)!!.isFailedMessage)
        assertEquals(7, messages.getMessage(id)!!.errorCode)
    }

    private fun waitForWriter() {
        val until = System.currentTimeMillis() + 5_000
        while (RealmWriter.hasPendingWrites() && System.currentTimeMillis() < until) Thread.sleep(10)
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    @Test
    fun inboxActionsChangeWhatTheRepositoriesReturn() {
        listOf("5550011", "5550012", "5550013", "5550014").forEachIndexed { i, address ->
            DeviceStores.sms(address, "m$i", 1_000L + i, read = false)
        }
        sync.syncMessages()
        val (a, b, c, d) = listOf("5550011", "5550012", "5550013", "5550014").map { threadOf(it) }

        MarkPinned(conversations).execute(listOf(a))
        MarkArchived(conversations).execute(listOf(b, 999L))
        MarkBlocked(conversations).execute(listOf(c))
        MarkRead(messages).execute(listOf(d))
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(a, d), conversations.getConversations().map { it.id })
        assertEquals(listOf(b), conversations.getConversations(archived = true).map { it.id })
        assertFalse(conversations.getConversation(d)!!.unread)

        DeleteConversations(conversations).execute(listOf(d))
        ShadowLooper.idleMainLooper()
        assertNull(conversations.getConversation(d))
        context.contentResolver.query(Telephony.Sms.CONTENT_URI, null, "thread_id = ?", arrayOf("$d"), null)!!.use {
            assertEquals(0, it.count)
        }
    }
}
