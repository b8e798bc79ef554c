package messages.chatsms.freechatmsg.activity.blocking

import androidx.appcompat.app.AppCompatActivity

class ActBlocking : AppCompatActivity()
