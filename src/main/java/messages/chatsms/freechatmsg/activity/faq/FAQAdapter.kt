package messages.chatsms.freechatmsg.activity.faq

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.databinding.FaqItemBinding

/**
 * Binds one FAQModel per row: the question in txtTitle, the answer in txtData. The answer starts
 * hidden; tapping the row shows it and tapping again hides it. The arrow points down while the
 * answer is hidden and up while it shows.
 */
class FAQAdapter(
    var context: Context,
    var mList: ArrayList<FAQModel>
) : RecyclerView.Adapter<FAQAdapter.ViewHolder>() {

    /** Positions whose answer is showing. */
    val expanded = HashSet<Int>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: FaqItemBinding = FaqItemBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.faq_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = mList[position]
        holder.binding.txtTitle.text = model.title
        holder.binding.txtData.text = model.decription

        // Both branches set visibility and arrow, because holders are recycled.
        val open = position in expanded
        holder.binding.txtData.visibility = if (open) View.VISIBLE else View.GONE
        holder.binding.imgArrow.setImageResource(if (open) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)

        holder.binding.main.setOnClickListener {
            // The holder's current position, so a tap still toggles the right row after changes.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            if (!expanded.remove(pos)) {
                expanded.add(pos)
            }
            notifyItemChanged(pos)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
