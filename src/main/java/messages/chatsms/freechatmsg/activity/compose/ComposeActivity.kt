package messages.chatsms.freechatmsg.activity.compose

import androidx.appcompat.app.AppCompatActivity

class ComposeActivity : AppCompatActivity()
