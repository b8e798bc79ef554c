package messages.chatsms.freechatmsg.domain.manager

interface PermissionManager {

    fun hasCalling(): Boolean

    fun hasNotifications(): Boolean

    fun hasContacts(): Boolean
}
