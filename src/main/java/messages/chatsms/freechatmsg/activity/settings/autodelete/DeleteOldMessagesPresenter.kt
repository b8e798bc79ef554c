/*
 * Subscribes to the view's delete clicks for as long as the view's lifecycle scope lasts. Each
 * click emits two states, first disabling isButtonEnabled and then enabling it again.
 */
package messages.chatsms.freechatmsg.activity.settings.autodelete

import android.content.Context
import com.uber.autodispose.android.lifecycle.scope
import com.uber.autodispose.autoDisposable
import javax.inject.Inject
import messages.chatsms.freechatmsg.activity.baseactivity.MsgPresenter
import messages.chatsms.freechatmsg.domain.util.Preferences

class DeleteOldMessagesPresenter @Inject constructor(context: Context, private val prefs: Preferences) :
MsgPresenter<DeleteOldMessagesView, DeleteOldMessagesState>(DeleteOldMessagesState()) {

    override fun bindIntents(view: DeleteOldMessagesView) {
        super.bindIntents(view)

        // autoDisposable disposes the subscription when the view's scope ends, so clicks are not
        // handled after that.
        view.deleteClicks()
                .autoDisposable(view.scope())
                .subscribe { onDeleteOldMessages() }
    }


    fun onDeleteOldMessages() {
        // The two calls run back to back, so after each click the state ends with isButtonEnabled
        // set to true.
        newState { copy(isButtonEnabled = false) }
        newState { copy(isButtonEnabled = true) }
    }
}
