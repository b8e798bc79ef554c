package messages.chatsms.freechatmsg.activity.main

/**
 * The drawer's items, and BACK for leaving a page, search or selection. PRIVATE asks for the PIN, which opens
 * the PRIVATE_CHAT page.
 */
enum class NavItem {
    BACK, INBOX, ARCHIVED, DRAFTS, MARK_ALL_READ, BACKUP, SCHEDULED, BLOCKING, SETTINGS, LANGUAGE, FAQ, GUIDE,
    HELP, INVITE, UPGRADE, PRIVATE, PRIVATE_CHAT, RECYCLE_BIN
}
