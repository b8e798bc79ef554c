/*
 * Live blocked conversations; null leaves both the list and its empty view blank.
 */
package messages.chatsms.freechatmsg.activity.blocking

import io.realm.RealmResults
import messages.chatsms.freechatmsg.domain.model.Conversation

data class BlockedMessagesState(val data: RealmResults<Conversation>? = null)
