package messages.chatsms.freechatmsg.data.migration

import io.realm.DynamicRealm
import io.realm.RealmMigration
import javax.inject.Inject

/**
 * The Realm schema has no steps to migrate yet: MsgAllApplication also sets
 * deleteRealmIfMigrationNeeded, so an older file is recreated instead.
 */
class SmsRealmMigration @Inject constructor() : RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
    }
}
