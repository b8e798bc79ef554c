/*
 * Sends a scheduled message when its alarm fires. The message id comes from the "id" extra.
 */
package messages.chatsms.freechatmsg.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.android.AndroidInjection
import messages.chatsms.freechatmsg.domain.interactor.SendScheduledMessage
import javax.inject.Inject

/** The alarm of a scheduled message ("id"): its time has come. */
class SendScheduledMessageReceiver : BroadcastReceiver() {

    @Inject lateinit var sendScheduledMessage: SendScheduledMessage

    override fun onReceive(context: Context, intent: Intent) {
        AndroidInjection.inject(this, context)
        // Keeps the broadcast pending until SendScheduledMessage invokes the callback that
        // finishes it. A missing id reaches it as 0.
        val result = goAsync()
        sendScheduledMessage.execute(intent.getLongExtra("id", 0)) { result.finish() }
    }
}
