package messages.chatsms.freechatmsg.domain.manager

interface PermissionManager {

    fun hasCalling(): Boolean

    fun hasNotifications(): Boolean

    fun hasContacts(): Boolean

    /** Saving into the phone's shared media; only needs a permission before Android 10. */
    fun hasStorage(): Boolean
}
