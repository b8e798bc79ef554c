/*
 * Shows a grid of colour swatches, each row tinted with one entry of colorlist, and keeps one
 * selection. onBindViewHolder marks the swatch whose colour equals selectedColor. A tap stores the
 * tapped colour in selectedColor, redraws every row so only the new one shows its check, then
 * reports the pick to the listener.
 */
package messages.chatsms.freechatmsg

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import messages.chatsms.freechatmsg.activity.language.OnLangClickListener
import messages.chatsms.freechatmsg.data.util.Utill

/**
 * A grid of colour swatches. The swatch equal to [selectedColor] is checked; a tap checks the
 * tapped one and reports its position and "#RRGGBB".
 */
class ColorsMessageAdapter(
    var selectedColor: Int,
    var context: Context,
    var colorlist: ArrayList<Int>,
    var onLangClickListener: OnLangClickListener
) : RecyclerView.Adapter<ColorsMessageAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val img: ImageView = itemView.findViewById(R.id.img)
        val check: ImageView = itemView.findViewById(R.id.check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.colot_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val color = colorlist[position]
        Utill.setTint(holder.img, color)
        // INVISIBLE rather than GONE keeps the check's space, so swatches do not shift when the
        // selection moves; if colorlist holds the same colour twice, both rows show the check.
        holder.check.visibility = if (color == selectedColor) View.VISIBLE else View.INVISIBLE

        holder.itemView.setOnClickListener {
            // The position is read at tap time, not bind time, so a row that moved since binding
            // reports its current index; a row being removed gives NO_POSITION and the tap is
            // ignored.
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            selectedColor = colorlist[position]
            notifyDataSetChanged()
            // The mask drops the alpha byte: 0xFF123456 becomes 0x123456 and is sent as "#123456".
            onLangClickListener.onItemClick(it, position, String.format("#%06X", 0xFFFFFF and selectedColor))
        }
    }

    override fun getItemCount(): Int = colorlist.size
}
