package messages.chatsms.freechatmsg.domain.repository

import android.net.Uri
import io.reactivex.Observable
import messages.chatsms.freechatmsg.domain.model.Message

interface SyncRepository {

    sealed class SyncProgress {
        object Idle : SyncProgress()
        data class Running(val progress: Int, val max: Int, val indeterminate: Boolean) : SyncProgress()
    }

    val syncProgress: Observable<SyncProgress>

    /** Copies every conversation and message of the phone's SMS store into the app. */
    fun syncMessages()

    /** Copies one SMS row of the store into the app, with its conversation if that is new. */
    fun syncMessage(uri: Uri): Message?
}
