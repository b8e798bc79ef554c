/*
 * Stores messages to be sent later in the default Realm. Each gets an id one above the largest
 * stored, and its recipients and attachment strings are copied into RealmLists.
 * getScheduledMessages lists them earliest date first, and the other methods fetch or remove one
 * by id.
 */
package messages.chatsms.freechatmsg.data.repository

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmResults
import messages.chatsms.freechatmsg.domain.model.ScheduledMessage
import messages.chatsms.freechatmsg.domain.repository.ScheduledMessageRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScheduledMessageRepositoryImpl @Inject constructor() : ScheduledMessageRepository {

    override fun saveScheduledMessage(date: Long, recipients: List<String>, body: String, attachments: List<String>): Long =
        Realm.getDefaultInstance().use { realm ->
            val id = (realm.where(ScheduledMessage::class.java).max("id")?.toLong() ?: 0) + 1
            realm.executeTransaction {
                realm.insertOrUpdate(ScheduledMessage(id, date, RealmList(*recipients.toTypedArray()), body,
                    RealmList(*attachments.toTypedArray())))
            }
            id
        }

    override fun getScheduledMessages(): RealmResults<ScheduledMessage> = Realm.getDefaultInstance()
        .where(ScheduledMessage::class.java)
        .sort("date")
        .findAll()

    override fun getScheduledMessage(id: Long): ScheduledMessage? = Realm.getDefaultInstance()
        .where(ScheduledMessage::class.java)
        .equalTo("id", id)
        .findFirst()

    override fun deleteScheduledMessage(id: Long) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { realm.where(ScheduledMessage::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }
        }
    }
}
