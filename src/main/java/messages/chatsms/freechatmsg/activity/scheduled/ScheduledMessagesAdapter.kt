/*
 * Binds each ScheduledMessage to a row showing the recipients' avatars and addresses, the send
 * date and time, the body, and a horizontal strip of attachment thumbnails. Click handlers are set
 * once per view holder and look the item up at tap time, so they follow the row as it is rebound
 * to other messages. The inner ImagesAdapter shows the attachment URIs of a single message.
 */
package messages.chatsms.freechatmsg.activity.scheduled

import android.net.Uri
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import messages.chatsms.freechatmsg.activity.baseactivity.MsgRealmAdapter
import messages.chatsms.freechatmsg.activity.baseactivity.MsgViewHolder
import messages.chatsms.freechatmsg.databinding.ScheduledMessageImageListItemBinding
import messages.chatsms.freechatmsg.databinding.ScheduledMessageListItemBinding
import messages.chatsms.freechatmsg.domain.model.Recipient
import messages.chatsms.freechatmsg.domain.model.ScheduledMessage

/** The scheduled messages; [onClick] (row), [onCopy] and [onDelete] (its buttons) get the message. */
class ScheduledMessagesAdapter(
    private val onClick: (ScheduledMessage) -> Unit,
    private val onCopy: (ScheduledMessage) -> Unit,
    private val onDelete: (ScheduledMessage) -> Unit
) : MsgRealmAdapter<ScheduledMessage>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder {
        val binding = ScheduledMessageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.attachments.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        return MsgViewHolder(binding.root).apply {
            // adapterPosition is read at tap time rather than captured, because holders are
            // reused; a null item ends the tap.
            itemView.setOnClickListener { getItem(adapterPosition)?.let(onClick) }
            binding.btnCopy.setOnClickListener { getItem(adapterPosition)?.let(onCopy) }
            binding.btnDelete.setOnClickListener { getItem(adapterPosition)?.let(onDelete) }
        }
    }

    override fun onBindViewHolder(holder: MsgViewHolder, position: Int) {
        val message = getItem(position) ?: return
        val binding = ScheduledMessageListItemBinding.bind(holder.containerView)
        // Recipients are stored as address strings, so each one is wrapped in a Recipient with
        // only its address for the avatar view.
        binding.avatars.setRecipients(message.recipients.map { Recipient(address = it) })
        // joinToString separates with ", ", so two recipients a and b show as "a, b".
        binding.recipients.text = message.recipients.joinToString()
        // formatDateTime reads the value as epoch milliseconds and shows both the date and the
        // time.
        binding.date.text = DateUtils.formatDateTime(holder.containerView.context, message.date,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        binding.body.text = message.body
        // A new ImagesAdapter is made on every bind. With no attachments the strip is hidden and
        // its adapter has no items.
        binding.attachments.isVisible = message.attachments.isNotEmpty()
        binding.attachments.adapter = ImagesAdapter(message.attachments.map(Uri::parse))
    }

    /**
     * Holds a fixed URI list that never changes after construction, so it sends no update
     * notifications.
     */
    private class ImagesAdapter(private val uris: List<Uri>) : RecyclerView.Adapter<MsgViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            MsgViewHolder(ScheduledMessageImageListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

        override fun onBindViewHolder(holder: MsgViewHolder, position: Int) =
            ScheduledMessageImageListItemBinding.bind(holder.containerView).thumbnail.setImageURI(uris[position])

        override fun getItemCount() = uris.size
    }
}
