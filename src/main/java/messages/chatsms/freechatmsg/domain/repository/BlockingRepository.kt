package messages.chatsms.freechatmsg.domain.repository

import io.realm.RealmResults
import messages.chatsms.freechatmsg.domain.model.BlockedNumber

interface BlockingRepository {

    fun getBlockedNumbers(): RealmResults<BlockedNumber>

    fun blockNumber(address: String)

    fun unblockNumber(id: Long)

    /** Whether [address] is a blocked number, in whatever format either is written. */
    fun isBlocked(address: String): Boolean
}
