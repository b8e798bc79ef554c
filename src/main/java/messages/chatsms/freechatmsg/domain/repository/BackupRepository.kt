package messages.chatsms.freechatmsg.domain.repository

import android.net.Uri
import io.reactivex.Observable

interface BackupRepository {

    sealed class Progress(val running: Boolean = false, val indeterminate: Boolean = true) {
        object Idle : Progress()
        object Parsing : Progress(true)
        data class Running(val count: Int = 0, val max: Int = 0) : Progress(true, false)
        object Saving : Progress(true)
        object Syncing : Progress(true)
        object Finished : Progress(true)
    }

    val backupProgress: Observable<Progress>

    val restoreProgress: Observable<Progress>

    /** Writes the phone's SMS messages as a JSON file into the folder [tree] (a document tree). */
    fun performBackup(tree: Uri)

    /** The number of messages in the backup file [uri]; throws if it is not a backup. */
    fun parseBackup(uri: Uri): Int

    /** Puts the messages of the backup file [uri] that the phone lacks back into its SMS store and the app. */
    fun performRestore(uri: Uri)

    /** Ends a running restore after the message being written; what is written stays. */
    fun stopRestore()
}
