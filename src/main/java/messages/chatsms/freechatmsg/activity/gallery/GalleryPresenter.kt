package messages.chatsms.freechatmsg.activity.gallery

import android.content.Context
import android.widget.Toast
import com.uber.autodispose.android.lifecycle.scope
import com.uber.autodispose.autoDisposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.MsgPresenter
import messages.chatsms.freechatmsg.common.Navigator
import messages.chatsms.freechatmsg.domain.extensions.Optional
import messages.chatsms.freechatmsg.domain.manager.PermissionManager
import messages.chatsms.freechatmsg.domain.model.MmsPart
import messages.chatsms.freechatmsg.domain.repository.ConversationRepository
import messages.chatsms.freechatmsg.domain.repository.MessageRepository
import javax.inject.Inject

/** The images and videos of the thread that holds [partId], paged full screen, with save and share. */
class GalleryPresenter @Inject constructor(
    partId: Long,
    private val context: Context,
    conversationRepo: ConversationRepository,
    private val messageRepo: MessageRepository,
    private val navigator: Navigator,
    private val permissions: PermissionManager
) : MsgPresenter<GalleryView, GalleryState>(GalleryState()) {

    init {
        val threadId = messageRepo.getPart(partId)?.let { part -> messageRepo.getMessage(part.messageId) }?.threadId
        val title = threadId?.let(conversationRepo::getConversation)?.title.orEmpty()
        newState { copy(title = title, parts = threadId?.let(messageRepo::getPartsForConversation) ?: RealmList()) }
    }

    override fun bindIntents(view: GalleryView) {
        super.bindIntents(view)

        view.screenTouched()
            .autoDisposable(view.scope())
            .subscribe { newState { copy(navigationVisible = !navigationVisible) } }

        // the part on screen is copied into the phone's shared media, then opened from there
        view.optionsItemSelected()
            .filter { itemId -> itemId == R.id.save }
            .filter { permissions.hasStorage().also { if (!it) view.requestStoragePermission() } }
            .withLatestFrom(view.pageChanged()) { _: Int, part: MmsPart -> part.id to part.type }
            .switchMap { (partId, type) ->
                Observable.fromCallable { Optional(messageRepo.savePart(partId)) }
                    .subscribeOn(Schedulers.io())
                    .map { saved -> saved to type }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(view.scope())
            .subscribe { (saved, type) ->
                val uri = saved.value ?: return@subscribe
                Toast.makeText(context, R.string.gallery_toast_saved, Toast.LENGTH_SHORT).show()
                navigator.viewFile(uri, type)
            }

        view.optionsItemSelected()
            .filter { itemId -> itemId == R.id.share }
            .withLatestFrom(view.pageChanged()) { _: Int, part: MmsPart -> part }
            .autoDisposable(view.scope())
            .subscribe { part -> navigator.shareFile(part.getUri(), part.type) }
    }
}
