package messages.chatsms.freechatmsg.activity.scheduled

import androidx.appcompat.app.AppCompatActivity

class ActScheduled : AppCompatActivity()
