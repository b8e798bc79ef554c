package messages.chatsms.freechatmsg.domain.repository

import io.reactivex.Observable

interface SyncRepository {

    sealed class SyncProgress {
        object Idle : SyncProgress()
        data class Running(val progress: Int, val max: Int, val indeterminate: Boolean) : SyncProgress()
    }

    val syncProgress: Observable<SyncProgress>

    /** Copies every conversation and message of the phone's SMS store into the app. */
    fun syncMessages()
}
