package messages.chatsms.freechatmsg.activity.conversationinfo

import com.uber.autodispose.android.lifecycle.scope
import com.uber.autodispose.autoDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.MsgPresenter
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.Navigator
import messages.chatsms.freechatmsg.data.repository.asObservable
import messages.chatsms.freechatmsg.domain.interactor.DeleteConversations
import messages.chatsms.freechatmsg.domain.interactor.MarkArchived
import messages.chatsms.freechatmsg.domain.interactor.MarkBlocked
import messages.chatsms.freechatmsg.domain.interactor.MarkUnarchived
import messages.chatsms.freechatmsg.domain.interactor.MarkUnblocked
import messages.chatsms.freechatmsg.domain.model.Conversation
import messages.chatsms.freechatmsg.domain.repository.ConversationRepository
import messages.chatsms.freechatmsg.domain.repository.MessageRepository
import javax.inject.Inject
import javax.inject.Named

/** A thread's recipients, media and settings rows; each row acts on the thread through the data layer. */
class ConversationInfoPresenter @Inject constructor(
    @Named("threadId") private val threadId: Long,
    private val conversationRepo: ConversationRepository,
    messageRepo: MessageRepository,
    private val navigator: Navigator,
    private val markArchived: MarkArchived,
    private val markUnarchived: MarkUnarchived,
    private val markBlocked: MarkBlocked,
    private val markUnblocked: MarkUnblocked,
    private val deleteConversations: DeleteConversations
) : MsgPresenter<ConversationInfoView, ConversationInfoState>(ConversationInfoState()) {

    private val conversation: Subject<Conversation> = BehaviorSubject.create()

    init {
        disposables += conversationRepo.getConversationAsync(threadId).asObservable()
            .subscribe { results ->
                val conversation = results.firstOrNull()
                if (conversation == null) {
                    newState { copy(hasError = true) }
                } else {
                    this.conversation.onNext(conversation)
                    newState {
                        copy(name = conversation.name, recipients = conversation.recipients.toList(),
                            archived = conversation.archived, blocked = conversation.blocked,
                            hidden = conversation.hidden, recycled = conversation.recycled)
                    }
                }
            }

        newState { copy(media = messageRepo.getPartsForConversation(threadId)) }
    }

    override fun bindIntents(view: ConversationInfoView) {
        super.bindIntents(view)

        // a saved contact opens; an address without one is offered to the contacts app
        view.recipientClicks()
            .withLatestFrom(conversation) { recipientId: Long, conversation: Conversation ->
                conversation.recipients.filter { it.id == recipientId }
            }
            .autoDisposable(view.scope())
            .subscribe { recipients ->
                val recipient = recipients.firstOrNull() ?: return@subscribe
                val lookupKey = recipient.contact?.lookupKey
                if (lookupKey.isNullOrEmpty()) navigator.addContact(recipient.address) else navigator.showContact(lookupKey)
            }

        view.nameClicks()
            .withLatestFrom(conversation) { _: Any, conversation: Conversation -> conversation.name }
            .autoDisposable(view.scope())
            .subscribe(view::showNameDialog)

        view.nameChanges()
            .autoDisposable(view.scope())
            .subscribe { name -> conversationRepo.setConversationName(threadId, name.trim()) }

        view.notificationClicks()
            .autoDisposable(view.scope())
            .subscribe { navigator.showNotificationChannel(threadId) }

        view.archiveClicks()
            .withLatestFrom(conversation) { _: Any, conversation: Conversation -> conversation.archived }
            .autoDisposable(view.scope())
            .subscribe { archived ->
                if (archived) markUnarchived.execute(listOf(threadId)) else markArchived.execute(listOf(threadId))
            }

        view.blockClicks()
            .withLatestFrom(conversation) { _: Any, conversation: Conversation -> conversation.blocked }
            .autoDisposable(view.scope())
            .subscribe { blocked ->
                if (blocked) markUnblocked.execute(listOf(threadId)) else markBlocked.execute(listOf(threadId))
            }

        view.privateClicks()
            .withLatestFrom(conversation) { _: Any, conversation: Conversation -> conversation.hidden }
            .autoDisposable(view.scope())
            .subscribe { hidden ->
                // into private chat only once its PIN is set
                if (hidden || PrefUtil.getString(Util.CHANGEPASS, "").isNotEmpty()) conversationRepo.markPrivate(!hidden, threadId)
                else view.showToast(R.string.please_initialize_password_first_then_you_can_move_message_to_private_chat)
            }

        view.deleteClicks()
            .autoDisposable(view.scope())
            .subscribe { view.showDeleteDialog() }

        view.confirmDelete()
            .autoDisposable(view.scope())
            .subscribe { conversationRepo.markRecycled(true, threadId) }

        view.recoverClicks()
            .autoDisposable(view.scope())
            .subscribe {
                conversationRepo.markRecycled(false, threadId)
                view.showToast(R.string.message_recover_successfully)
            }

        view.deleteForeverClicks()
            .autoDisposable(view.scope())
            .subscribe { view.showDeleteForeverDialog() }

        view.confirmDeleteForever()
            .autoDisposable(view.scope())
            .subscribe {
                deleteConversations.execute(listOf(threadId)) { view.showToast(R.string.message_delete_successfully) }
            }

        view.mediaClicks()
            .autoDisposable(view.scope())
            .subscribe(navigator::showMedia)
    }
}
