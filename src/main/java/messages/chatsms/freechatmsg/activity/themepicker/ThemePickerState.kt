package messages.chatsms.freechatmsg.activity.themepicker

/** The theme picker's state: whose colours it edits (0: the app's). */
data class ThemePickerState(val recipientId: Long = 0)
