/*
 * Turns a ConversationInfoState into one list of three view types, and turns taps into emissions
 * on public subjects that the controller hands to the presenter. The layout comes only from the
 * state: recipients first, then one settings row, then media. A position's view type decides both
 * which binding is inflated and how it is bound. Setting state redraws everything.
 */
package messages.chatsms.freechatmsg.activity.conversationinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.MsgViewHolder
import messages.chatsms.freechatmsg.activity.widget.MsgAllSwitch
import messages.chatsms.freechatmsg.databinding.ConversationInfoSettingsBinding
import messages.chatsms.freechatmsg.databinding.ConversationMediaListItemBinding
import messages.chatsms.freechatmsg.databinding.ConversationRecipientListItemBinding
import messages.chatsms.freechatmsg.domain.model.MmsPart
import messages.chatsms.freechatmsg.domain.model.Recipient

/** The screen's list: the recipients, then the settings rows, then a grid of the thread's media. */
class ConversationInfoAdapter : RecyclerView.Adapter<MsgViewHolder>() {

    val recipientClicks: Subject<Long> = PublishSubject.create()
    /**
     * Emits the recipient id of the theme button. The controller opens the theme picker with it.
     */
    val themeClicks: Subject<Long> = PublishSubject.create()
    val nameClicks: Subject<Unit> = PublishSubject.create()
    val notificationClicks: Subject<Unit> = PublishSubject.create()
    val archiveClicks: Subject<Unit> = PublishSubject.create()
    val blockClicks: Subject<Unit> = PublishSubject.create()
    val privateClicks: Subject<Unit> = PublishSubject.create()
    val deleteClicks: Subject<Unit> = PublishSubject.create()
    val recoverClicks: Subject<Unit> = PublishSubject.create()
    val deleteForeverClicks: Subject<Unit> = PublishSubject.create()
    /**
     * Emits the MmsPart id of a tapped media cell.
     */
    val mediaClicks: Subject<Long> = PublishSubject.create()

    var state = ConversationInfoState()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val recipients get() = state.recipients
    /**
     * Null media, or results that are no longer valid, count as an empty list, so counts and
     * indexes never touch them.
     */
    private val media: List<MmsPart> get() = state.media?.takeIf { it.isValid }.orEmpty()

    /**
     * Example: 2 recipients and 4 media give 7 rows: positions 0 and 1 are recipients, 2 is
     * settings, and 3 to 6 are media. The settings row is counted even when there are no
     * recipients.
     */
    override fun getItemCount(): Int = recipients.size + 1 + media.size

    /**
     * The order of the checks matters: with no recipients, position 0 is the settings row.
     */
    override fun getItemViewType(position: Int): Int = when {
        position < recipients.size -> VIEW_RECIPIENT
        position == recipients.size -> VIEW_SETTINGS
        else -> VIEW_MEDIA
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_RECIPIENT -> MsgViewHolder(ConversationRecipientListItemBinding.inflate(inflater, parent, false).root)
            // Settings clicks carry no data, so their listeners are set once when the holder is
            // made rather than on each bind.
            VIEW_SETTINGS -> ConversationInfoSettingsBinding.inflate(inflater, parent, false).run {
                groupName.setOnClickListener { nameClicks.onNext(Unit) }
                notifications.setOnClickListener { notificationClicks.onNext(Unit) }
                archive.setOnClickListener { archiveClicks.onNext(Unit) }
                block.setOnClickListener { blockClicks.onNext(Unit) }
                dataPrivate.setOnClickListener { privateClicks.onNext(Unit) }
                delete.setOnClickListener { deleteClicks.onNext(Unit) }
                recover.setOnClickListener { recoverClicks.onNext(Unit) }
                delete2.setOnClickListener { deleteForeverClicks.onNext(Unit) }
                MsgViewHolder(root)
            }
            else -> MsgViewHolder(ConversationMediaListItemBinding.inflate(inflater, parent, false).root)
        }
    }

    override fun onBindViewHolder(holder: MsgViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_RECIPIENT -> ConversationRecipientListItemBinding.bind(holder.containerView).run {
                val recipient: Recipient = recipients[position]
                avatar.setRecipient(recipient)
                name.text = recipient.displayName
                address.text = recipient.address
                // A recipient with a contact shows its address. One without a contact shows the
                // add button instead and hides the address.
                address.isVisible = recipient.contact != null
                add.isVisible = recipient.contact == null
                theme.setText(R.string.title_theme)
                // Recipient listeners are set on each bind because they carry the id of the
                // recipient shown now.
                theme.setOnClickListener { themeClicks.onNext(recipient.id) }
                root.setOnClickListener { recipientClicks.onNext(recipient.id) }
            }
            VIEW_SETTINGS -> ConversationInfoSettingsBinding.bind(holder.containerView).run {
                // A recycled thread hides every regular action and shows only recover and delete
                // forever. The name row also needs more than one recipient.
                groupName.isVisible = recipients.size > 1 && !state.recycled
                groupName.summary = state.name
                notifications.isVisible = !state.recycled
                archive.isVisible = !state.recycled
                // Archive and block switch their titles to the undo action when the state already
                // has that flag.
                archive.title = root.context.getString(if (state.archived) R.string.info_unarchive else R.string.info_archive)
                block.isVisible = !state.recycled
                block.title = root.context.getString(if (state.blocked) R.string.info_unblock else R.string.info_block)
                dataPrivate.isVisible = !state.recycled
                // The private row's switch is set from state.hidden on every bind.
                dataPrivate.findViewById<MsgAllSwitch>(R.id.checkbox).isChecked = state.hidden
                delete.isVisible = !state.recycled
                recover.isVisible = state.recycled
                delete2.isVisible = state.recycled
            }
            else -> ConversationMediaListItemBinding.bind(holder.containerView).run {
                // The media index is the position minus the recipients and the settings row: with
                // 2 recipients, position 3 is media 0.
                val part = media[position - recipients.size - 1]
                Glide.with(thumbnail).load(part.getUri()).into(thumbnail)
                // The video mark shows for any MIME type under video/, such as video/mp4.
                video.isVisible = part.type.startsWith("video/")
                root.setOnClickListener { mediaClicks.onNext(part.id) }
            }
        }
    }

    companion object {
        const val VIEW_RECIPIENT = 0
        const val VIEW_SETTINGS = 1
        const val VIEW_MEDIA = 2
    }
}
