package messages.chatsms.freechatmsg.activity.compose

import android.content.ContentUris
import android.graphics.drawable.GradientDrawable
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.provider.Telephony
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.MsgRealmAdapter
import messages.chatsms.freechatmsg.activity.baseactivity.MsgViewHolder
import messages.chatsms.freechatmsg.common.Navigator
import messages.chatsms.freechatmsg.activity.widget.TightTextView
import messages.chatsms.freechatmsg.common.util.Colors
import messages.chatsms.freechatmsg.common.util.FormateDate
import messages.chatsms.freechatmsg.common.util.TextViewStyler
import messages.chatsms.freechatmsg.data.util.PhoneNumberUtils
import messages.chatsms.freechatmsg.databinding.MessageListItemInBinding
import messages.chatsms.freechatmsg.databinding.MessageListItemOutBinding
import messages.chatsms.freechatmsg.databinding.MmsFileListItemBinding
import messages.chatsms.freechatmsg.databinding.MmsPreviewListItemBinding
import messages.chatsms.freechatmsg.databinding.MmsVcardListItemBinding
import messages.chatsms.freechatmsg.domain.model.Conversation
import messages.chatsms.freechatmsg.domain.model.Message
import messages.chatsms.freechatmsg.domain.util.Preferences
import javax.inject.Inject

/**
 * A thread's messages: received ones on the left, sent ones on the right in the thread's message colour with their
 * status, and while a delayed send waits, its cancel. The text takes the font size setting and, with automatic emoji,
 * shows emoticons as emoji.
 */
class MessagesAdapter @Inject constructor(
    private val formateDate: FormateDate,
    private val phoneNumberUtils: PhoneNumberUtils,
    private val navigator: Navigator,
    private val colors: Colors,
    private val prefs: Preferences,
    private val messageSender: MessageSender
) : MsgRealmAdapter<Message>() {

    var conversation: Conversation? = null
    /** A searched text, marked wherever it is in the messages. */
    var highlight: String? = null

    override fun getItemViewType(position: Int): Int = if (getItem(position)?.isMe == true) VIEW_OUT else VIEW_IN

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = if (viewType == VIEW_OUT) MessageListItemOutBinding.inflate(inflater, parent, false).root
        else MessageListItemInBinding.inflate(inflater, parent, false).root
        view.findViewById<RecyclerView>(R.id.attachments).layoutManager = LinearLayoutManager(parent.context)
        return MsgViewHolder(view)
    }

    override fun onBindViewHolder(holder: MsgViewHolder, position: Int) {
        val message = getItem(position) ?: return
        val view = holder.containerView
        if (message.isMe) {
            val binding = MessageListItemOutBinding.bind(view)
            binding.body.text = marked(emoji(message.summary))
            val bubble = Colors.Theme(colors.themeSms(conversation?.recipients?.singleOrNull()?.id ?: 0))
            binding.body.background = GradientDrawable().apply { setColor(bubble.theme); cornerRadius = 16 * view.resources.displayMetrics.density }
            binding.body.setTextColor(bubble.textPrimary)
            val due = messageSender.delayedUntil(message.id)
            binding.cancel.isVisible = due != null
            binding.cancelIcon.isVisible = due != null
            binding.cancelIcon.setOnClickListener { messageSender.cancelDelayed(message.id) }
            // the row loses its cancel once the send has gone
            if (due != null) view.postDelayed({ holder.bindingAdapterPosition.takeIf { it >= 0 }?.let(::notifyItemChanged) }, due - SystemClock.uptimeMillis())
            binding.timestamp.text = formateDate.getConversationTimestamp(message.date)
            val status = when {
                message.isFailedMessage -> R.string.message_status_failed
                message.isSms() && message.boxId in listOf(Telephony.Sms.MESSAGE_TYPE_OUTBOX, Telephony.Sms.MESSAGE_TYPE_QUEUED) ->
                    R.string.message_status_sending
                message.deliveryStatus == Telephony.Sms.STATUS_COMPLETE -> R.string.message_status_delivered
                else -> 0
            }
            binding.status.isVisible = status != 0
            if (status != 0) binding.status.setText(status)
            bindParts(binding.attachments, message)
        } else {
            val binding = MessageListItemInBinding.bind(view)
            binding.body.text = marked(emoji(message.summary))
            binding.timestamp.text = formateDate.getConversationTimestamp(message.date)
            binding.status.isVisible = false
            binding.avatar.setRecipient(conversation?.recipients?.find { phoneNumberUtils.compare(it.address, message.address) })
            bindParts(binding.attachments, message)
        }
        view.findViewById<View>(R.id.body).isVisible = message.summary.isNotEmpty()
        view.findViewById<TightTextView>(R.id.body).run { textViewStyler.setTextSize(this, TextViewStyler.SIZE_PRIMARY) }
    }

    private fun emoji(text: String): String = if (!prefs.autoEmoji.get()) text
    else Regex("(?<!\\S)(${EMOTICONS.keys.joinToString("|") { Regex.escape(it) }})(?!\\S)").replace(text) { EMOTICONS.getValue(it.value) }

    private fun marked(text: String): CharSequence {
        val query = highlight?.takeIf { it.isNotEmpty() } ?: return text
        return SpannableString(text).apply {
            var start = text.indexOf(query, ignoreCase = true)
            while (start >= 0) {
                setSpan(BackgroundColorSpan(Color.YELLOW), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(Color.BLACK), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(query, start + query.length, ignoreCase = true)
            }
        }
    }

    private fun bindParts(list: RecyclerView, message: Message) {
        val parts = message.parts.filter { it.text == null && it.type != "application/smil" }
        list.isVisible = parts.isNotEmpty()
        list.adapter = if (parts.isEmpty()) null else AttachmentsAdapter(parts.map { Attachment(it.getUri(), it.type, it.name) }) { attachment ->
            navigator.showMedia(ContentUris.parseId(attachment.uri))
        }
    }

    companion object {
        private const val VIEW_IN = 0
        private const val VIEW_OUT = 1

        /** Emoticons that automatic emoji shows as emoji (standing alone, not inside a word or link). */
        private val EMOTICONS = mapOf(":)" to "🙂", ":-)" to "🙂", ":(" to "🙁", ":-(" to "🙁", ":D" to "😀", ";)" to "😉",
            ":P" to "😛", ":'(" to "😢", ":O" to "😮", "<3" to "❤️")
    }
}

