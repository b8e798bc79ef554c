/*
 * Turns an incoming SMS broadcast into message parts and hands them to ReceiveSms. The broadcast
 * stays alive until ReceiveSms calls back.
 */
package messages.chatsms.freechatmsg.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import dagger.android.AndroidInjection
import messages.chatsms.freechatmsg.domain.interactor.ReceiveSms
import javax.inject.Inject

/** SMS_DELIVER: the SMS this app receives as the default SMS app. */
class SmsReceiver : BroadcastReceiver() {

    @Inject lateinit var receiveSms: ReceiveSms

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        // Null parts are dropped and a null array becomes empty. With nothing left, the broadcast
        // ends without goAsync.
        val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent)?.filterNotNull().orEmpty()
        if (messages.isEmpty()) return
        val result = goAsync()
        // The subscription is -1 when the extra is absent.
        receiveSms.execute(ReceiveSms.Params(intent.getIntExtra("subscription", -1), messages)) { result.finish() }
    }
}
