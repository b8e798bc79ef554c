package messages.chatsms.freechatmsg.domain.interactor

import messages.chatsms.freechatmsg.domain.repository.MessageRepository
import messages.chatsms.freechatmsg.domain.util.Preferences
import javax.inject.Inject

/** Deletes the messages older than the auto-delete setting's days; nothing when it is 0 (never). */
class DeleteOldMessages @Inject constructor(
    private val prefs: Preferences,
    private val messageRepo: MessageRepository
) : Interactor<Unit>() {
    override fun run(params: Unit) {
        val days = prefs.autoDelete.get().takeIf { it > 0 } ?: return
        messageRepo.deleteOldMessages(days)
    }
}
