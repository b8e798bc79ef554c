package messages.chatsms.freechatmsg.activity.gallery

import androidx.appcompat.app.AppCompatActivity

class ActGallery : AppCompatActivity()
