/*
 * Exercises ActBackup end to end: messages are put in the device SMS store, a backup is taken
 * through the fab, folder picker and confirm dialog, and the written JSON file is then read back
 * or restored through RestoreBackupService. Because the work finishes off the main thread, waitFor
 * polls a condition while idling the main looper so posted UI updates land. Pickers are answered
 * through Robolectric's result shadows with document URIs for the Backups folder under the
 * external storage provider's primary root, so the screen reads and writes real files in folder. A
 * non-empty "BBBKKUUPP" preference is what the picker-only tests set to let the restore row act
 * without a backup first.
 */
package messages.chatsms.freechatmsg.activity.backup

import android.app.Activity
import android.content.Intent
import android.database.ContentObserver
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.Telephony
import android.view.View
import android.widget.TextView
import com.android.externalstorage.ExternalStorageProvider
import messages.chatsms.freechatmsg.DeviceStores
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.common.MsgAllApplication
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.data.repository.ConversationRepositoryImpl
import messages.chatsms.freechatmsg.data.repository.SyncRepositoryImpl
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The backup screen on the device's SMS store and shared storage (stand-ins); backup and restore run on their own threads. */
@RunWith(RobolectricTestRunner::class)
class BackupTest {

    /**
     * The cast throws unless the test runs with the app's MsgAllApplication as its application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MsgAllApplication
    private val folder get() = File(Environment.getExternalStorageDirectory(), "Backups")
    /**
     * The document id "primary:Backups" names the same directory as folder, so what the screen
     * writes through this tree appears in folder.
     */
    private val tree get() = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:Backups")

    @Before
    fun setUp() {
        DeviceStores.register()
        // The folder must exist before the picker hands its tree to the screen.
        folder.mkdirs()
    }

    /**
     * Polls for up to 10 s of clock time; each round idles the main looper so results posted from
     * the worker thread are applied, then sleeps 5 ms to let the worker move on. Time running out
     * throws an IllegalStateException naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    private fun screen(): ActBackup = Robolectric.buildActivity(ActBackup::class.java).setup().get().also {
        // Idling once after setup lets anything the screen posted during creation run before a
        // test reads its views.
        ShadowLooper.idleMainLooper()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.progressShown() = findViewById<View>(R.id.progress).visibility == View.VISIBLE

    private fun clickInDialog(id: Int) {
        // Uses the most recent dialog, then idles so the click's posted effects have run.
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Backs up through the screen: the fab, the folder picker answered with Backups, the confirm dialog. */
    private fun backUp(activity: ActBackup): File {
        activity.findViewById<View>(R.id.fab).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(tree))
        ShadowLooper.idleMainLooper()
        // Once a folder is chosen, the fab label changes from backup_folder_assign to backup_now.
        assertEquals(activity.getString(R.string.backup_now), activity.text(R.id.fabLabel))

