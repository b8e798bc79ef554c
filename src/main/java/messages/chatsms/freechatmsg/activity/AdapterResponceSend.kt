/*
 * Lists canned reply texts, one TextView row each, and passes a tapped row's position and text to
 * the listener.
 */
package messages.chatsms.freechatmsg.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import messages.chatsms.freechatmsg.R

/** The canned replies of the after-call page, one row each; a tap hands the reply to [listener]. */
class AdapterResponceSend(
    var context: Context,
    var list: ArrayList<String>,
    var listener: OnClickLan
) : RecyclerView.Adapter<AdapterResponceSend.ViewHolder>() {

    /**
     * The row layout's root is cast to TextView, so item_quick_send must have a TextView as its
     * root.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_quick_send, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = list[position]
        // The position and text are looked up at tap time, so they follow rows that moved after
        // binding.
        holder.text.setOnClickListener { listener.onClick(holder.bindingAdapterPosition, list[holder.bindingAdapterPosition]) }
    }

    override fun getItemCount() = list.size

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
