package messages.chatsms.freechatmsg.activity.baseactivity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.bluelinelabs.conductor.Controller

/**
 * A Conductor controller with a presenter: its lifecycle follows the controller's view (created,
 * resumed while attached) so that subscriptions made with AutoDispose end with it.
 */
abstract class MsgController<ViewContract : MsgContractView<State>, State : Any, Presenter : MsgPresenter<ViewContract, State>> :
    Controller(), LifecycleOwner {

    abstract var presenter: Presenter

    private val lifecycleRegistry = LifecycleRegistry(this)

    /** The registry the events go to: a subclass may hand its own through [lifecycle]. */
    private val registry: LifecycleRegistry get() = lifecycle as LifecycleRegistry

    protected val themedActivity: ActMsgThemed?
        get() = activity as? ActMsgThemed

    @JvmField
    protected var layoutRes: Int = 0

    init {
        addLifecycleListener(object : LifecycleListener() {
            override fun postContextAvailable(controller: Controller, context: Context) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            }

            override fun postAttach(controller: Controller, view: View) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }

            override fun preDetach(controller: Controller, view: View) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }

            override fun preDestroy(controller: Controller) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            }
        })
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        inflater.inflate(layoutRes, container, false).also { onViewCreated(it) }

    open fun onViewCreated(view: View) {}

    fun setTitle(@StringRes titleId: Int) = setTitle(activity?.getString(titleId))

    fun setTitle(title: CharSequence?) {
        activity?.title = title
    }

    fun showBackButton(show: Boolean) {
        themedActivity?.showBackButton(show)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onCleared()
    }
}