        clickInDialog(R.id.btnBackup)
        // Two waits, because the backup runs on another thread and may not have started yet when
        // the dialog closes.
        waitFor("backup progress") { activity.progressShown() }
        assertEquals(activity.getString(R.string.backup_backing_up), activity.text(R.id.progressTitle))
        waitFor("backup end") { !activity.progressShown() }
        // single() needs exactly one file, so each test backs up only once into the folder.
        return folder.listFiles()!!.single()
    }

    /** Picks [file] in the file picker the restore row opens. */
    private fun pick(activity: ActBackup, file: File) {
        // The dialog seen before the click lets the wait below notice a new one.
        val before = ShadowDialog.getLatestDialog()
        activity.findViewById<View>(R.id.restore).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        val document = DocumentsContract.buildDocumentUriUsingTree(tree, "primary:Backups/${file.name}")
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(document))
        // The picked file is read off the main thread; the wait ends on either a new confirm
        // dialog or a toast for a file that is no backup.
        waitFor("the picked file read") { ShadowDialog.getLatestDialog() != before || ShadowToast.getLatestToast() != null }
    }

    /** Confirms the picked backup and runs the restore service the screen starts, as the system would. */
    private fun confirmRestore(): RestoreBackupService {
        clickInDialog(R.id.btnComtinue)
        val start = shadowOf(app).nextStartedService
        // Robolectric only records startService, so the service is built from the recorded intent
        // and started as the system would, with flags 0 and start id 1.
        return Robolectric.buildService(RestoreBackupService::class.java, start).create().startCommand(0, 1).get()
    }

    private fun bodies(): List<String> = app.contentResolver.query(Telephony.Sms.CONTENT_URI, arrayOf(Telephony.Sms.BODY),
        null, null, null)!!.use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList() }

    @Test
    fun backupWritesTheMessagesIntoThePickedFolder() {
        DeviceStores.sms("+15550001", "Lunch at noon?", 1_000)
        DeviceStores.sms("+15550002", "On my way", 2_000, Telephony.Sms.MESSAGE_TYPE_SENT)
        val activity = screen()
        assertEquals(activity.getString(R.string.backup_folder_assign), activity.text(R.id.fabLabel))

        val file = backUp(activity)

        val messages = JSONObject(file.readText()).getJSONArray("messages")
        // Both messages are present, in date order.
        assertEquals(listOf("Lunch at noon?", "On my way"), (0 until messages.length()).map { messages.getJSONObject(it).getString("body") })
        assertEquals(Telephony.Sms.MESSAGE_TYPE_SENT, messages.getJSONObject(1).getInt("type"))
        // The screen took a persistable permission on the chosen tree.
        assertEquals(tree.toString(), app.contentResolver.persistedUriPermissions.single().uri.toString())
        val date = PrefUtil.getString("BBBKKUUPP", "")
        // After a backup, its date is stored under "BBBKKUUPP" and shown in the location row's
        // summary.
        assertTrue(date.isNotEmpty())
        assertEquals(activity.getString(R.string.last_backup_date, date),
            activity.findViewById<View>(R.id.location).findViewById<TextView>(R.id.summaryView).text.toString())
        // A finished backup enables the restore row.
        assertTrue(activity.findViewById<View>(R.id.restore).isEnabled)
    }

    @Test
    fun restoreIsOffBeforeAnyBackup() {
        val activity = screen()
        assertFalse(activity.findViewById<View>(R.id.restore).isEnabled)
        assertEquals(activity.getString(R.string.backup_never),
            activity.findViewById<View>(R.id.location).findViewById<TextView>(R.id.summaryView).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llNote).visibility)
    }

    @Test
    fun deletedConversationComesBackFromTheBackup() {
        DeviceStores.sms("+15550001", "Lunch at noon?", 1_000)
        DeviceStores.sms("+15550002", "On my way", 2_000)
        DeviceStores.sms("+15550002", "Here", 3_000, Telephony.Sms.MESSAGE_TYPE_SENT)
        DeviceStores.sms("+15550003", "Code 4411", 4_000)
        // Syncing builds conversations from the SMS store so ConversationRepositoryImpl can find
        // and delete one.
        SyncRepositoryImpl(app).syncMessages()
        val activity = screen()
        val file = backUp(activity)

        val conversations = ConversationRepositoryImpl(app)
        val deleted = conversations.getConversations().single { it.recipients.first()!!.address == "+15550002" }.id
        conversations.deleteConversations(deleted)
        // Deleting the conversation removed both of its messages from the SMS store.
        assertEquals(listOf("Code 4411", "Lunch at noon?"), bodies().sorted())

        pick(activity, file)
        confirmRestore()
        waitFor("restore progress") { activity.progressShown() }
        assertEquals(activity.getString(R.string.backup_restoring), activity.text(R.id.progressTitle))
        waitFor("restore end") { !activity.progressShown() }

        assertEquals(listOf("Code 4411", "Here", "Lunch at noon?", "On my way"), bodies().sorted())
        val back = conversations.getConversations().single { it.recipients.first()!!.address == "+15550002" }
        assertEquals("Here", back.lastMessage!!.body)
        // Three conversations means the restored messages went back into a single conversation for
        // their number.
        assertEquals(3, conversations.getConversations().size)
    }

    @Test
    fun restoreStoppedHalfwayKeepsWhatItWrote() {
        (1..5).forEach { DeviceStores.sms("+1555000$it", "Message $it", it * 1_000L) }
        val activity = screen()
        val file = backUp(activity)
        // The store is emptied so the restore starts from nothing.
        app.contentResolver.delete(Telephony.Sms.CONTENT_URI, null, null)

        // the restore waits after its first message until the test has stopped it
        val written = CountDownLatch(1)
        val stopped = CountDownLatch(1)
        // With a null handler, onChange runs on the thread that made the change, so the restore
        // thread itself blocks in await after its first insert.
        app.contentResolver.registerContentObserver(Telephony.Sms.CONTENT_URI, true, object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) {
                written.countDown()
                stopped.await(10, TimeUnit.SECONDS)
            }
        })
        pick(activity, file)
        confirmRestore()
        waitFor("the first message restored") { written.count == 0L }
        waitFor("restore progress") { activity.progressShown() }

        val cancel = activity.findViewById<View>(R.id.progressCancel)
        assertTrue(cancel.isShown)
        // answered Cancel once, the stop dialog opens again on the next tap
        cancel.performClick()
        ShadowLooper.idleMainLooper()
        // btnCancel only closes the dialog; the restore keeps running.
        clickInDialog(R.id.btnCancel)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        cancel.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        clickInDialog(R.id.btnStop)
        assertEquals(activity.getString(R.string.restore_cancel), ShadowToast.getTextOfLatestToast())
        // Releasing the blocked restore thread lets it see the stop and end.
        stopped.countDown()
        waitFor("restore end") { !activity.progressShown() }

        // What the restore wrote before the stop stays in the store.
        assertEquals(listOf("Message 1"), bodies())
        // The conversation list is built for the one kept message too.
        assertEquals(listOf("Message 1"), ConversationRepositoryImpl(app).getConversations().map { it.lastMessage!!.body })
    }

    @Test
    fun backingOutOfTheFilePickerShowsNothing() {
        PrefUtil.getInstance(app)
        PrefUtil.putString("BBBKKUUPP", "1 Dec 2026, 10:00")
        try {
            val activity = screen()
            activity.findViewById<View>(R.id.restore).performClick()
            // Backing out returns RESULT_CANCELED with no data intent.
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
            ShadowLooper.idleMainLooper()
            assertNull(ShadowToast.getLatestToast())
            assertNull(ShadowDialog.getLatestDialog())
        } finally {
            PrefUtil.putString("BBBKKUUPP", "")
        }
    }

    @Test
    fun fileThatIsNoBackupShowsTheToast() {
        PrefUtil.getInstance(app)
        PrefUtil.putString("BBBKKUUPP", "1 Dec 2026, 10:00")
        // A plain text file, not a backup JSON, placed where the picker points.
        File(folder, "notes.txt").writeText("shopping: milk, bread")
        val activity = screen()

        pick(activity, File(folder, "notes.txt"))

        assertEquals(activity.getString(R.string.select_backup_file), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        // A rejected file starts no restore, so the progress view stays hidden.
        assertNotEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress).visibility)
    }
}
