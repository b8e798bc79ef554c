/*
 * Copies the one-time code from the "otp" extra to the clipboard and shows a short toast that
 * names it. An intent without the extra does nothing.
 */
package messages.chatsms.freechatmsg.data.receiver

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import messages.chatsms.freechatmsg.R

/** The OTP notification's copy action: puts the code on the clipboard. */
class CopyOtpReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val otp = intent.getStringExtra("otp") ?: return
        // The clip is labelled "OTP" and holds the extra's text unchanged.
        context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("OTP", otp))
        Toast.makeText(context, context.getString(R.string.otp_copied, otp), Toast.LENGTH_SHORT).show()
    }
}
