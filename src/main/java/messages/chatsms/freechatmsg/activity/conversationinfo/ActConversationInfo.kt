package messages.chatsms.freechatmsg.activity.conversationinfo

import androidx.appcompat.app.AppCompatActivity

class ActConversationInfo : AppCompatActivity()
