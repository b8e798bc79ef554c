package messages.chatsms.freechatmsg.activity.main

import io.realm.OrderedRealmCollection
import messages.chatsms.freechatmsg.domain.model.Conversation
import messages.chatsms.freechatmsg.domain.model.Message
import messages.chatsms.freechatmsg.domain.repository.SyncRepository

data class MainState(
    /** INBOX, ARCHIVED or DRAFTS: the conversations the list shows. */
    val page: NavItem = NavItem.INBOX,
    val query: String = "",
    val conversations: OrderedRealmCollection<Conversation>? = null,
    /** The messages the query finds, listed under the conversations. */
    val messages: OrderedRealmCollection<Message>? = null,
    val selected: List<Long> = emptyList(),
    val syncing: SyncRepository.SyncProgress = SyncRepository.SyncProgress.Idle,
    val defaultSms: Boolean = true
)
