/*
 * Handles the sent and delivered broadcasts for a message whose id is in EXTRA_ID. It reads the
 * id, injects the notification manager, and then passes the broadcast's result code to
 * RealmWriter. A sent report also deletes the message's cached PDU file, whether or not the send
 * worked.
 */
package messages.chatsms.freechatmsg.activity.compose

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.android.AndroidInjection
import messages.chatsms.freechatmsg.domain.manager.NotificationManager
import javax.inject.Inject
import java.io.File

/** Receives SmsManager's sent and delivered reports of a message and records them through [RealmWriter]; a failed send is notified. */
class SmsStatusReceiver : BroadcastReceiver() {

    @Inject lateinit var notificationManager: NotificationManager

    companion object {
        const val ACTION_SENT = "messages.chatsms.freechatmsg.SMS_SENT"
        const val ACTION_DELIVERED = "messages.chatsms.freechatmsg.SMS_DELIVERED"
        const val EXTRA_ID = "id"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra or an id of 0 stops handling before injection, so nothing is written.
        val id = intent.getLongExtra(EXTRA_ID, 0L).takeIf { it != 0L } ?: return
        AndroidInjection.inject(this, context)
        // Any result code other than RESULT_OK takes the failure branch, which receives the raw
        // code.
        val ok = resultCode == Activity.RESULT_OK
        // an MMS's PDU file (MessageSender.sendMms)
        if (intent.action == ACTION_SENT) File(File(context.cacheDir, "mms"), "$id.pdu").delete()
        when (intent.action) {
            ACTION_SENT -> if (ok) RealmWriter.markSent(id, context) else RealmWriter.markFailed(id, resultCode, context) { notificationManager.notifyFailed(id) }
            ACTION_DELIVERED -> if (ok) RealmWriter.markDelivered(id, context) else RealmWriter.markDeliveryFailed(id, resultCode, context)
        }
    }
}
