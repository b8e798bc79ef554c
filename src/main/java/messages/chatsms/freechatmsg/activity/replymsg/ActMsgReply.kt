package messages.chatsms.freechatmsg.activity.replymsg

import androidx.appcompat.app.AppCompatActivity

class ActMsgReply : AppCompatActivity()
