package messages.chatsms.freechatmsg.activity.backup

import androidx.appcompat.app.AppCompatActivity

class ActBackup : AppCompatActivity()
