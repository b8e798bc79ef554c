package messages.chatsms.freechatmsg.data.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsManager
import androidx.core.content.FileProvider
import com.google.android.mms.pdu.NotificationInd
import com.google.android.mms.pdu.PduParser
import messages.chatsms.freechatmsg.data.util.tryOrNull
import java.io.File

/**
 * WAP_PUSH_DELIVER: an MMS notification for this app as the default SMS app. The phone's MMS service downloads
 * the message from its content location into a file of this app; [MmsDownloadedReceiver] stores it.
 */
class MmsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val ind = tryOrNull { PduParser(intent.getByteArrayExtra("data"), true).parse() } as? NotificationInd ?: return
        val file = File(File(context.cacheDir, "mms").apply { mkdirs() }, "${System.nanoTime()}.pdu")
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        val downloaded = PendingIntent.getBroadcast(context, file.name.hashCode(),
            Intent(context, MmsDownloadedReceiver::class.java).putExtra(MmsDownloadedReceiver.EXTRA_FILE, file.path),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        @Suppress("DEPRECATION")
        SmsManager.getDefault().downloadMultimediaMessage(context, String(ind.contentLocation), uri, null, downloaded)
    }
}
