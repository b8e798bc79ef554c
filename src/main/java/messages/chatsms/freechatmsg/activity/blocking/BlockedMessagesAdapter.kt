/*
 * Lists blocked conversations with avatars, title, date and a check mark. While nothing is
 * selected, a tap emits the conversation's id on clicks, which the controller passes on to open
 * it. Once a selection exists, a tap toggles the row instead, and a long press always toggles.
 */
package messages.chatsms.freechatmsg.activity.blocking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import messages.chatsms.freechatmsg.activity.baseactivity.MsgRealmAdapter
import messages.chatsms.freechatmsg.activity.baseactivity.MsgViewHolder
import messages.chatsms.freechatmsg.common.util.FormateDate
import messages.chatsms.freechatmsg.databinding.BlockedListItemBinding
import messages.chatsms.freechatmsg.domain.model.Conversation
import javax.inject.Inject

/** The blocked conversations: a tap opens one, a long press selects (then taps select too). */
class BlockedMessagesAdapter @Inject constructor(private val formateDate: FormateDate) : MsgRealmAdapter<Conversation>() {

    val clicks: Subject<Long> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder {
        val binding = BlockedListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MsgViewHolder(binding.root).apply {
            itemView.setOnClickListener {
                // The id is read at click time because rows move; a row with no position or no
                // item is ignored.
                val id = getItem(adapterPosition)?.id ?: return@setOnClickListener
                // toggleSelection returns false only while nothing is selected. With [] a tap
                // opens the conversation; with [7] a tap on 9 selects it.
                if (toggleSelection(id, false)) notifyItemChanged(adapterPosition) else clicks.onNext(id)
            }
            itemView.setOnLongClickListener {
                // Returns true in every case, so no click follows the long press.
                val id = getItem(adapterPosition)?.id ?: return@setOnLongClickListener true
                toggleSelection(id)
                notifyItemChanged(adapterPosition)
                true
            }
        }
    }

    override fun onBindViewHolder(holder: MsgViewHolder, position: Int) {
        val conversation = getItem(position) ?: return
        val binding = BlockedListItemBinding.bind(holder.containerView)
        binding.avatars.setRecipients(conversation.recipients)
        binding.title.text = conversation.title
        binding.date.text = formateDate.getConversationTimestamp(conversation.date)
        binding.btnCheck.isVisible = isSelected(conversation.id, holder.containerView)
    }
}
