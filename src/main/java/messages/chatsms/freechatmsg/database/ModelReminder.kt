/*
 * Holds one reminder row as read from the database table.
 */
package messages.chatsms.freechatmsg.database

class ModelReminder(

    var uniqId: String,
    var color: Int,
    var name: String,
    var datetime: String
)
