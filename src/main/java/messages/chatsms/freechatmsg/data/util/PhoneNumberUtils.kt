package messages.chatsms.freechatmsg.data.util

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PhoneNumberUtils @Inject constructor() {

    /** Whether two addresses are the same phone number, in whatever format each is written. */
    fun compare(first: String, second: String): Boolean =
        first == second || android.telephony.PhoneNumberUtils.compare(first, second)
}
