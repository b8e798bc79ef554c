/*
 * Shows a received message as a small screen with its sender, its text and two buttons. show()
 * fills it on creation and again for each new intent, so a later message replaces the one on
 * screen. The message button opens the conversation in ComposeActivity and closes this screen.
 */
package messages.chatsms.freechatmsg.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.compose.ComposeActivity

/**
 * The popup MsgNotificationManager opens over other apps for a received message: sender and text,
 * open the conversation, or close.
 */
class ActivityM : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        show(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        show(intent)
    }

    private fun show(intent: Intent) {
        // a private conversation's message is masked as its notification is
        val masked = intent.getBooleanExtra("Private", false)
        findViewById<TextView>(R.id.txtName).text = if (masked) getString(R.string.private_message) else intent.getStringExtra("numberKey")
        findViewById<TextView>(R.id.txtMsg).text = if (masked) getString(R.string.new_message) else intent.getStringExtra("message")
        // A missing or unreadable thread id becomes 0.
        val threadId = intent.getStringExtra("threadId")?.toLongOrNull() ?: 0L
        findViewById<TextView>(R.id.btnMessage).setOnClickListener {
            // These extras tell ComposeActivity which thread to open, that it was opened from a
            // notification, and whether the thread is private, as the text "YES" or "NO".
            startActivity(Intent(this, ComposeActivity::class.java)
                .putExtra("threadId", threadId)
                .putExtra("NOTIFICATION", "YES")
                .putExtra("PRIVATE", if (intent.getBooleanExtra("Private", false)) "YES" else "NO"))
            finish()
        }
        findViewById<TextView>(R.id.btnClose).setOnClickListener { finish() }
    }
}
