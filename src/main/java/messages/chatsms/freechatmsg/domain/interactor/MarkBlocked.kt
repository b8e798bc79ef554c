/*
 * Marks the listed conversations blocked through the repository, with the ids spread as a vararg
 * array.
 */
package messages.chatsms.freechatmsg.domain.interactor

import messages.chatsms.freechatmsg.domain.repository.ConversationRepository
import javax.inject.Inject

class MarkBlocked @Inject constructor(private val repository: ConversationRepository) : Interactor<List<Long>>() {
    override fun run(params: List<Long>) = repository.markBlocked(*params.toLongArray())
}
