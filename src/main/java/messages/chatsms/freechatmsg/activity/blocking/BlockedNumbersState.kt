/*
 * Live blocked numbers; null shows an empty list.
 */
package messages.chatsms.freechatmsg.activity.blocking

import io.realm.RealmResults
import messages.chatsms.freechatmsg.domain.model.BlockedNumber

data class BlockedNumbersState(val numbers: RealmResults<BlockedNumber>? = null)
