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

        /** Indexes of R.array.settings_swipe_actions. */
        const val SWIPE_ACTION_NONE = 0
        const val SWIPE_ACTION_ARCHIVE = 1
        const val SWIPE_ACTION_DELETE = 2
        const val SWIPE_ACTION_BLOCK = 3
        const val SWIPE_ACTION_CALL = 4
        const val SWIPE_ACTION_READ = 5
        const val SWIPE_ACTION_UNREAD = 6
    }

    val nightMode: Preference<Int> = rxPrefs.getInteger("nightMode", NIGHT_MODE_SYSTEM)
    val nightStart: Preference<String> = rxPrefs.getString("nightStart", "18:00")
    val nightEnd: Preference<String> = rxPrefs.getString("nightEnd", "6:00")

    val black: Preference<Boolean> = rxPrefs.getBoolean("black", false)
    val systemFont: Preference<Boolean> = rxPrefs.getBoolean("systemFont", false)

    /** Index of R.array.text_sizes; of R.array.delayed_sending_labels. */
    val textSize: Preference<Int> = rxPrefs.getInteger("textSize", 1)
    val sendDelay: Preference<Int> = rxPrefs.getInteger("sendDelay", 0)
    val delivery: Preference<Boolean> = rxPrefs.getBoolean("delivery", false)
    val signature: Preference<String> = rxPrefs.getString("signature", "")
    val autoEmoji: Preference<Boolean> = rxPrefs.getBoolean("autoEmoji", true)
    val unicode: Preference<Boolean> = rxPrefs.getBoolean("unicode", false)
    val mobileOnly: Preference<Boolean> = rxPrefs.getBoolean("mobileOnly", false)
    val longAsMms: Preference<Boolean> = rxPrefs.getBoolean("longAsMms", false)

    /** One of R.array.mms_sizes_ids: KB, -1 for no compression. */
    val mmsSize: Preference<Int> = rxPrefs.getInteger("mmsSize", 300)
    val autoColor: Preference<Boolean> = rxPrefs.getBoolean("autoColor", true)

    /** Messages older than this many days are deleted; 0: never. */
    val autoDelete: Preference<Int> = rxPrefs.getInteger("autoDelete", 0)

    /** What swiping a conversation does: SWIPE_ACTION_*. */
    val swipeLeft: Preference<Int> = rxPrefs.getInteger("swipeLeft", SWIPE_ACTION_ARCHIVE)
    val swipeRight: Preference<Int> = rxPrefs.getInteger("swipeRight", SWIPE_ACTION_ARCHIVE)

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
