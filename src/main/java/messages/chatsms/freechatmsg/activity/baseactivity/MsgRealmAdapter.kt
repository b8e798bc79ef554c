/*
 * Shows a Realm collection in a RecyclerView. updateData moves a change listener onto the new
 * results, and each change redraws the whole list and updates emptyView. The selection is a list
 * of ids; it is replaced on every change and published on selectionChanges for observers such as
 * an options menu.
 */
package messages.chatsms.freechatmsg.activity.baseactivity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import io.realm.OrderedRealmCollection
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmResults

/**
 * A list of Realm results that follows their changes, with a selection of item ids.
 */
abstract class MsgRealmAdapter<T : RealmModel> : RecyclerView.Adapter<MsgViewHolder>() {

    var data: OrderedRealmCollection<T>? = null
        private set

    /** Shown instead of the list while it is empty. */
    var emptyView: View? = null
        set(value) {
            field = value
            showEmpty()
        }

    /**
     * Replays the current selection to each new subscriber, starting with an empty list.
     */
    val selectionChanges: Subject<List<Long>> = BehaviorSubject.createDefault(emptyList())

    var selection: List<Long> = emptyList()
        private set

    private val listener = RealmChangeListener<RealmResults<T>> {
        notifyDataSetChanged()
        showEmpty()
    }

    fun updateData(data: OrderedRealmCollection<T>?) {
        // The same collection given again is ignored, so its listener is never added twice.
        if (this.data === data) return
        (this.data as? RealmResults<T>)?.removeChangeListener(listener)
        this.data = data
        (data as? RealmResults<T>)?.addChangeListener(listener)
        notifyDataSetChanged()
        showEmpty()
    }

    /**
     * Null when there is no data, when the collection is no longer valid, or when the position is
     * out of range, such as the -1 of a row that is moving.
     */
    fun getItem(position: Int): T? = data?.takeIf { it.isValid }?.getOrNull(position)

    override fun getItemCount(): Int = data?.takeIf { it.isValid }?.size ?: 0

    /** Toggles [id]; with [force] false nothing happens (and false is returned) while nothing is selected. */
    fun toggleSelection(id: Long, force: Boolean = true): Boolean {
        if (!force && selection.isEmpty()) return false
        // With [4] selected, toggling 4 gives [] and toggling 9 gives [4, 9].
        selection = if (id in selection) selection - id else selection + id
        selectionChanges.onNext(selection)
        return true
    }

    fun isSelected(id: Long, view: View): Boolean = id in selection

    fun clearSelection() {
        selection = emptyList()
        selectionChanges.onNext(selection)
        notifyDataSetChanged()
    }

    fun selectAll(ids: List<Long>) {
        selection = ids
        selectionChanges.onNext(selection)
        notifyDataSetChanged()
    }

    private fun showEmpty() {
        // Hidden while data is null; shown only for a collection that is set but empty.
        emptyView?.visibility = if (itemCount == 0 && data != null) View.VISIBLE else View.GONE
    }
}
