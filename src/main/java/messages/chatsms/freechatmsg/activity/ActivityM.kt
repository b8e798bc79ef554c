package messages.chatsms.freechatmsg.activity

import androidx.appcompat.app.AppCompatActivity

class ActivityM : AppCompatActivity()
