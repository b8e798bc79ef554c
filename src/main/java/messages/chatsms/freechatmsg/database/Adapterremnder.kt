/*
 * Lists saved reminders in a RecyclerView, one card per ModelReminder. Each card shows its color
 * and name as stored, and formatDateTime splits the stored "dd/MM/yyyy @HH:mm" text into a time
 * label and a day label. The delete button passes the reminder's id, as an Int, to the OnRecycler
 * listener and then redraws the list.
 */
package messages.chatsms.freechatmsg.database

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.databinding.ItemRescheduleBinding

class Adapterremnder(
    var context: Context,
    var reminders: ArrayList<ModelReminder>,
    var listener: OnRecycler
) : RecyclerView.Adapter<Adapterremnder.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Adapterremnder.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reschedule, parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.binding.card.setCardBackgroundColor(reminders[position].color)
        holder.binding.txtName.text = reminders[position].name

        val time = formatDateTime(reminders[position].datetime)
        holder.binding.txtTime.text = time.first
        holder.binding.txtDate.text = time.second

        // The last row has no divider; the else branch restores it, because a recycled holder can
        // still carry GONE from an earlier bind.
        if (position == reminders.size - 1) {
            holder.binding.dividerr.visibility = View.GONE
        } else {
            holder.binding.dividerr.visibility = View.VISIBLE
        }
        holder.binding.btnDelete.setOnClickListener {
            // An empty or non-numeric id is passed as 0. notifyDataSetChanged then rebinds every
            // row, so whatever the listener changed in this list shows up.
            listener.onClick(reminders[position].uniqId.toIntOrNull() ?: 0)
            notifyDataSetChanged()
        }
    }

    // "dd/MM/yyyy @HH:mm" => ("HH:mm", "Today" or "EEE, MMM dd")
    fun formatDateTime(input: String): Pair<String, String> {
        val inputFormat = SimpleDateFormat("dd/MM/yyyy @HH:mm", Locale.getDefault())

        val outputTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val outputDateFormat = SimpleDateFormat("EEE, MMM dd", Locale.getDefault())

        val date = inputFormat.parse(input) ?: return Pair("", "")

        val time = outputTimeFormat.format(date)

        // Both calendars use the device's time zone. A reminder at 09:30 on the current local day
        // gives ("09:30", "Today"), and one on any other day gives "09:30" plus an "EEE, MMM dd"
        // label.
        val calendar = Calendar.getInstance()
        val today = Calendar.getInstance()
        calendar.time = date

        val isToday = today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)

        val formattedDate = if (isToday) {
            "Today"
        } else {
            outputDateFormat.format(date)
        }

        return Pair(time, formattedDate)
    }

    override fun getItemCount(): Int {
        return reminders.size
    }

    /**
     * The item_reschedule views are bound once per holder, so onBindViewHolder reads them from the
     * binding and does not look them up again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ItemRescheduleBinding

        init {
            binding = ItemRescheduleBinding.bind(itemView)
        }
    }
}