/** A file of an MMS or of the draft. */
data class Attachment(val uri: Uri, val type: String, val name: String?)

/** Attachments: images and videos as previews (a tap on one goes to [onPreviewClick]), contact cards and other files by name. */
class AttachmentsAdapter(var items: List<Attachment>, private val onPreviewClick: (Attachment) -> Unit = {}) :
    RecyclerView.Adapter<MsgViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type.let {
        when {
            it.startsWith("image/") || it.startsWith("video/") -> 0
            it.equals("text/x-vcard", true) || it.equals("text/vcard", true) -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MsgViewHolder(when (viewType) {
            0 -> MmsPreviewListItemBinding.inflate(inflater, parent, false).root
            1 -> MmsVcardListItemBinding.inflate(inflater, parent, false).root
            else -> MmsFileListItemBinding.inflate(inflater, parent, false).root
        })
    }

    override fun onBindViewHolder(holder: MsgViewHolder, position: Int) {
        val item = items[position]
        val name = item.name ?: item.uri.lastPathSegment.orEmpty()
        when (getItemViewType(position)) {
            0 -> MmsPreviewListItemBinding.bind(holder.containerView).run {
                Glide.with(thumbnail).load(item.uri).into(thumbnail)
                video.isVisible = item.type.startsWith("video/")
                root.setOnClickListener { onPreviewClick(item) }
            }
            1 -> MmsVcardListItemBinding.bind(holder.containerView).name.text = name
            else -> MmsFileListItemBinding.bind(holder.containerView).filename.text = name
        }
    }
}
