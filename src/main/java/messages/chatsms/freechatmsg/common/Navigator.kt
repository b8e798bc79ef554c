/*
 * Turns user actions into Intents and launches them, either for this app's own screens or for
 * system and external apps such as the dialer, contacts, mail, share sheets and settings pages.
 * Most screen methods first initialise PrefUtil and PrefUtils with an activity, then read stored
 * flags to decide the "isAdshow" extra or which screen class to open, and finally go through
 * startActivity. External actions go through startActivityExternal, which falls back to a chooser
 * when no app resolves the Intent. Some methods also write shared static fields on Util (such as
 * isCompose, thrdId, searchMsg and receiptNumber) right before launching, so the opened screen can
 * read them.
 */
package messages.chatsms.freechatmsg.common

import android.app.Activity
import android.app.role.RoleManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.provider.Settings
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import javax.inject.Inject
import javax.inject.Singleton

import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.backup.ActBackup
import messages.chatsms.freechatmsg.activity.blocking.ActBlocking
import messages.chatsms.freechatmsg.activity.compose.ComposeActivity
import messages.chatsms.freechatmsg.activity.conversationinfo.ActConversationInfo
import messages.chatsms.freechatmsg.activity.faq.ActivityFAQ
import messages.chatsms.freechatmsg.activity.gallery.ActGallery
import messages.chatsms.freechatmsg.activity.guide.ActivityGuide
import messages.chatsms.freechatmsg.activity.language.ActLanguage
import messages.chatsms.freechatmsg.activity.main.MainActivity
import messages.chatsms.freechatmsg.activity.scheduled.ActScheduled
import messages.chatsms.freechatmsg.activity.settings.ActSettings
import messages.chatsms.freechatmsg.activity.subscription.ActSubscription
import messages.chatsms.freechatmsg.activity.subscription.ActSubscriptionAB
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils
import messages.chatsms.freechatmsg.data.util.Utill
import messages.chatsms.freechatmsg.domain.manager.NotificationManager
import messages.chatsms.freechatmsg.domain.manager.PermissionManager

/**
 * A single injected instance serves the whole app; launches use the injected context rather than
 * the caller's Activity, which is why startActivity always adds FLAG_ACTIVITY_NEW_TASK.
 */
