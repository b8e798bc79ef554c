package messages.chatsms.freechatmsg.activity.baseactivity

import androidx.lifecycle.LifecycleOwner

/** A screen part that a presenter drives: it renders each new state. */
interface MsgContractView<State> : LifecycleOwner {
    fun render(state: State)
}
