/*
 * Stores, lists, fetches and deletes scheduled messages; AddScheduledMessage saves them, and
 * SendScheduledMessage fetches and then deletes them.
 */
package messages.chatsms.freechatmsg.domain.repository

import io.realm.RealmResults
import messages.chatsms.freechatmsg.domain.model.ScheduledMessage

interface ScheduledMessageRepository {

    /** Stores the message and returns its id. */
    fun saveScheduledMessage(date: Long, recipients: List<String>, body: String, attachments: List<String>): Long

    /** Soonest first. */
    fun getScheduledMessages(): RealmResults<ScheduledMessage>

    /**
     * Null when no message has this id.
     */
    fun getScheduledMessage(id: Long): ScheduledMessage?

    fun deleteScheduledMessage(id: Long)
}
