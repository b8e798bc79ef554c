/*
 * Completes an MMS download. A failed result deletes the downloaded file. A successful one hands
 * the file to ReceiveMms and keeps the broadcast alive until it calls back.
 */
package messages.chatsms.freechatmsg.data.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.android.AndroidInjection
import messages.chatsms.freechatmsg.domain.interactor.ReceiveMms
import java.io.File
import javax.inject.Inject

/** The MMS service has downloaded the message [MmsReceiver] asked for into the file under [EXTRA_FILE]. */
class MmsDownloadedReceiver : BroadcastReceiver() {

    @Inject lateinit var receiveMms: ReceiveMms

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        // Without a path there is no file to read or delete, so the broadcast is dropped.
        val file = File(intent.getStringExtra(EXTRA_FILE) ?: return)
        // resultCode is the code set on this pending broadcast when it was sent.
        if (resultCode != Activity.RESULT_OK) {
            file.delete()
            return
        }
        // Keeps the broadcast pending after onReceive returns, until ReceiveMms invokes the
        // callback that finishes it.
        val result = goAsync()
        receiveMms.execute(file) { result.finish() }
    }

    companion object {
        const val EXTRA_FILE = "file"
    }
}
