/*
 * Wraps the platform SubscriptionManager so callers get a list of SubscriptionInfoCompat and
 * register listeners through an abstract class instead of the platform one. A missing system
 * service turns each call into either a no-op or an empty list.
 */
package messages.chatsms.freechatmsg.activity.compose.data

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionManager
import messages.chatsms.freechatmsg.data.util.tryOrNull

/** The phone's active SIMs and their changes; without READ_PHONE_STATE the list is empty. */
class SubscriptionManagerCompat(context: Context) {

    private val subscriptionManager = context.getSystemService(SubscriptionManager::class.java)

    /**
     * A null from tryOrNull or from the service becomes an empty list. Each platform entry is
     * wrapped one to one.
     */
    @SuppressLint("MissingPermission")
    fun getActiveSubscriptionInfoList(): List<SubscriptionInfoCompat> =
        tryOrNull(false) { subscriptionManager?.activeSubscriptionInfoList }.orEmpty().map { SubscriptionInfoCompat(it) }

    fun addOnSubscriptionsChangedListener(listener: OnSubscriptionsChangedListener) {
        subscriptionManager?.addOnSubscriptionsChangedListener(listener.listener)
    }

    fun removeOnSubscriptionsChangedListener(listener: OnSubscriptionsChangedListener) {
        subscriptionManager?.removeOnSubscriptionsChangedListener(listener.listener)
    }

    abstract class OnSubscriptionsChangedListener {
        /**
         * The platform listener is created once per wrapper, so add and remove pass the same
         * object and removal unregisters what was added.
         */
        internal val listener = object : SubscriptionManager.OnSubscriptionsChangedListener() {
            override fun onSubscriptionsChanged() = this@OnSubscriptionsChangedListener.onSubscriptionsChanged()
        }

        abstract fun onSubscriptionsChanged()
    }
}
