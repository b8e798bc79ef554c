package messages.chatsms.freechatmsg.domain.repository

interface BackupRepository {

    sealed class Progress(val running: Boolean = false, val indeterminate: Boolean = true) {
        object Idle : Progress()
        object Parsing : Progress(true)
        data class Running(val count: Int = 0, val max: Int = 0) : Progress(true, false)
        object Saving : Progress(true)
        object Syncing : Progress(true)
        object Finished : Progress(true)
    }
}
