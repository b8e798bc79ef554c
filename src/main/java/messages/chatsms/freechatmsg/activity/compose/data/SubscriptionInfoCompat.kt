package messages.chatsms.freechatmsg.activity.compose.data

import android.telephony.SubscriptionInfo

/** One active SIM of the phone. */
class SubscriptionInfoCompat(val subscriptionInfo: SubscriptionInfo)
