package messages.chatsms.freechatmsg.activity.backup

import android.net.Uri
import messages.chatsms.freechatmsg.domain.repository.BackupRepository

/** [selectedBackupDetails] is the picked backup file waiting for the user's go-ahead. */
data class BackupState(
    val backupProgress: BackupRepository.Progress = BackupRepository.Progress.Idle,
    val restoreProgress: BackupRepository.Progress = BackupRepository.Progress.Idle,
    val selectedBackupDetails: Uri? = null,
    val showStopRestoreDialog: Boolean = false,
    val showSelectedBackupError: Boolean = false
)
