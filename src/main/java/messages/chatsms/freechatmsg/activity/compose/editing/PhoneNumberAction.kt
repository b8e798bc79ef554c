package messages.chatsms.freechatmsg.activity.compose.editing

/** The choices of the number picker dialog (phone_number_list_item): cancel, use once, always use. */
enum class PhoneNumberAction { CANCEL, JUST_ONCE, ALWAYS }
