/*
 * Shows a list of strings as picker rows: the row at selectedPosition is larger, bold and
 * accent-coloured, and the other rows fade by distance from it. Styling depends only on a row's
 * position relative to selectedPosition. After changing that field, callers must notify the
 * adapter so visible rows rebind.
 */
package messages.chatsms.freechatmsg

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import messages.chatsms.freechatmsg.databinding.ItemPickerBinding
import kotlin.math.abs

class PickerAdapter(
    private val items: List<String>
) : RecyclerView.Adapter<PickerAdapter.ViewHolder>() {

    /**
     * There is no bounds check; an out-of-range value leaves every row unemphasized.
     */
    var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_picker, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.txtValue.text = items[position]

        // Both branches set colour, size and typeface, so a recycled holder never keeps the
        // previous row's style.
        when (position) {
            selectedPosition -> {
                holder.binding.txtValue.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorAccent))
                holder.binding.txtValue.textSize = 18f
                holder.binding.txtValue.setTypeface(null, Typeface.BOLD)
            }
            else -> {
                holder.binding.txtValue.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.textTertiary))
                holder.binding.txtValue.textSize = 15f
                holder.binding.txtValue.setTypeface(null, Typeface.NORMAL)
            }
        }

        // For example, with selection 3, row 3 gets alpha 1.0, rows 2 and 4 get 0.6, and every
        // other row gets 0.3.
        val distance = abs(position - selectedPosition)
        holder.binding.txtValue.alpha = when (distance) {
            0 -> 1.0f
            1 -> 0.6f
            else -> 0.3f
        }
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ItemPickerBinding = ItemPickerBinding.bind(itemView)
    }
}
