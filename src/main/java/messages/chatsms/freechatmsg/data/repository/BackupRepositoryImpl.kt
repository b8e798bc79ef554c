/*
 * Writes the SMS rows of the phone's store to a JSON file in a chosen folder, and inserts a file's
 * rows back into the store. Each stage is reported through two BehaviorSubjects. Both operations
 * run on the calling thread and block it, including a pause on Finished before Idle. Neither
 * starts while either subject shows a running progress. A restore can be stopped between records,
 * and the rows inserted up to that point are still synced.
 */
package messages.chatsms.freechatmsg.data.repository

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.Telephony
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.domain.repository.BackupRepository
import messages.chatsms.freechatmsg.domain.repository.BackupRepository.Progress
import messages.chatsms.freechatmsg.domain.repository.SyncRepository
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A backup is a JSON file `{"date": millis, "messages": [{column: value, ...}, ...]}` holding the SMS rows of the
 * phone's store. The date of the last one is kept as text under the PrefUtil key "BBBKKUUPP".
 */
@Singleton
class BackupRepositoryImpl @Inject constructor(
    private val context: Context,
    private val syncRepo: SyncRepository
) : BackupRepository {

    /**
     * Both subjects start at Idle, so their value is never null and busy() can read it with !!.
     */
    private val backup = BehaviorSubject.createDefault<Progress>(Progress.Idle)
    private val restore = BehaviorSubject.createDefault<Progress>(Progress.Idle)

    override val backupProgress: Observable<Progress> = backup
    override val restoreProgress: Observable<Progress> = restore

    /**
     * Volatile so that a stopRestore call from another thread is seen by the restore loop.
     */
    @Volatile
    private var stopped = false

    /**
     * Checks both subjects, so a running backup blocks a restore and the reverse.
     */
    private fun busy() = backup.value!!.running || restore.value!!.running

    override fun performBackup(tree: Uri) {
        if (busy()) return
        try {
            backup.onNext(Progress.Running())
            val resolver = context.contentResolver
            val messages = JSONArray()
            // A null projection reads every column, but only the TEXT and NUMBERS columns are
            // kept. Ascending date puts the oldest message first. A null cursor still writes a
            // file, with an empty messages array.
            resolver.query(Telephony.Sms.CONTENT_URI, null, null, null, "${Telephony.Sms.DATE} ASC")?.use { cursor ->
                while (cursor.moveToNext()) {
                    messages.put(JSONObject().apply {
                        TEXT.forEach { column -> put(column, cursor.text(column)) }
                        NUMBERS.forEach { column -> put(column, cursor.number(column)) }
                    })
                    // The position is zero-based, so the first row reports 1 of count, for example
                    // 1 of 250.
                    backup.onNext(Progress.Running(cursor.position + 1, cursor.count))
                }
            }

            backup.onNext(Progress.Saving)
            val now = Date()
            // Turns the tree Uri into the document Uri of its root folder, which createDocument
            // takes as the parent.
            val folder = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree))
            // The yyyyMMddHHmmss pattern gives a 14-digit local stamp, so two backups in the same
            // second ask for the same name.
            val name = "backup-" + SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(now) + ".json"
            // A null document or stream throws here, which skips Finished. The finally block still
            // sets Idle.
            val file = DocumentsContract.createDocument(resolver, folder, "application/json", name)!!
            resolver.openOutputStream(file)!!.bufferedWriter().use { writer ->
                writer.write(JSONObject().put("date", now.time).put("messages", messages).toString())
            }

            PrefUtil.getInstance(context)
            // Stored as display text in the default locale, while the file itself keeps the time
            // as millis under "date".
            PrefUtil.putString("BBBKKUUPP", SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(now))
            backup.onNext(Progress.Finished)
            // Finished stays the current value for FINISHED_SHOWN (one second) before finally
            // replaces it with Idle.
            Thread.sleep(FINISHED_SHOWN)
        } finally {
            // Runs on success and on any exception, so a failed run never leaves its subject
            // running and blocking later calls.
            backup.onNext(Progress.Idle)
        }
    }

    /**
     * Reads and parses the whole file just to count its messages.
     */
    override fun parseBackup(uri: Uri): Int = read(uri).length()

    /**
     * A null stream throws. A file without a "messages" array throws a JSONException.
     */
    private fun read(uri: Uri): JSONArray = context.contentResolver.openInputStream(uri)!!.bufferedReader()
        .use { JSONObject(it.readText()) }
        .getJSONArray("messages")

    override fun performRestore(uri: Uri) {
        if (busy()) return
        // Reset at each start, so a stop requested before this call or during an earlier restore
        // has no effect on this one.
        stopped = false
        try {
            restore.onNext(Progress.Parsing)
            val messages = read(uri)
            val resolver = context.contentResolver
            for (index in 0 until messages.length()) {
                if (stopped) break
                val message = messages.getJSONObject(index)
                val values = ContentValues()
                // A missing key gives "" for text and 0 for numbers, so a partial record is still
                // inserted with those defaults.
                TEXT.forEach { column -> values.put(column, message.optString(column)) }
                NUMBERS.forEach { column -> values.put(column, message.optLong(column)) }

                // A message the store already holds (same address, time, text and box) is not added twice
                val same = "${Telephony.Sms.ADDRESS} = ? AND ${Telephony.Sms.DATE} = ? AND ${Telephony.Sms.BODY} = ?" +
                        " AND ${Telephony.Sms.TYPE} = ?"
                // Selection args are strings, so a date of 1700000000000 is matched as the text
                // "1700000000000".
                val args = arrayOf(values.getAsString(Telephony.Sms.ADDRESS), values.getAsString(Telephony.Sms.DATE),
                    values.getAsString(Telephony.Sms.BODY), values.getAsString(Telephony.Sms.TYPE))
                // A null cursor counts as no match, so the row is inserted.
                val exists = resolver.query(Telephony.Sms.CONTENT_URI, arrayOf(Telephony.Sms._ID), same, args, null)
                    ?.use { it.count > 0 } ?: false
                if (!exists) resolver.insert(Telephony.Sms.CONTENT_URI, values)
                // Counts every record handled, whether inserted or skipped as already present.
                restore.onNext(Progress.Running(index + 1, messages.length()))
            }

            // Reached after a stop too, so syncMessages sees the rows inserted before the stop.
            restore.onNext(Progress.Syncing)
            syncRepo.syncMessages()
            restore.onNext(Progress.Finished)
            Thread.sleep(FINISHED_SHOWN)
        } finally {
            restore.onNext(Progress.Idle)
        }
    }

    override fun stopRestore() {
        stopped = true
    }

    /**
     * A column missing from the cursor gives "". A null cell also gives "", because getString
     * returns null for it.
     */
    private fun Cursor.text(column: String): String = getColumnIndex(column).takeIf { it >= 0 }?.let { getString(it) } ?: ""

    private fun Cursor.number(column: String): Long = getColumnIndex(column).takeIf { it >= 0 }?.let { getLong(it) } ?: 0

    companion object {
        /**
         * These two lists set both the fields written to a backup and the columns restored. A
         * column added here is read from older files as "" or 0.
         */
        private val TEXT = listOf(Telephony.Sms.ADDRESS, Telephony.Sms.BODY)
        private val NUMBERS = listOf(Telephony.Sms.DATE, Telephony.Sms.DATE_SENT, Telephony.Sms.TYPE,
            Telephony.Sms.READ, Telephony.Sms.SEEN, Telephony.Sms.STATUS, Telephony.Sms.LOCKED,
            Telephony.Sms.SUBSCRIPTION_ID)
        /**
         * Milliseconds that Finished is held before Idle.
         */
        private const val FINISHED_SHOWN = 1000L
    }
}
