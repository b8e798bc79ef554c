package messages.chatsms.freechatmsg.activity.compose.editing

/** A row of the contacts picker: the typed number itself, or a number of a contact. */
sealed class ComposeItem {
    abstract val address: String

    data class New(override val address: String) : ComposeItem()

    data class Person(val name: String, override val address: String, val lookupKey: String) : ComposeItem()
}
