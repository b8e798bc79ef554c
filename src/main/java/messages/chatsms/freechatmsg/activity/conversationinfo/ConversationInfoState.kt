package messages.chatsms.freechatmsg.activity.conversationinfo

import io.realm.RealmResults
import messages.chatsms.freechatmsg.domain.model.MmsPart
import messages.chatsms.freechatmsg.domain.model.Recipient

data class ConversationInfoState(
    val name: String = "",
    val recipients: List<Recipient> = emptyList(),
    val archived: Boolean = false,
    val blocked: Boolean = false,
    val hidden: Boolean = false,
    val recycled: Boolean = false,
    val media: RealmResults<MmsPart>? = null,
    /** The thread is gone (deleted), so the screen closes. */
    val hasError: Boolean = false
)
