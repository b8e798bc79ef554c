package messages.chatsms.freechatmsg.activity.splash

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import messages.chatsms.freechatmsg.activity.ActivityOverlay
import messages.chatsms.freechatmsg.activity.language.ActLanguage
import messages.chatsms.freechatmsg.activity.main.MainActivity
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils

/**
 * The launcher: the overlay-permission screen while that permission is missing, else the screen
 * ActivityOverlay.nextLunch would open (the language screen on the first run, then the inbox).
 */
class ActSplash : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrefUtil.getInstance(this)
        PrefUtils.getInstance(this)
        val next = when {
            !Settings.canDrawOverlays(this) -> Intent(this, ActivityOverlay::class.java)
            !PrefUtils.getBoolean("isopenLangAct", false) -> Intent(this, ActLanguage::class.java).putExtra("isSplash", true)
            else -> Intent(this, MainActivity::class.java)
                .putExtra("isAdshow", if (PrefUtil.getString("mainInter", "") == "on") "yes" else "no")
        }
        startActivity(next)
        finish()
    }
}
