/*
 * Runs every Realm write for messages on one background HandlerThread, so posted blocks execute
 * one at a time, in post order, against a single Realm opened lazily on that thread. Insert
 * methods upsert messages; the sent and received inserts then point the conversation's lastMessage
 * at its newest message, while the mark methods reload a message by id, change its status in Realm
 * and copy it into the Telephony provider through the given Context. The sent, received and mark
 * methods raise a shared atomic counter before posting and lower it in finally, which is what
 * hasPendingWrites reads. After a change, a debounced runnable on the main looper refreshes a
 * Realm there so UI observers see it.
 */
package messages.chatsms.freechatmsg.activity.compose

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.provider.Telephony
import io.realm.Realm
import io.realm.Sort
import messages.chatsms.freechatmsg.domain.model.Conversation
import messages.chatsms.freechatmsg.domain.model.Message
import java.util.concurrent.atomic.AtomicInteger

/**
 * Handles Realm writes off the main thread using a dedicated background thread.
 * Uses Realm.executeTransaction which can be called from any thread.
 */
class RealmWriter {

    @SuppressLint("StaticFieldLeak")
    companion object {

        /**
         * The thread starts when the companion is first initialized, and every handler.post below
         * runs its block on it.
         */
        private val handlerThread = HandlerThread("RealmWriterThread").apply { start() }
        private val handler = Handler(handlerThread.looper)
        /**
         * Within this class it is touched only inside blocks posted to handler, so it stays on the
         * writer thread; a Realm instance may only be used on the thread that opened it.
         */
        private var realm: Realm? = null

        /**
         * Raised on the caller's thread before the post and lowered in the posted block's finally,
         * so it counts work queued or running; warmUp, insertMessage and insertMessages are not
         * counted.
         */
        private val pendingWriteCount = AtomicInteger(0)

        /** Returns true if there are Realm write operations still in the queue */
        @JvmStatic
        fun hasPendingWrites(): Boolean = pendingWriteCount.get() > 0

        /**
         * Refreshes a Realm instance on the main thread so that UI
         * observers see background-written changes.
         * Debounced: runs once, 100 ms after the last call to refreshMainThread().
         */
        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Opens a separate default instance on the main thread, refreshes it to the latest commit
         * and closes it through use.
         */
        private val refreshMainRunnable = Runnable {
            try {
                Realm.getDefaultInstance().use { it.refresh() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Reuses the cached instance while it is open; after close, or on first use, it opens a
         * default instance on the calling thread and caches it, so callers here call it only from
         * the writer thread.
         */
        fun getOrCreateRealm(): Realm {
            val r = realm
            if (r != null && !r.isClosed) return r
            val newRealm = Realm.getDefaultInstance()
            realm = newRealm
            return newRealm
        }

        /**
         * A threadId of 0 is skipped. The query runs in its own transaction after the insert
         * committed, so it sees the new row: with messages dated 10 and 20 in thread 5,
         * lastMessage becomes the one dated 20. A missing conversation is left alone; a thread
         * with no messages gets a null lastMessage.
         */
        fun updateConversationLastMessage(r: Realm, threadId: Long) {
            if (threadId == 0L) return
            try {
                r.executeTransaction { tr ->
                    val conversation = tr.where(Conversation::class.java)
                        .equalTo("id", threadId).findFirst()
                    conversation?.lastMessage = tr.where(Message::class.java)
                        .equalTo("threadId", threadId)
                        .sort("date", Sort.DESCENDING)
                        .findFirst()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun refreshMainThread() {
            // Removing the pending run first restarts the 100 ms wait: three calls 30 ms apart
            // yield one refresh, 100 ms after the third.
            mainHandler.removeCallbacks(refreshMainRunnable)
            mainHandler.postDelayed(refreshMainRunnable, 100)
        }

        fun warmUp() {
            // An empty transaction makes the writer thread open its Realm before the first real
            // write arrives.
            handler.post {
                try { getOrCreateRealm().executeTransaction { } } catch (e: Exception) { e.printStackTrace() }
            }
        }

        fun insertMessage(message: Message) {
            // Plain upsert with no lastMessage update and no main-thread refresh.
            handler.post {
                try {
                    getOrCreateRealm().executeTransaction { r ->
                        r.insertOrUpdate(message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun insertSentMessage(message: Message) {
            // Raised before posting, so hasPendingWrites is already true when this returns.
            pendingWriteCount.incrementAndGet()
            handler.post {
                try {
                    val r = getOrCreateRealm()
                    r.executeTransaction { tr ->
                        tr.insertOrUpdate(message)
                    }
                    // Failures here are caught inside updateConversationLastMessage, so the
                    // refresh still runs.
                    updateConversationLastMessage(r, message.threadId)
                    refreshMainThread()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    pendingWriteCount.decrementAndGet()
                }
            }
        }

        fun insertReceivedMessage(message: Message, contentId: Long? = null) {
            pendingWriteCount.incrementAndGet()
            handler.post {
                try {
                    val r = getOrCreateRealm()
                    r.executeTransaction { tr ->
                        if (contentId != null) {
                            // The caller's Message object is changed before the insert; a null
                            // contentId keeps whatever the message already holds.
                            message.contentId = contentId
                        }
                        tr.insertOrUpdate(message)
                    }
                    updateConversationLastMessage(r, message.threadId)
                    refreshMainThread()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    pendingWriteCount.decrementAndGet()
                }
            }
        }

        fun markSent(id: Long, context: Context) {
            pendingWriteCount.incrementAndGet()
            handler.post {
                try {
                    val r = getOrCreateRealm()
                    // Advances this instance to the latest commit so the lookup by id sees rows
                    // written through other instances since its last transaction.
                    r.refresh()
                    val message = r.where(Message::class.java).equalTo("id", id).findFirst()
                    // If no row has this id, neither Realm nor the provider changes and no refresh
                    // is scheduled.
                    if (message != null) {
                        r.executeTransaction {
                            message.boxId = Telephony.Sms.MESSAGE_TYPE_SENT
                        }
                        // The provider update has its own try, so a failure there keeps the Realm
                        // change and still schedules the refresh.
                        try {
                            val values = ContentValues()
                            // an MMS keeps its box in MESSAGE_BOX, whose SENT and FAILED are the SMS types' values
                            values.put(if (message.isSms()) Telephony.Sms.TYPE else Telephony.Mms.MESSAGE_BOX, Telephony.Sms.MESSAGE_TYPE_SENT)
                            context.contentResolver.update(message.uri, values, null, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        refreshMainThread()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    pendingWriteCount.decrementAndGet()
                }
            }
        }

        /** onFailed runs on the writer thread once the message is marked failed. */
        fun markFailed(id: Long, resultId: Int, context: Context, onFailed: () -> Unit = {}) {
            pendingWriteCount.incrementAndGet()
            handler.post {
                try {
                    val r = getOrCreateRealm()
                    // Same lookup as markSent, so an unknown id changes nothing and onFailed is
                    // not called.
                    r.refresh()
                    val message = r.where(Message::class.java).equalTo("id", id).findFirst()
                    if (message != null) {
                        r.executeTransaction {
                            message.boxId = Telephony.Sms.MESSAGE_TYPE_FAILED
                            message.errorCode = resultId
                        }
                        try {
                            val values = ContentValues()
                            values.put(if (message.isSms()) Telephony.Sms.TYPE else Telephony.Mms.MESSAGE_BOX, Telephony.Sms.MESSAGE_TYPE_FAILED)
                            // Only SMS rows get the error code in the provider; an MMS row gets
                            // only its box value.
                            if (message.isSms()) values.put(Telephony.Sms.ERROR_CODE, resultId)
                            context.contentResolver.update(message.uri, values, null, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        refreshMainThread()
                        // Called even when the provider update failed, but not when the Realm
                        // lookup or transaction threw.
                        onFailed()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    pendingWriteCount.decrementAndGet()
                }
            }
        }

        /**
         * Marks the message delivered, stamps dateSent with the current time and marks it read, in
         * Realm and then in the provider row at message.uri.
         */
        fun markDelivered(id: Long, context: Context) {
            pendingWriteCount.incrementAndGet()
            handler.post {
                try {
                    val r = getOrCreateRealm()
                    r.refresh()
                    val message = r.where(Message::class.java).equalTo("id", id).findFirst()
                    if (message != null) {
                        r.executeTransaction {
                            message.deliveryStatus = Telephony.Sms.STATUS_COMPLETE
                            message.dateSent = System.currentTimeMillis()
                            message.read = true
                        }
                        // Also update the system SMS content provider.
                        try {
                            val values = ContentValues()
                            // The same SMS columns are written whether or not the message is an
                            // SMS.
                            values.put(Telephony.Sms.STATUS, Telephony.Sms.STATUS_COMPLETE)
                            values.put(Telephony.Sms.DATE_SENT, System.currentTimeMillis())
                            values.put(Telephony.Sms.READ, true)
                            context.contentResolver.update(message.uri, values, null, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        refreshMainThread()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    pendingWriteCount.decrementAndGet()
                }
            }
        }

        /**
         * Mirrors markDelivered but records STATUS_FAILED and stores resultId as the error code in
         * both stores.
         */
        fun markDeliveryFailed(id: Long, resultId: Int, context: Context) {
            pendingWriteCount.incrementAndGet()
            handler.post {
                try {
                    val r = getOrCreateRealm()
                    r.refresh()
                    val message = r.where(Message::class.java).equalTo("id", id).findFirst()
                    if (message != null) {
                        r.executeTransaction {
                            message.deliveryStatus = Telephony.Sms.STATUS_FAILED
                            message.dateSent = System.currentTimeMillis()
                            message.read = true
                            message.errorCode = resultId
                        }
                        try {
                            val values = ContentValues()
                            values.put(Telephony.Sms.STATUS, Telephony.Sms.STATUS_FAILED)
                            values.put(Telephony.Sms.DATE_SENT, System.currentTimeMillis())
                            values.put(Telephony.Sms.READ, true)
                            values.put(Telephony.Sms.ERROR_CODE, resultId)
                            context.contentResolver.update(message.uri, values, null, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        refreshMainThread()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    pendingWriteCount.decrementAndGet()
                }
            }
        }

        fun insertMessages(messages: List<Message>) {
            handler.post {
                try {
                    // One transaction covers the whole list, so it commits all of the messages or
                    // none of them.
                    getOrCreateRealm().executeTransaction { r ->
                        r.insertOrUpdate(messages)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun close() {
            handler.post {
                try {
                    // Runs on the writer thread like every other block, after any writes already
                    // queued.
                    realm?.close()
                    realm = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // quitSafely lets the messages already queued run, including the close block above,
            // then ends the loop; handlerThread is a val, so this writer cannot be started again.
            handlerThread.quitSafely()
        }
    }
}
