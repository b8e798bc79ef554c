/*
 * Lists blocked numbers by address. Each row's unblock button emits that number's id on
 * unblockClicks, which BlockedNumbersController passes to its presenter as unblockAddress.
 */
package messages.chatsms.freechatmsg.activity.blocking

import android.view.LayoutInflater
import android.view.ViewGroup
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import messages.chatsms.freechatmsg.activity.baseactivity.MsgRealmAdapter
import messages.chatsms.freechatmsg.activity.baseactivity.MsgViewHolder
import messages.chatsms.freechatmsg.databinding.BlockedNumberListItemBinding
import messages.chatsms.freechatmsg.domain.model.BlockedNumber
import javax.inject.Inject

class BlockedNumbersAdapter @Inject constructor() : MsgRealmAdapter<BlockedNumber>() {

    val unblockClicks: Subject<Long> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder {
        val binding = BlockedNumberListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MsgViewHolder(binding.root).apply {
            // The item is looked up when clicked rather than when bound, because rows move; a
            // missing item sends nothing.
            binding.unblock.setOnClickListener { getItem(adapterPosition)?.let { unblockClicks.onNext(it.id) } }
        }
    }

    override fun onBindViewHolder(holder: MsgViewHolder, position: Int) {
        // A missing item leaves the row's text empty.
        BlockedNumberListItemBinding.bind(holder.containerView).number.text = getItem(position)?.address
    }
}
