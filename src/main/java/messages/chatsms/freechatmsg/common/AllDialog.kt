/*
 * Shows a list dialog with a title over the rows of the injected MenuItemAdapter, and closes it
 * when the adapter reports a tapped row. The click subscription is made once, when this object is
 * built, and acts on whichever dialog was shown last.
 */
package messages.chatsms.freechatmsg.common

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import messages.chatsms.freechatmsg.databinding.CustomDialogLayoutBinding
import javax.inject.Inject

/** A list dialog: a title over the rows of [adapter]; a tap on a row closes it. */
class AllDialog @Inject constructor(val adapter: MenuItemAdapter) {

    /**
     * Holds the dialog most recently shown. It stays null before the first show, so a tap then
     * dismisses nothing.
     */
    private var dialog: Dialog? = null

    init {
        // Subscribed for the whole life of this object, so every later show is covered without
        // subscribing again.
        adapter.menuItemClicks.subscribe { dialog?.dismiss() }
    }

    fun show(activity: Activity, title: String) {
        val binding = CustomDialogLayoutBinding.inflate(activity.layoutInflater)
        binding.tvTitle.text = title
        binding.rvDialog.layoutManager = LinearLayoutManager(activity)
        binding.rvDialog.adapter = adapter
        dialog = Dialog(activity).apply {
            setContentView(binding.root)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            show()
        }
    }
}
