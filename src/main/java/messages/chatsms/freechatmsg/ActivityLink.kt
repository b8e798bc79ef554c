package messages.chatsms.freechatmsg

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil

/**
 * Opened by CallReceiver after a call when the after-call screen is switched off remotely: opens the
 * remote "game_link" in a browser and closes.
 */
class ActivityLink : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrefUtil.getInstance(this)
        val link = PrefUtil.getString(Util.GAMELINK, "")
        if (link.isBlank()) {
            Toast.makeText(this, R.string.unable_open_link, Toast.LENGTH_SHORT).show()
        } else try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.no_app_open_link, Toast.LENGTH_SHORT).show()
        }
        finish()
    }
}
