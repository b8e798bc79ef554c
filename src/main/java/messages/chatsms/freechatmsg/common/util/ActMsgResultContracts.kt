package messages.chatsms.freechatmsg.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.activity.result.contract.ActivityResultContract

/** Activity result contracts the framework's set lacks. */
object ActMsgResultContracts {

    data class OpenDocumentParams(val mimeTypes: List<String>, val initialUri: Uri)

    /**
     * The system file picker, limited to [OpenDocumentParams.mimeTypes] and opening at its initial Uri. Backing out
     * of it gives Uri.EMPTY, which names no file.
     */
    class OpenDocument : ActivityResultContract<OpenDocumentParams, Uri>() {

        override fun createIntent(context: Context, input: OpenDocumentParams): Intent =
            Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, input.mimeTypes.toTypedArray())
                .putExtra(DocumentsContract.EXTRA_INITIAL_URI, input.initialUri)

        override fun parseResult(resultCode: Int, intent: Intent?): Uri =
            intent?.data?.takeIf { resultCode == Activity.RESULT_OK } ?: Uri.EMPTY
    }
}
