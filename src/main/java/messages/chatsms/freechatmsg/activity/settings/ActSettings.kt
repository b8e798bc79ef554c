package messages.chatsms.freechatmsg.activity.settings

import messages.chatsms.freechatmsg.activity.baseactivity.ActMsgThemed

class ActSettings : ActMsgThemed()
