package messages.chatsms.freechatmsg.data.migration

import javax.inject.Inject

/**
 * Run at every start, before the first Realm use.
 */
class SmsMigration @Inject constructor() {

    fun performMigration() {
    }
}
