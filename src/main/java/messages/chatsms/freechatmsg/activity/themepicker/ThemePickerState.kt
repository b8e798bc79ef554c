package messages.chatsms.freechatmsg.activity.themepicker

/** The theme picker's state: empty, as the picked colours go straight to the preferences. */
class ThemePickerState
