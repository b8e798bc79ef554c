/*
 * Shows reply texts as a list. Setting items redraws every row, and a tap passes the row's text to
 * onPick, which ComposeActivity uses to fill its message box.
 */
package messages.chatsms.freechatmsg.activity.compose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import messages.chatsms.freechatmsg.activity.baseactivity.MsgViewHolder
import messages.chatsms.freechatmsg.databinding.ItemAiBinding

/** The AI reply texts; tapping one hands it to [onPick]. */
class AiRepliesAdapter(private val onPick: (String) -> Unit) : RecyclerView.Adapter<MsgViewHolder>() {

    /**
     * ComposeActivity clears this before a request and fills it when the answer arrives.
     */
    var items: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder =
        MsgViewHolder(ItemAiBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)

    override fun onBindViewHolder(holder: MsgViewHolder, position: Int) {
        val text = items[position]
        ItemAiBinding.bind(holder.containerView).textView.text = text
        // Set at each bind, so a recycled row picks up the text it now shows.
        holder.containerView.setOnClickListener { onPick(text) }
    }
}