@Singleton
class Navigator @Inject constructor(
    val context: Context,
    val notificationManager: NotificationManager,
    val permissions: PermissionManager
) {
    /**
     * Held in the companion so any class can reach these values without a Navigator instance;
     * LiveData observers of the two strings are notified when a value is set.
     */
    companion object{
        var conversationId: Long = 0
        val settingnotiMutable: MutableLiveData<String> = MutableLiveData()
        val settingnotificationMutable: MutableLiveData<String> = MutableLiveData()
    }
    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
     * context; the flag is added to the caller's Intent object itself, not to a copy.
     */
    fun startActivity(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun startActivityExternal(intent: Intent) {
        // resolveActivity returns null when no installed app handles the Intent; in that case the
        // Intent is wrapped in a system chooser and launched that way instead of being started
        // directly.
        if (intent.resolveActivity(context.packageManager) != null) {
            startActivity(intent)
        } else {
            startActivity(Intent.createChooser(intent, null))
        }
    }
    /**
     * Asks the user to make this app the default SMS app through RoleManager; it does nothing when
     * the activity is going away, when the SMS role is unavailable, or when the role is already
     * held.
     */
    fun showDefaultSmsDialog(context: Activity) {
        try {
            if (context.isFinishing || context.isDestroyed) {
                return
            }
            val roleManager = context.getSystemService(Context.ROLE_SERVICE) as RoleManager
            if (!roleManager.isRoleAvailable(RoleManager.ROLE_SMS)) return
            if (!roleManager.isRoleHeld(RoleManager.ROLE_SMS)) {
                val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS)
                // The result returns to this activity's onActivityResult under request code 42389;
                // showDefaultSmsDialog2 uses 10012, so a caller can tell the two requests apart.
                context.startActivityForResult(intent, 42389)
            }
        } catch (e: Exception) {
            // Any failure, such as getting the role service, is printed and swallowed, so the
            // caller never sees an exception.
            e.printStackTrace()
        }
    }
    /**
     * Same flow as showDefaultSmsDialog, differing only in the request code passed to
     * startActivityForResult.
     */
    fun showDefaultSmsDialog2(context: Activity) {
        try {
            if (context.isFinishing || context.isDestroyed) {
                return
            }
            val roleManager = context.getSystemService(Context.ROLE_SERVICE) as RoleManager
            if (!roleManager.isRoleAvailable(RoleManager.ROLE_SMS)) return
            if (!roleManager.isRoleHeld(RoleManager.ROLE_SMS)) {
                val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_SMS)
                context.startActivityForResult(intent, 10012)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * The activity is used only to initialise the prefs helpers and build the Intent; the launch
     * itself goes through the injected context.
     */
    fun showCompose(activity: Activity, text: String? = null, attachments: List<Uri>? = null) {
        // Set true here and false in showConversation before each ComposeActivity launch.
        Util.isCompose = true
        PrefUtil.getInstance(activity)
        PrefUtils.getInstance(activity)
        val intent = Intent(activity, ComposeActivity::class.java)
        // A null text is still stored under EXTRA_TEXT as a null extra.
        intent.putExtra(Intent.EXTRA_TEXT, text)
        if (!attachments.isNullOrEmpty()) {
            // putParcelableArrayListExtra takes an ArrayList, so the List is copied into one;
            // empty or null attachments add no EXTRA_STREAM at all.
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(attachments))
        }
        intent.putExtra("isAdshow", "no")
        intent.putExtra("NOTIFICATION", "no")
        startActivity(intent)
    }

    fun showConversation(threadId: Long, query: String? = null) {
        // Without a current activity in Utill.activityContaxt, nothing is launched.
        val act = Utill.activityContaxt ?: return
        // When Util.isPro is set, only a toast is shown and no conversation is opened.
        if (Util.isPro) {
            Toast.makeText(
                act, act.getString(R.string.sync_running_message),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Util.isCompose = false
            PrefUtil.getInstance(act)
            PrefUtils.getInstance(act)
            // The thread id and search query are also stored in Util before launch; a null query
            // is stored there as an empty string, while the "query" extra keeps the null.
            Util.thrdId = threadId
            Util.searchMsg = query?:""
            // The ad flag is "yes" only when isLoadAdsPref is "1" and the per-screen key is "on";
            // both defaults meet this, so with nothing stored the result is "yes", while
            // isLoadAdsPref "0" always gives "no".
            val isAdShowPrf = PrefUtils.getString("isLoadAdsPref", "1")
            if (isAdShowPrf == "1") {
                val conversationInterOnOffPref = PrefUtil.getString("conversationInterOnOff", "on")
                if (conversationInterOnOffPref == "on") {
                    val intent = Intent(act, ComposeActivity::class.java)
                    intent.putExtra("threadId", threadId)
                    intent.putExtra("query", query)
                    intent.putExtra("isAdshow", "yes")
                    intent.putExtra("NOTIFICATION", "no")
                    startActivity(intent)
                } else {
                    val intent = Intent(act, ComposeActivity::class.java)
                    intent.putExtra("threadId", threadId)
                    intent.putExtra("query", query)
                    intent.putExtra("isAdshow", "no")
                    intent.putExtra("NOTIFICATION", "no")
                    startActivity(intent)
                }
            } else {
                val intent = Intent(act, ComposeActivity::class.java)
                intent.putExtra("threadId", threadId)
                intent.putExtra("query", query)
                intent.putExtra("isAdshow", "no")
                intent.putExtra("NOTIFICATION", "no")
                startActivity(intent)
            }
        }
    }

    fun showConversationInfo(threadId: Long) {
        // Utill.activityContaxt is needed only to initialise the prefs; the Intent is built with
        // the injected context, and a null activity means no launch.
        val act = Utill.activityContaxt ?: return
        PrefUtil.getInstance(act)
        PrefUtils.getInstance(act)
        val isAdShowPrf = PrefUtils.getString("isLoadAdsPref", "1")
        if (isAdShowPrf == "1") {
            // Reads conversationInfoInterOnOff, a key separate from the conversationInterOnOff key
            // used by showConversation.
            val conversationInterOnOffPref = PrefUtil.getString("conversationInfoInterOnOff", "on")
            if (conversationInterOnOffPref == "on") {
                val intent = Intent(context, ActConversationInfo::class.java)
                intent.putExtra("threadId", threadId)
                intent.putExtra("isAdshow", "yes")
                startActivity(intent)
            } else {
                val intent = Intent(context, ActConversationInfo::class.java)
                intent.putExtra("threadId", threadId)
                intent.putExtra("isAdshow", "no")
                startActivity(intent)
            }
        } else {
            val intent = Intent(context, ActConversationInfo::class.java)
            intent.putExtra("threadId", threadId)
            intent.putExtra("isAdshow", "no")
            startActivity(intent)
        }

    }

    fun showMedia(partId: Long) {
        // The gallery receives the message part id under the "partId" extra.
        val intent = Intent(context, ActGallery::class.java)
        intent.putExtra("partId", partId)
        startActivity(intent)

    }

    /**
     * The prefs helpers are initialised even though this method reads no preference itself.
     */
    fun showBackup(activity: Activity) {
        PrefUtil.getInstance(activity)
        PrefUtils.getInstance(activity)
        startActivity(Intent(activity, ActBackup::class.java))
    }

    fun showScheduled(activity: Activity) {
        PrefUtil.getInstance(activity)
        PrefUtils.getInstance(activity)
        // Same two-step check as showConversation, using the scheduleInterOnOff key.
        val isAdShowPrf = PrefUtils.getString("isLoadAdsPref", "1")
        if (isAdShowPrf == "1") {
            val scheduleInterOnOffPref = PrefUtil.getString("scheduleInterOnOff", "on")
            if (scheduleInterOnOffPref == "on") {
                val intent = Intent(activity, ActScheduled::class.java)
                intent.putExtra("isAdshow", "yes")
                startActivity(intent)
            } else {
                val intent = Intent(activity, ActScheduled::class.java)
                intent.putExtra("isAdshow", "no")
                startActivity(intent)
            }
        } else {
            val intent = Intent(activity, ActScheduled::class.java)
            intent.putExtra("isAdshow", "no")
            startActivity(intent)
        }
    }

    fun showSettings(activity: MainActivity) {
        PrefUtil.getInstance(activity)
        PrefUtils.getInstance(activity)
        // Same two-step check, using the settingInterOnOff key.
        val isAdShowPrf = PrefUtils.getString("isLoadAdsPref", "1")
        if (isAdShowPrf == "1") {
            val settingInterOnOffPref = PrefUtil.getString("settingInterOnOff", "on")
            if (settingInterOnOffPref == "on") {
                val intent = Intent(activity, ActSettings::class.java)
                intent.putExtra("isAdshow", "yes")
                startActivity(intent)
            } else {
                val intent = Intent(activity, ActSettings::class.java)
                intent.putExtra("isAdshow", "no")
                startActivity(intent)
            }
        } else {
            val intent = Intent(activity, ActSettings::class.java)
            intent.putExtra("isAdshow", "no")
            startActivity(intent)
        }

    }

    fun showLanguage(activity: Activity) {
        val intent = Intent(activity, ActLanguage::class.java)
            .putExtra("isSplash", false)
        startActivity(intent)
    }

    fun showFaq(activity: Activity) {
        startActivity(Intent(activity, ActivityFAQ::class.java))
    }

    fun showGuide(activity: Activity) {
        startActivity(Intent(activity, ActivityGuide::class.java))
    }

    fun showBlockedConversations(activity: MainActivity) {
        PrefUtil.getInstance(activity)
        PrefUtils.getInstance(activity)
        // Same two-step check, using the blockInterOnOff key.
        val isAdShowPrf = PrefUtils.getString("isLoadAdsPref", "1")
        if (isAdShowPrf == "1") {
            val blockInterOnOffPref = PrefUtil.getString("blockInterOnOff", "on")
            if (blockInterOnOffPref == "on") {
                val intent = Intent(activity, ActBlocking::class.java)
                intent.putExtra("isAdshow", "yes")
                startActivity(intent)
            } else {
                val intent = Intent(activity, ActBlocking::class.java)
                intent.putExtra("isAdshow", "no")
                startActivity(intent)
            }
        } else {
            val intent = Intent(activity, ActBlocking::class.java)
            intent.putExtra("isAdshow", "no")
            startActivity(intent)
        }

    }

    /**
     * Unlike the other screen methods, this one reads PrefUtil without calling getInstance first.
     */
    fun showUpgrade() {
        val subscriptionUiPref = PrefUtil.getString("SUBSCRIPTIONUI", "1")
        // "1", which is also the default, opens ActSubscription; any other stored value opens
        // ActSubscriptionAB.
        if (subscriptionUiPref == "1") {
            startActivity(Intent(context, ActSubscription::class.java))
        } else {
            startActivity(Intent(context, ActSubscriptionAB::class.java))
        }
    }

    fun makePhoneCall(address: String) {
        // Make the call if permission is available, otherwise open the dialer
        val action = if (permissions.hasCalling()) Intent.ACTION_CALL else Intent.ACTION_DIAL
        // Worked examples: "919876543210" (12 chars) becomes "9876543210". "9876543210" (10 chars)
        // and "5551111" stay as they are.
        val phoneNumber = if (address.length == 12) {
            // Remove the first two characters if the 12-digit form starts with "91"
            if (address.startsWith("91") && address.length > 2) {
                address.substring(2)
            } else address
        } else {
            address // Other numbers are dialled as they are
        }
        // The number is put into a tel: URI unchanged apart from the prefix stripping above.
        val dial = Intent(action, Uri.parse("tel:$phoneNumber"))
        dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Routed through startActivityExternal, so a missing dialer app leads to the chooser
        // rather than a direct launch.
        startActivityExternal(dial)
    }

    fun showSupport(shareMessage: String) {
        // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps; the recipient
        // comes from the emailid preference.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(PrefUtil.getString("emailid", "")))
            putExtra(Intent.EXTRA_SUBJECT, "Support & Feedback on your Experience")
            putExtra(
                Intent.EXTRA_TEXT,
                "Messages Text SMS\n" + "https://play.google.com/store/apps/details?id=messages.chatsms.freechatmsg\n\n" + shareMessage
            )
        }
        startActivityExternal(intent)
    }

    fun showInvite() {
        try {
            val share = Intent()
            share.action = Intent.ACTION_SEND
            val shareBody =
                "\n     Thought you’d like this app, It’s been useful for me\n\n     https://play.google.com/store/apps/details?id=${context.packageName}\n     "
                    .trimIndent()
            share.putExtra(Intent.EXTRA_TEXT, shareBody)
            share.type = "text/plain"
            // The chooser is started directly, and any exception is printed and swallowed.
            val shareIntent = Intent.createChooser(share, "Share App")
            startActivity(shareIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addContact(address: String) {
        val intent =
            Intent(ContactsContract.Intents.Insert.ACTION).setType(ContactsContract.Contacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.PHONE, address)
        startActivityExternal(intent)
        // Cleared as soon as the launch call returns, not when the contact screen closes.
        Util.receiptNumber = ""
    }
    fun showContact(lookupKey: String) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey))
        startActivityExternal(intent)
    }

    fun viewFile(uri: Uri, mimeType: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, mimeType)
                // The read grant lets the viewer app open a content URI owned by this app.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Unlike startActivityExternal, there is no chooser fallback here: if no app can view
            // this type, nothing happens.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun shareFile(uri: Uri, mimeType: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType(mimeType.lowercase())
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The chooser is built here and passed on, so startActivityExternal always finds it
        // resolvable and launches it as is.
        startActivityExternal(Intent.createChooser(intent, null))
    }

    fun showPermissions() {
        val intent = Intent().also {
            it.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A package: URI with this app's package name opens its app details page, where
            // permissions are granted.
            it.data = Uri.fromParts("package", context.packageName, null)
        }
        startActivity(intent)
    }

    /**
     * The parameter shadows the companion's conversationId, so only the value passed in is used
     * here; 0 means the default channel.
     */
    fun showNotificationChannel(conversationId: Long = 0) {
        if (conversationId != 0L) {
            // A conversation channel is created first so that the settings page has an existing
            // channel to show for that id.
            notificationManager.createNotificationChannel(conversationId)
        }
        val channelId = notificationManager.buildNotificationChannelId(conversationId)
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        startActivity(intent)
    }

    fun showExactAlarmsSettings() {
        // The exact-alarm settings action exists only from Android 12 (API 31); on older versions
        // this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            startActivity(
                Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).setData(
                    Uri.parse("package:${context.packageName}")
                )
            )
        }
    }

    fun installCallBlocker() {
    }

    fun installCallControl() {
    }

    fun installSia() {
    }

}
