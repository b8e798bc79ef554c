package messages.chatsms.freechatmsg.domain.interactor

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** One action on the data, run off the main thread; [onComplete] runs on the main thread. */
abstract class Interactor<in Params> {

    protected abstract fun run(params: Params)

    fun execute(params: Params, onComplete: () -> Unit = {}) {
        Completable.fromAction { run(params) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onComplete, Throwable::printStackTrace)
    }
}
