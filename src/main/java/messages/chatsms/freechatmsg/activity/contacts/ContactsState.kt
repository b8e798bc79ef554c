package messages.chatsms.freechatmsg.activity.contacts

import messages.chatsms.freechatmsg.activity.compose.editing.ComposeItem

/** The picker's query and the rows it finds. */
data class ContactsState(val query: String = "", val composeItems: List<ComposeItem> = emptyList())
