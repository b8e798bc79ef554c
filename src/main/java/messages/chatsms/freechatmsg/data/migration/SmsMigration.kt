package messages.chatsms.freechatmsg.data.migration

import io.realm.Realm
import messages.chatsms.freechatmsg.domain.model.Conversation
import messages.chatsms.freechatmsg.domain.repository.SyncRepository
import javax.inject.Inject

/**
 * Run at every start: while the app holds no conversation yet, the phone's SMS store is copied
 * into it.
 */
class SmsMigration @Inject constructor(private val syncRepo: SyncRepository) {

    fun performMigration() {
        val empty = Realm.getDefaultInstance().use { it.where(Conversation::class.java).count() == 0L }
        if (empty) syncRepo.syncMessages()
    }
}
