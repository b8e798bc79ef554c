package messages.chatsms.freechatmsg.data.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.provider.Telephony
import dagger.android.AndroidInjection
import messages.chatsms.freechatmsg.activity.compose.MessageSender
import javax.inject.Inject

/**
 * RESPOND_VIA_MESSAGE: the phone's "reply with a message" to an incoming call. The recipients come in the
 * sms:/smsto: data, the text under EXTRA_TEXT; it is sent through the compose screen's [MessageSender].
 */
class HeadlessSmsSendService : Service() {

    @Inject lateinit var messageSender: MessageSender

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val addresses = intent?.data?.schemeSpecificPart?.split(',', ';')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        val text = intent?.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString()
        if (addresses.isNotEmpty() && !text.isNullOrBlank()) {
            messageSender.sendSms(Telephony.Threads.getOrCreateThreadId(this, addresses.toSet()), addresses, text)
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
