/*
 * Marks the listed threads' messages read through the message repository, passing the ids as
 * varargs.
 */
package messages.chatsms.freechatmsg.domain.interactor

import messages.chatsms.freechatmsg.domain.repository.MessageRepository
import javax.inject.Inject

class MarkRead @Inject constructor(private val repository: MessageRepository) : Interactor<List<Long>>() {
    override fun run(params: List<Long>) = repository.markRead(*params.toLongArray())
}
