/*
 * Lets the user enter a message expiry as a whole number and passes the chosen value to listener
 * when a button is pressed. Cancel reports nothing, Never reports 0, and Save reports the parsed
 * field.
 */
package messages.chatsms.freechatmsg.activity.settings.autodelete

import android.app.Activity
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.databinding.SettingsAutoDeleteDialogBinding

class AutoDeleteDialog(context: Activity, listener: (Int) -> Unit) : AlertDialog(context, R.style.CustomAlertDialog) {

    val binding = SettingsAutoDeleteDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setView(binding.root)
        setTitle(R.string.settings_auto_delete)
        setMessage(context.getString(R.string.settings_auto_delete_dialog_message))

        setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(R.string.btn_cancel)) { _, _ -> }
        setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.settings_auto_delete_never)) { _, _ ->
            listener(0)
        }
        setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.btn_save)) { _, _ ->
            val expiry = binding.field.text.toString().toIntOrNull() ?: 0
            listener(expiry)
        }
    }

    fun setExpiry(expiry: Int): AutoDeleteDialog {
        // 0 is shown as an empty field rather than "0", which mirrors Save turning empty text back
        // into 0.
        if (expiry == 0) {
            binding.field.setText(null)
        } else {
            binding.field.setText(expiry.toString())
        }
        return this
    }

}
