/*
 * Keeps blocked phone numbers in the default Realm. blockNumber first asks isBlocked, which loads
 * every stored number and matches it with PhoneNumberUtils.compare, so a number already there in
 * another format is not added again. New ids are the largest stored id plus one.
 */
package messages.chatsms.freechatmsg.data.repository

import io.realm.Realm
import io.realm.RealmResults
import messages.chatsms.freechatmsg.data.util.PhoneNumberUtils
import messages.chatsms.freechatmsg.domain.model.BlockedNumber
import messages.chatsms.freechatmsg.domain.repository.BlockingRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BlockingRepositoryImpl @Inject constructor(private val phoneNumberUtils: PhoneNumberUtils) : BlockingRepository {

    override fun getBlockedNumbers(): RealmResults<BlockedNumber> = Realm.getDefaultInstance()
        .where(BlockedNumber::class.java)
        .findAll()

    override fun blockNumber(address: String) {
        if (isBlocked(address)) return
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                // With no rows max returns null, so the first id is 1. With ids 1 and 4 stored,
                // the next is 5.
                val id = (realm.where(BlockedNumber::class.java).max("id")?.toLong() ?: 0) + 1
                realm.insertOrUpdate(BlockedNumber(id, address))
            }
        }
    }

    override fun unblockNumber(id: Long) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { realm.where(BlockedNumber::class.java).equalTo("id", id).findAll().deleteAllFromRealm() }
        }
    }

    override fun isBlocked(address: String): Boolean =
        getBlockedNumbers().any { phoneNumberUtils.compare(it.address, address) }
}
