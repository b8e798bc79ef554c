package messages.chatsms.freechatmsg.activity.main

/** The drawer's items, and BACK for leaving a page, search or selection. */
enum class NavItem {
    BACK, INBOX, ARCHIVED, DRAFTS, MARK_ALL_READ, BACKUP, SCHEDULED, BLOCKING, SETTINGS, LANGUAGE, FAQ, GUIDE,
    HELP, INVITE, UPGRADE
}
