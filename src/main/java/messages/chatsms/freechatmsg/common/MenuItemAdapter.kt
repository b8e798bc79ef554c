/*
 * Shows labels as rows and marks with a check the row whose value equals the selected value. A
 * tapped row's value is emitted through menuItemClicks. A row's value is its position, or the
 * entry at that position of an int array when one was given. Such an array needs at least as many
 * entries as there are labels.
 */
package messages.chatsms.freechatmsg.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ArrayRes
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import messages.chatsms.freechatmsg.activity.baseactivity.MsgViewHolder
import messages.chatsms.freechatmsg.databinding.MenuListItemBinding
import javax.inject.Inject

/** The rows of an [AllDialog]: a label each, the selected one checked. */
class MenuItemAdapter @Inject constructor(private val context: Context) : RecyclerView.Adapter<MsgViewHolder>() {

    /** Emits the tapped row's value: its index, or its entry of the values array. */
    val menuItemClicks: Subject<Int> = PublishSubject.create()

    private var labels: Array<String> = arrayOf()
    private var values: IntArray? = null
    /**
     * Stays null until setSelectedItem is called, so until then no row is checked.
     */
    private var selectedItem: Int? = null

    fun setData2(items: Array<String>) = setData(items, null)

    /**
     * The values come from an int array resource. If two rows share a value, both show the check
     * when that value is selected.
     */
    fun setData2(items: Array<String>, @ArrayRes valueRes: Int) = setData(items, context.resources.getIntArray(valueRes))

    private fun setData(items: Array<String>, values: IntArray?) {
        labels = items
        this.values = values
        notifyDataSetChanged()
    }

    fun setSelectedItem(value: Int) {
        selectedItem = value
        notifyDataSetChanged()
    }

    /**
     * With values [5, 10, 30], position 2 gives 30. Without values it gives 2.
     */
    private fun valueAt(position: Int) = values?.get(position) ?: position

    override fun getItemCount() = labels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgViewHolder {
        val binding = MenuListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MsgViewHolder(binding.root).apply {
            // The position is read at tap time, so the emitted value follows the row the holder
            // shows now rather than the row it was created for.
            itemView.setOnClickListener { menuItemClicks.onNext(valueAt(bindingAdapterPosition)) }
        }
    }

    override fun onBindViewHolder(holder: MsgViewHolder, position: Int) {
        val binding = MenuListItemBinding.bind(holder.itemView)
        binding.title.text = labels[position]
        // INVISIBLE rather than GONE keeps the check's space in the layout whether or not it is
        // shown.
        binding.check.visibility = if (valueAt(position) == selectedItem) View.VISIBLE else View.INVISIBLE
    }
}
