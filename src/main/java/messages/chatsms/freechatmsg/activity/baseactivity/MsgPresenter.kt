/*
 * Holds a screen's state in a subject that replays its latest value. bindIntents subscribes a
 * view's render to it, and onCleared ends the presenter.
 */
package messages.chatsms.freechatmsg.activity.baseactivity

import com.uber.autodispose.android.lifecycle.scope
import com.uber.autodispose.autoDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/** Holds a screen's state; [newState] derives the next one, which the bound view renders. */
abstract class MsgPresenter<in View : MsgContractView<State>, State : Any>(initialState: State) {

    protected val disposables = CompositeDisposable()
    protected val state: Subject<State> = BehaviorSubject.createDefault(initialState)

    /**
     * Synchronized, so reducers from different threads run one at a time. For example, state (0,
     * 0) with copy(blockedMessages = 3) becomes (3, 0).
     */
    @Synchronized
    protected fun newState(reducer: State.() -> State) {
        (state as BehaviorSubject<State>).value?.let { state.onNext(reducer(it)) }
    }

    open fun bindIntents(view: View) {
        // render touches views, so states from any thread are delivered on the main thread.
        state.observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(view.scope())
            .subscribe(view::render)
    }

    open fun onCleared() = disposables.dispose()
}
