package messages.chatsms.freechatmsg.activity.conversations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import messages.chatsms.freechatmsg.activity.baseactivity.MsgRealmAdapter
import messages.chatsms.freechatmsg.activity.baseactivity.MsgViewHolder
import messages.chatsms.freechatmsg.common.Navigator
import messages.chatsms.freechatmsg.common.util.FormateDate
import messages.chatsms.freechatmsg.databinding.SearchListItemBinding
import messages.chatsms.freechatmsg.domain.model.Message
import messages.chatsms.freechatmsg.domain.repository.ConversationRepository
import javax.inject.Inject

/** The messages an inbox search finds, under the results header; a tap opens the thread with [query] marked. */
class SearchAdapter @Inject constructor(
    private val conversationRepo: ConversationRepository,
    private val formateDate: FormateDate,
    private val navigator: Navigator
) : MsgRealmAdapter<Message>() {

    var query = ""

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder {
        val holder = MsgViewHolder(SearchListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
        holder.itemView.setOnClickListener {
            getItem(holder.bindingAdapterPosition)?.let { navigator.showConversation(it.threadId, query) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: MsgViewHolder, position: Int) {
        val message = getItem(position) ?: return
        val conversation = conversationRepo.getConversation(message.threadId)
        SearchListItemBinding.bind(holder.itemView).run {
            resultsHeader.isVisible = position == 0
            avatars.setRecipients(conversation?.recipients.orEmpty())
            title.text = conversation?.title
            snippet.text = message.summary
            date.text = formateDate.getConversationTimestamp(message.date)
        }
    }

    override fun getItemId(position: Int): Long = getItem(position)?.id ?: RecyclerView.NO_ID
}
