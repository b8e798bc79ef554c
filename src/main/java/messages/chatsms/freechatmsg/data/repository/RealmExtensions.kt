package messages.chatsms.freechatmsg.data.repository

import io.reactivex.Observable
import io.realm.RealmChangeListener
import io.realm.RealmResults

/** The results now and again after each change; subscribe on a thread with a looper. */
fun <T> RealmResults<T>.asObservable(): Observable<RealmResults<T>> = Observable.create { emitter ->
    val listener = RealmChangeListener<RealmResults<T>> { results -> emitter.onNext(results) }
    addChangeListener(listener)
    emitter.setCancellable { removeChangeListener(listener) }
    emitter.onNext(this)
}
