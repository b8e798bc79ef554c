package messages.chatsms.freechatmsg.domain.util

import android.content.Context
import android.provider.Settings
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import messages.chatsms.freechatmsg.R
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Preferences @Inject constructor(context: Context, private val rxPrefs: RxSharedPreferences) {

    companion object {
        const val NIGHT_MODE_SYSTEM = 0
        const val NIGHT_MODE_OFF = 1
        const val NIGHT_MODE_ON = 2
        const val NIGHT_MODE_AUTO = 3
    }

    val nightMode: Preference<Int> = rxPrefs.getInteger("nightMode", NIGHT_MODE_SYSTEM)
    val nightStart: Preference<String> = rxPrefs.getString("nightStart", "18:00")
    val nightEnd: Preference<String> = rxPrefs.getString("nightEnd", "6:00")

    val black: Preference<Boolean> = rxPrefs.getBoolean("black", false)
    val systemFont: Preference<Boolean> = rxPrefs.getBoolean("systemFont", false)

    /** Reply from the notification (and the quick-reply screen). */
    val smsreply: Preference<Boolean> = rxPrefs.getBoolean("smsreply", true)

    /** The notification's three action slots: indexes of R.array.actions_notification (0: none). */
    val notifAction1: Preference<Int> = rxPrefs.getInteger("notifAction1", 5)
    val notifAction2: Preference<Int> = rxPrefs.getInteger("notifAction2", 6)
    val notifAction3: Preference<Int> = rxPrefs.getInteger("notifAction3", 0)

    fun notifications(threadId: Long = 0) = perThread("notifications", threadId, true, rxPrefs::getBoolean)

    /** 0: sender and message, 1: sender only, 2: neither. */
    fun notificationPreviews(threadId: Long = 0) = perThread("notificationPreviews", threadId, 0, rxPrefs::getInteger)

    fun wakeScreen(threadId: Long = 0) = perThread("wakeScreen", threadId, false, rxPrefs::getBoolean)

    fun vibration(threadId: Long = 0) = perThread("vibration", threadId, true, rxPrefs::getBoolean)

    fun ringtone(threadId: Long = 0) =
        perThread("ringtone", threadId, Settings.System.DEFAULT_NOTIFICATION_URI.toString(), rxPrefs::getString)

    /** A thread's own setting ("key_threadId"), which defaults to the app-wide one ("key"). */
    private fun <T : Any> perThread(key: String, threadId: Long, default: T, create: (String, T) -> Preference<T>): Preference<T> {
        val app = create(key, default)
        return if (threadId == 0L) app else create("${key}_$threadId", app.get())
    }

    private val defaultTheme = context.getColor(R.color.tools_theme)

    /** The theme colour of a recipient (0: the app's), which defaults to the app's. */
    fun theme(recipientId: Long = 0): Preference<Int> = perThread("theme", recipientId, defaultTheme, rxPrefs::getInteger)

    /** The message colour of a recipient (0: the app's), which defaults to the app's. */
    fun themeSms(recipientId: Long = 0): Preference<Int> = perThread("themeSms", recipientId, defaultTheme, rxPrefs::getInteger)
}
