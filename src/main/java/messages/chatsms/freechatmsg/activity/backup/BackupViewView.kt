/*
 * Lists what the backup screen gives its presenter. It has Observable streams for taps and dialog
 * answers, and two streams that emit the URI picked in the folder or file picker. It also has
 * calls to open those pickers at a starting URI, show the backup confirm dialog and display the
 * chosen folder.
 */
package messages.chatsms.freechatmsg.activity.backup

import android.net.Uri
import io.reactivex.Observable
import messages.chatsms.freechatmsg.activity.baseactivity.MsgContractView

interface BackupViewView : MsgContractView<BackupState> {

    fun backupConfirmClicks(): Observable<*>

    fun showBackupConfirmDialog()

    fun setBackupLocationClicks(): Observable<*>

    fun restoreClicks(): Observable<*>

    fun locationRationaleConfirmClicks(): Observable<*>

    fun locationRationaleCancelClicks(): Observable<*>

    fun selectedBackupErrorClicks(): Observable<*>

    fun confirmRestoreBackupConfirmClicks(): Observable<*>

    fun confirmRestoreBackupCancelClicks(): Observable<*>

    fun stopRestoreClicks(): Observable<*>

    fun stopRestoreConfirmed(): Observable<*>

    fun stopRestoreCancel(): Observable<*>

    fun backupClicks(): Observable<*>

    fun documentTreeSelected(): Observable<Uri>

    fun documentSelected(): Observable<Uri>

    fun selectFolder(initialUri: Uri)

    fun selectFile(initialUri: Uri)

    fun setTree(tree: String)
}
