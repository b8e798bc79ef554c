/*
 * Wraps the subscription manager's change notifications in an RxJava Observable of active
 * subscription lists. Each subscriber gets its own Listener. The Listener sends the current list
 * at once during subscribe, then a new list on every change notification until it is disposed.
 */
package messages.chatsms.freechatmsg.util

import android.annotation.SuppressLint

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import messages.chatsms.freechatmsg.activity.compose.data.SubscriptionInfoCompat
import messages.chatsms.freechatmsg.activity.compose.data.SubscriptionManagerCompat
import messages.chatsms.freechatmsg.activity.compose.data.SubscriptionManagerCompat.OnSubscriptionsChangedListener

@SuppressLint("MissingPermission")
class ActiveSubscriptionObservable(private val subscriptionManager: SubscriptionManagerCompat) :
  Observable<List<SubscriptionInfoCompat>>() {
  override fun subscribeActual(observer: Observer<in List<SubscriptionInfoCompat>>) {
    val listener = Listener(subscriptionManager, observer)
    // The Listener is also the Disposable, so disposing the subscription unregisters it from the
    // subscription manager. It is registered only if the observer has not disposed it by then.
    observer.onSubscribe(listener)
    // The first value is sent synchronously, before registration, so a subscriber gets the current
    // list even if no change ever occurs.
    listener.onSubscriptionsChanged()
    if (!listener.isDisposed) subscriptionManager.addOnSubscriptionsChangedListener(listener)
  }

  class Listener(
    private val subscriptionManager: SubscriptionManagerCompat,
    private val observer: Observer<in List<SubscriptionInfoCompat>>
  ) :
    OnSubscriptionsChangedListener(), Disposable {
    private var disposed = false
    override fun onSubscriptionsChanged() {
      // Blocks emissions that arrive after dispose, for example a change callback that was already
      // in progress.
      if (!isDisposed) {
        observer.onNext(subscriptionManager.getActiveSubscriptionInfoList())
      }
    }

    override fun isDisposed(): Boolean {
      return disposed
    }

    override fun dispose() {
      disposed = true
      // Unregistering here means no further change callbacks reach this observer.
      subscriptionManager.removeOnSubscriptionsChangedListener(this)
    }
  }
}
