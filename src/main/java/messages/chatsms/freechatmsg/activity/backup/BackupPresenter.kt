/*
 * Drives the backup screen. bindIntents subscribes to each of the view's action streams, and every
 * result goes into BackupState through newState for the view to render. Backup and restore
 * progress flows in from BackupRepository. The chosen folder is stored as a tree URI under TREE,
 * and a backup is offered only once a folder exists. A restore goes from file pick, to a parse
 * check, to a confirm dialog, to RestoreBackupService.
 */
package messages.chatsms.freechatmsg.activity.backup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import com.uber.autodispose.android.lifecycle.scope
import com.uber.autodispose.autoDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import messages.chatsms.freechatmsg.activity.baseactivity.MsgPresenter
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.data.util.tryOrNull
import messages.chatsms.freechatmsg.domain.repository.BackupRepository
import javax.inject.Inject

/**
 * Backs up into the folder the user picked once (kept under the PrefUtil key "backupTree" with a lasting grant)
 * and restores a picked backup file in [RestoreBackupService] once the user confirms it.
 */
class BackupPresenter @Inject constructor(
    private val context: Context,
    private val backupRepo: BackupRepository
) : MsgPresenter<BackupViewView, BackupState>(BackupState()) {

    private fun tree() = PrefUtil.getString(TREE, "")

    /**
     * Turns the stored tree into the URI of its top document, which the pickers use as their
     * starting point; with no folder stored it is Uri.EMPTY.
     */
    private fun folder(): Uri = tree().takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
        ?.let { DocumentsContract.buildDocumentUriUsingTree(it, DocumentsContract.getTreeDocumentId(it)) } ?: Uri.EMPTY

    override fun bindIntents(view: BackupViewView) {
        super.bindIntents(view)

        // Both progress streams are copied into state for as long as the view's scope lives.
        backupRepo.backupProgress
            .autoDisposable(view.scope())
            .subscribe { newState { copy(backupProgress = it) } }

        backupRepo.restoreProgress
            .autoDisposable(view.scope())
            .subscribe { newState { copy(restoreProgress = it) } }

        view.setTree(tree())

        // The first backup asks for a folder; once one is stored, the click goes straight to the
        // confirm dialog.
        view.backupClicks()
            .autoDisposable(view.scope())
            .subscribe { if (tree().isEmpty()) view.selectFolder(folder()) else view.showBackupConfirmDialog() }

        // The read and write grant is made persistable so the folder stays usable after restarts,
        // then the URI is stored and the backup confirmed.
        view.documentTreeSelected()
            .autoDisposable(view.scope())
            .subscribe { tree ->
                context.contentResolver.takePersistableUriPermission(tree,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                PrefUtil.putString(TREE, tree.toString())
                view.setTree(tree.toString())
                view.showBackupConfirmDialog()
            }

        // The backup runs on the io scheduler against the stored tree's URI, read again at each
        // confirmation.
        view.backupConfirmClicks()
            .observeOn(Schedulers.io())
            .autoDisposable(view.scope())
            .subscribe { tryOrNull { backupRepo.performBackup(Uri.parse(tree())) } }

        // the location row only hints at assigning a folder while there is no backup
        view.setBackupLocationClicks()
            .autoDisposable(view.scope())
            .subscribe()

        // The file picker opens at the backup folder, or with Uri.EMPTY when none is stored.
        view.restoreClicks()
            .autoDisposable(view.scope())
            .subscribe { view.selectFile(folder()) }

        // a file that is not a backup shows the error once
        view.documentSelected()
            .observeOn(Schedulers.io())
            .map { uri -> uri to (tryOrNull(false) { backupRepo.parseBackup(uri) } != null) }
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(view.scope())
            .subscribe { (uri, backup) ->
                if (backup) {
                    newState { copy(selectedBackupDetails = uri) }
                } else {
                    // Set and cleared at once, so the error is a one-time signal and a later
                    // render of the state does not show it again.
                    newState { copy(showSelectedBackupError = true) }
                    newState { copy(showSelectedBackupError = false) }
                }
            }

        // withLatestFrom pairs the click with the state at that moment, so the URI is captured
        // before the next line clears it.
        view.confirmRestoreBackupConfirmClicks()
            .withLatestFrom(state)
            .autoDisposable(view.scope())
            .subscribe { (_, last) ->
                newState { copy(selectedBackupDetails = null) }
                // Nothing starts if no file was waiting for confirmation.
                last.selectedBackupDetails?.let { RestoreBackupService.start(context, it) }
            }

        view.confirmRestoreBackupCancelClicks()
            .autoDisposable(view.scope())
            .subscribe { newState { copy(selectedBackupDetails = null) } }

        view.stopRestoreClicks()
            .autoDisposable(view.scope())
            .subscribe { newState { copy(showStopRestoreDialog = true) } }

        // Stopping is first asked through a dialog; only confirming calls stopRestore, and either
        // answer hides the dialog.
        view.stopRestoreConfirmed()
            .autoDisposable(view.scope())
            .subscribe {
                backupRepo.stopRestore()
                newState { copy(showStopRestoreDialog = false) }
            }

        view.stopRestoreCancel()
            .autoDisposable(view.scope())
            .subscribe { newState { copy(showStopRestoreDialog = false) } }
    }

    companion object {
        private const val TREE = "backupTree"
    }
}
