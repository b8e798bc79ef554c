/*
 * Builds and posts Android notifications for message threads. For a thread, update loads its
 * unread unseen messages and refreshes a dynamic conversation shortcut with a contact photo or a
 * generated letter avatar. It then posts a MessagingStyle notification with bubble metadata and
 * actions chosen in preferences, on the thread's own channel or the default one. Along the way it
 * reads shared Util fields (receivedBody, receivedAddress, isMain) to spot one-time codes and to
 * show a floating overlay, start ActivityM or post a full-screen notification. Thread
 * notifications use the thread id as their id and failure notices use the thread id plus 100000,
 * which lets update clear both. Channels are made per thread on demand, and a separate
 * low-importance channel backs the backup progress builder.
 */
package messages.chatsms.freechatmsg.common.util

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.ContactsContract
import android.provider.Settings

import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.LocusIdCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.bumptech.glide.Glide
import com.google.android.mms.ContentType

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.ShowFloting
import messages.chatsms.freechatmsg.activity.ActivityM
import messages.chatsms.freechatmsg.activity.compose.ComposeActivity
import messages.chatsms.freechatmsg.activity.replymsg.ActMsgReply
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.data.mapper.CursorToPartImpl
import messages.chatsms.freechatmsg.data.receiver.BlockThreadReceiver
import messages.chatsms.freechatmsg.data.receiver.DeleteMessagesReceiver
import messages.chatsms.freechatmsg.data.receiver.MarkArchivedReceiver
import messages.chatsms.freechatmsg.data.receiver.MarkReadReceiver
import messages.chatsms.freechatmsg.data.receiver.MarkSeenReceiver
import messages.chatsms.freechatmsg.data.receiver.RemoteMessagingReceiver
import messages.chatsms.freechatmsg.data.util.PhoneNumberUtils
import messages.chatsms.freechatmsg.data.util.Utill
import messages.chatsms.freechatmsg.data.util.tryOrNull
import messages.chatsms.freechatmsg.domain.manager.NotificationManager
import messages.chatsms.freechatmsg.domain.manager.PermissionManager
import messages.chatsms.freechatmsg.domain.model.MmsPart
import messages.chatsms.freechatmsg.domain.repository.ConversationRepository
import messages.chatsms.freechatmsg.domain.repository.MessageRepository
import messages.chatsms.freechatmsg.domain.util.Preferences

/**
 * Injected singleton implementing the domain NotificationManager; every public path reads its
 * thread data from the conversation and message repositories and its settings from Preferences.
 */
@Singleton
class MsgNotificationManager @Inject constructor(
    private val context: Context,
    private val colors: Colors,
    private val conversationRepo: ConversationRepository,
    private val prefs: Preferences,
    private val messageRepo: MessageRepository,
    private val permissions: PermissionManager,
    private val phoneNumberUtils: PhoneNumberUtils
) : NotificationManager {

    /**
     * The framework manager is written with its full package name because the domain interface
     * this class implements has the same simple name; it posts and cancels every thread and
     * failure notification below.
     */
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
    /**
     * The separate helper that update calls to post the one-time-code notification in place of the
     * thread's own.
     */
    var otpNotificationManager = NotificationManagerSec(context)
    /**
     * Runs once per instance, so the channel setup happens before update or notifyFailed can post
     * anything.
     */
    init {
        createNotificationChannel()
    }

    /**
     * Treats a part as an image when its MIME type counts as an image type for ContentType; update
     * uses this to attach the first image part of a message to its notification line.
     */
    fun MmsPart.isImage(): Boolean {
        return ContentType.isImageType(type)
    }

    /**
     * Returns the first standalone run of 4 to 6 digits, or null. The word boundaries keep longer
     * numbers from matching in part: "code 482913 valid" gives "482913", "ref 1234567" gives null,
     * and "pin 12 then 4821" gives "4821".
     */
    private fun extractOtp(body: String): String? {
        val pattern = "\\b\\d{4,6}\\b".toRegex()
        return pattern.find(body)?.value
    }

    /**
     * Rebuilds the whole notification for one thread from its current unread unseen messages. Call
     * it again after messages change: it either cancels the notification or replaces the earlier
     * one under the same id.
     */
    override fun update(threadId: Long) {
        // Both the per-thread notification preference and the system permission must hold;
        // otherwise nothing is posted and nothing is cancelled.
        if (!prefs.notifications(threadId).get() || !permissions.hasNotifications()) return

        // With no unread unseen messages, the thread's notification and its failure notice are
        // both cleared. For thread 42, these are ids 42 and 100042.
        val messages = messageRepo.getUnreadUnseenMessages(threadId)
        if (messages.isEmpty()) {
            notificationManager.cancel(threadId.toInt())
            notificationManager.cancel(threadId.toInt() + 100000)
            return
        }

        // A conversation that cannot be found ends the update here, which is why the later
        // conversation!! uses cannot throw.
        val conversation = conversationRepo.getConversation(threadId) ?: return
        // This one id serves as the Person key, the shortcut id, the locus id and the
        // notification's shortcut id, so the system can tie the notification, the bubble and the
        // shortcut to the same conversation.
        val shortcutId = "thread_" + threadId
        val intThreadId = threadId.toInt()
        // The bubble opens the reply screen rather than the full compose screen.
        val bubbleIntent = Intent(context, ActMsgReply::class.java)
        bubbleIntent.action = Intent.ACTION_VIEW
        bubbleIntent.putExtra("threadId", threadId)
        bubbleIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val openIntent = Intent(context, ComposeActivity::class.java).apply {
                putExtra("threadId", threadId)
                putExtra("NOTIFICATION", "YES")
            }
        // Tapping the notification opens ComposeActivity with its parent stack built under it. The
        // request code is the thread id, so each thread keeps its own pending intent.
        val openPendingIntent = TaskStackBuilder.create(context)
                .addParentStack(ComposeActivity::class.java)
                .addNextIntent(openIntent)
            .getPendingIntent(intThreadId, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val privateOpenIntent = Intent(context, ComposeActivity::class.java).apply {
                putExtra("threadId", threadId)
                putExtra("NOTIFICATION", "YES")
                putExtra("PRIVATE", "YES")
            }
        // Request code -intThreadId - 1 keeps this apart from the open intents of this and every other
        // thread. All target ComposeActivity, PendingIntent matching ignores extras, and with equal
        // codes FLAG_UPDATE_CURRENT would overwrite one intent's extras with the other's.
        val privateOpenPendingIntent = TaskStackBuilder.create(context)
            .addParentStack(ComposeActivity::class.java)
            .addNextIntent(privateOpenIntent)
            .getPendingIntent(-intThreadId - 1, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // Dismissing the notification broadcasts the thread id to MarkSeenReceiver.
        val deletePendingIntent = PendingIntent.getBroadcast(
            context,
            intThreadId,
            Intent(context, MarkSeenReceiver::class.java).putExtra(
                "threadId",
                threadId
            ),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // An empty ringtone preference becomes a null URI, so no read grant is made and the
        // notification gets no custom sound.
        val ringtoneUri = prefs.ringtone(threadId).get()
            .takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
        if (ringtoneUri != null) {
            // The read grant to the system UI package lets it open the ringtone URI when it plays
            // the notification sound.
            context.grantUriPermission(
                "com.android.systemui", ringtoneUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        // Uses the thread's own channel if it exists, otherwise the default one.
        val channelIdForNotification = getChannelIdForNotification(threadId)

        // Picks a non-blank title, then the first recipient's non-blank address, then the
        // "unknown" string. For example, an empty title and address "+15550100" give "+15550100".
        val conversationName = conversation?.let { conv ->

            conv.title?.takeIf { it.isNotBlank() }
                ?: conv.recipients.firstOrNull()?.address?.takeIf { it.isNotBlank() }
                ?: context.getString(R.string.unknown)
        } ?: context.getString(R.string.unknown)
        // Only single-recipient conversations look up a contact photo; group threads fall through
        // to the letter avatar.
        val photo = conversation?.recipients?.takeIf { it.count() == 1 }
            ?.first()
            ?.contact
            ?.photoUri

        // Glide's submit returns a future, and get() blocks the calling thread until the 64 dp
        // circle-cropped bitmap is loaded; the call runs through tryOrNull.
        val avatar = photo
            ?.let { uri->
                val avatarTarget = Glide.with(context)
                    .asBitmap()
                    .circleCrop()
                    .load(uri)
                    .submit(Utill.dpToPx(64, context), Utill.dpToPx(64, context))
                tryOrNull(false) { avatarTarget.get() }
            }
        // With no photo or no loaded bitmap, a coloured circle with the name's first letter is
        // drawn instead, so the person and the shortcut always get an icon.
        val icon = avatar ?: createLetterBitmap(context, conversationName)

        var personBuilder = Person.Builder()
            .setName(conversationName)
            .setKey(shortcutId)
            .setImportant(true)
        personBuilder.setIcon(IconCompat.createWithBitmap(icon))
        val person = personBuilder.build()

        // Clearing the task means launching from the shortcut starts ComposeActivity in a fresh
        // task for this thread.
        val shortcutIntent = Intent(context, ComposeActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("threadId", threadId)
        }

        // Shortcut calls are wrapped so that any exception is only printed and the notification is
        // still built and posted.
        try {
            val maxShortcuts = ShortcutManagerCompat.getMaxShortcutCountPerActivity(context)
            val dynamicShortcuts = ShortcutManagerCompat.getDynamicShortcuts(context)

            val existingShortcut = dynamicShortcuts.firstOrNull { it.id == shortcutId }

            // An existing shortcut for this thread gets its label, icon and person refreshed in
            // place.
            if (existingShortcut != null) {
                ShortcutManagerCompat.updateShortcuts(
                    context,
                    listOf(
                        ShortcutInfoCompat.Builder(context, shortcutId)
                            .setShortLabel(conversationName)
                            .setLongLabel(conversationName)
                            .setIntent(shortcutIntent)
                            .setIcon(IconCompat.createWithBitmap(icon))
                            .setPerson(person)
                            .setLongLived(true)
                            .setLocusId(LocusIdCompat(shortcutId))
                            .build()
                    )
                )
            }

            // At the per-activity limit, a thread without a shortcut yet has the least recently
            // changed dynamic shortcut dropped to make room for its own.
            if (existingShortcut == null && dynamicShortcuts.size >= maxShortcuts) {
                val shortcutToRemove = dynamicShortcuts.minByOrNull { it.lastChangedTimestamp }

                shortcutToRemove?.let { shortcut ->
                    ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(shortcut.id))
                }
            }

            val newShortcut = ShortcutInfoCompat.Builder(context, shortcutId)
                .setLocusId(LocusIdCompat(shortcutId))
                .setShortLabel(conversationName)
                .setLongLabel(conversationName)
                .setIntent(shortcutIntent)
                .setLongLived(true)
                .setPerson(person)
                .setIcon(IconCompat.createWithBitmap(icon))
                .build()

            // Runs for new and existing threads alike, after any eviction above has made room
            // under the per-activity limit.
            ShortcutManagerCompat.pushDynamicShortcut(context, newShortcut)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The bubble pending intent is mutable, unlike the other intents here, and shares the
        // thread id as its request code with the open intent; the two target different activities,
        // so they stay separate.
        val bubblePendingIntent = PendingIntent.getActivity(
            context,
            threadId.toInt(),
            bubbleIntent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val bubbleIcon = IconCompat.createWithResource(context, R.drawable.ic_notification)

        // Asks for a 600 dp bubble that does not open by itself and that keeps the regular
        // notification shown beside it.
        val metadata =
            NotificationCompat.BubbleMetadata.Builder(bubblePendingIntent, bubbleIcon)

                .setDesiredHeight(600)
                .setAutoExpandBubble(false)
                .setSuppressNotification(false)
                .build()

        // OTP detection reads the shared Util.receivedBody and Util.receivedAddress, not the messages loaded
        // above. Keywords match case-insensitively, so "OTP" and "otp" both count.
        val otpBody = Util.receivedBody.lowercase()
        // For example, "Your verification code is 4821" contains "verification", and extractOtp
        // then returns "4821".
        val hasOtpKeyword = listOf("Otp", "One-Time Password", "verification code", "One Time Password","verification")
            .map { it.lowercase() }
            .any { otpBody.contains(it, ignoreCase = true) }



        // An OTP message keeps only the OTP notification: the thread's is cancelled here and not posted below.
        var otpPosted = false
        // Only a body with a keyword and a 4 to 6 digit code counts; a keyword with no code leaves
        // otpPosted false, and the normal notification is posted.
        if (otpBody.isNotEmpty() && hasOtpKeyword) {
            // The conversation was checked for null above, so conversation!! holds here.
            extractOtp(Util.receivedBody)?.let { otp ->
                otpNotificationManager.showOtpNotification(otp, conversation!!, Util.receivedAddress, threadId)
                notificationManager.cancel(threadId.toInt())
                notificationManager.cancel(threadId.toInt() + 100000)
                otpPosted = true
            }
        }
        // Records this thread id in shared Util state.
        Util.thrdId = threadId
        // Both getInstance results are discarded; the calls run ahead of the static getBoolean and
        // getString reads below.
        PrefUtils.getInstance(context)
        PrefUtil.getInstance(context)
        // Overlay permission picks the path: with it, the floating code overlay and a possible
        // direct ActivityM launch; without it, the full-screen notification from
        // getNotificationMessage.
        if (Settings.canDrawOverlays(context)) {
            if (PrefUtil.getBoolean("QUICKOTP", true)) {
                // The same keyword test as above, run again on Util.receivedBody; the QUICKOTP
                // preference turns the overlay on by default.
                val isOtpMessage = listOf("Otp", "One-Time Password", "verification code", "One Time Password", "verification")
                    .map { it.lowercase() }
                    .any { Util.receivedBody.lowercase().contains(it) }

                if (isOtpMessage) {
                    // A body with a keyword but no 4 to 6 digit code gives an empty string, and
                    // the overlay is skipped.
                    val otp = extractOtp(Util.receivedBody) ?: ""
                    if (otp.isNotEmpty()) {
                        // The third argument is "SMS." plus the clock time, for example "SMS.09:05
                        // PM".
                        ShowFloting.showLay(context, otp, Util.receivedBody, "SMS." +getCurrentTime(), Util.receivedAddress)
                    }
                }
            }
            // With "isLoadAdsPref" at its default of "1", ActivityM starts whenever Util.isMain is
            // false. With any other value, it starts only when the MESSAGEDISPLAY preference, off
            // by default, is on.
            val prefManageroobnner = PrefUtils.getString("isLoadAdsPref", "1")
            if (prefManageroobnner=="1") {

                try {
                    // While Util.isMain is true, the activity is not started.
                    if (!Util.isMain) {
                        var intent = Intent(context, ActivityM::class.java).apply {
                            putExtra("message", Util.receivedBody)
                            putExtra("numberKey", Util.receivedAddress)
                            putExtra("threadId",threadId.toString())
                            // The "Private" extra carries the conversation's hidden flag, and the
                            // thread id travels as a string.
                            putExtra("Private",conversation!!.hidden)
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // The same launch as above, gated instead by MESSAGEDISPLAY.
                if (PrefUtil.getBoolean("MESSAGEDISPLAY", false)) {
                    try {
                        if (!Util.isMain) {
                            var intent = Intent(context, ActivityM::class.java).apply {
                                putExtra("message", Util.receivedBody)
                                putExtra("numberKey", Util.receivedAddress)
                                putExtra("threadId",threadId.toString())
                                putExtra("Private",conversation!!.hidden)
                                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            context.startActivity(intent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            // Without overlay permission, the same body, address, thread id and hidden flag go to
            // the full-screen notification instead.
            getNotificationMessage(context, Util.receivedBody, Util.receivedAddress, threadId, conversation!!.hidden)
        }
        // "Me" is the user's display name in the style; it is attached only in preview mode 0.
        val messagingStyle = NotificationCompat.MessagingStyle("Me")

        // Two or more recipients mark the style as a group, and only then is the conversation
        // title shown in it.
        if (conversation!!.recipients.size >= 2) {
            messagingStyle.isGroupConversation = true
            messagingStyle.conversationTitle = conversation.title
        }

        // Each unread message becomes one style line. A message from the user gets an author
        // Person with nothing set; others get a name, an icon and, when possible, a contact URI.
        messages.forEach { message ->
            val author = Person.Builder().apply {
                if (!message.isMe) {
                    // Finds the sender with phoneNumberUtils.compare, so formatting differences in
                    // the address can still match; with no match, the raw address becomes the
                    // name.
                    val recipient = conversation!!.recipients.firstOrNull { phoneNumberUtils.compare(it.address, message.address) }
                    setName(recipient?.displayName ?: message.address)
                    // A blocking Glide load runs once per incoming message; a null photo URI or a
                    // failed load leaves the author's icon null.
                    val authorTarget = Glide.with(context)
                        .asBitmap()
                        .circleCrop()
                        .load(recipient?.contact?.photoUri)
                        .submit(Utill.dpToPx(64, context), Utill.dpToPx(64, context))

                    val authorBitmap = tryOrNull(false) { authorTarget.get() }
                    setIcon(authorBitmap?.let { IconCompat.createWithBitmap(it) })
                    try {
                        // The contact URI is set only after a query on the lookup URI succeeds. A
                        // SecurityException, or any other exception, leaves the author without a
                        // URI instead of stopping the update.
                        if (permissions.hasContacts()) {
                                 val lookupUri = recipient?.contact?.let { contact ->
                                val contactUri = "${ContactsContract.Contacts.CONTENT_LOOKUP_URI}/${contact.lookupKey}"
                                try {
                                    context.contentResolver.query(
                                        Uri.parse(contactUri),
                                        null,
                                        null,
                                        null,
                                        null
                                    )?.close()
                                    setUri(contactUri)
                                } catch (e: SecurityException) {
                                    null
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }
                }
            }.build()

            val textMessage =
                NotificationCompat.MessagingStyle.Message(message.summary, message.date, author)
            // Attaches only the first image part as the line's data, through the part content URI
            // plus the part id; part 17, for example, becomes CONTENT_URI/17.
            message.parts.firstOrNull { it.isImage() }?.let { part ->
                textMessage.setData(
                    part.type,
                    ContentUris.withAppendedId(CursorToPartImpl.CONTENT_URI, part.id)
                )
            }
            messagingStyle.addMessage(textMessage)
        }

        // With the LOCKSCREEN preference on, which is the default, content is public on the lock
        // screen; otherwise the notification is secret there. The sub-text appears only above one
        // message, such as "3 new messages", and a vibration pattern of a single zero means no
        // vibration.
        val builder = NotificationCompat.Builder(
            context,
            channelIdForNotification
        )
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setVisibility(if (PrefUtil.getBoolean("LOCKSCREEN", true)) NotificationCompat.VISIBILITY_PUBLIC else NotificationCompat.VISIBILITY_SECRET)
            .setSmallIcon(R.drawable.ic_notification)
            .setNumber(messages.size)
            .setSubText(if (messages.size > 1) "${messages.size} new messages" else null)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
            .setColorized(true)
            .setContentIntent(openPendingIntent)
            .setDeleteIntent(deletePendingIntent)
            .setSound(ringtoneUri)
            .setLights(Color.WHITE, 500, 2000)
            .setWhen(conversation.lastMessage?.date ?: System.currentTimeMillis())
            .setVibrate(if (prefs.vibration(threadId).get()) VIBRATE_PATTERN else longArrayOf(0))
            .setShortcutId(shortcutId)
            .setLocusId(LocusIdCompat(shortcutId))
            .setBubbleMetadata(metadata)
            .addPerson(person)

        // Preview modes: 0 = full messages, 1 = sender name only, 2 = no details
        when (prefs.notificationPreviews(threadId).get()) {
            // Mode 0 shows every message through the style; the large icon is the contact photo
            // only, so threads with no photo get none.
            0 -> {
                builder.setLargeIcon(avatar)
                    .setStyle(messagingStyle)
            }

            // Mode 1 hides message text and shows the title with a plural count, such as "2 new
            // messages".
            1 -> {
                builder.setLargeIcon(avatar)
                    .setContentTitle(conversation.title)
                    .setContentText(
                        context.resources.getQuantityString(
                            R.plurals.notification_new_messages,
                            messages.size,
                            messages.size
                        )
                    )
            }

            // Mode 2 shows neither sender nor photo, only the app name and the count.
            2 -> {
                builder.setContentTitle(context.getString(R.string.app_name))
                    .setContentText(
                        context.resources.getQuantityString(
                            R.plurals.notification_new_messages,
                            messages.size,
                            messages.size
                        )
                    )
            }
        }

        // Each recipient is added as a tel: URI person.
        conversation.recipients.forEach { recipient ->
            builder.addPerson("tel:${recipient.address}")
        }

        // Labels are indexed by option number, so the string array's order must match the option
        // values used below; option 2, for example, takes actions[2].
        val actions = context.resources.getStringArray(R.array.actions_notification)
        // Three preference slots are read; distinct drops a repeated choice, so the same action
        // picked twice gives one button, and an unmatched value such as 0 gives null and no
        // button.
        listOf(
            prefs.notifAction1,
            prefs.notifAction2,
            prefs.notifAction3
        )
            .map { it.get() }
            .distinct()
            .mapNotNull { option ->
                when (option) {

                    // The broadcast actions share the thread id as their request code but target
                    // different receivers, so each keeps its own pending intent.
                    5 -> NotificationCompat.Action.Builder(
                        R.drawable.ic_delevry_conformation,
                        actions[option],
                        PendingIntent.getBroadcast(
                            context,
                            threadId.toInt(),
                            Intent(context, MarkReadReceiver::class.java)
                                .putExtra("threadId", threadId),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    ).setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_MARK_AS_READ)
                        .build()

                    1 -> NotificationCompat.Action.Builder(
                        R.drawable.ic_archive,
                        actions[option],
                        PendingIntent.getBroadcast(
                            context,
                            threadId.toInt(),
                            Intent(context, MarkArchivedReceiver::class.java)
                                .putExtra("threadId", threadId),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    ).setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_ARCHIVE)
                        .build()

                    // The delete action carries the ids of exactly the messages in this
                    // notification.
                    2 -> NotificationCompat.Action.Builder(
                        R.drawable.ic_delete,
                        actions[option],
                        PendingIntent.getBroadcast(
                            context,
                            threadId.toInt(),
                            Intent(context, DeleteMessagesReceiver::class.java)
                                .putExtra("threadId", threadId)
                                .putExtra("messageIds", messages.map { it.id }.toLongArray()),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    ).setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_DELETE)
                        .build()

                    // Block is marked with the mute semantic action.
                    3 -> NotificationCompat.Action.Builder(
                        R.drawable.ic_block,
                        actions[option],
                        PendingIntent.getBroadcast(
                            context,
                            threadId.toInt(),
                            Intent(context, BlockThreadReceiver::class.java)
                                .putExtra("threadId", threadId),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    ).setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_MUTE)
                        .build()

                    // Call uses the first recipient only: with calling permission it dials
                    // straight away, without it it opens the dialer; with no recipient, no button
                    // is added.
                    4 -> {
                        val phoneNumber = conversation.recipients.firstOrNull()?.address
                        if (phoneNumber != null) {
                            val action = if (permissions.hasCalling()) Intent.ACTION_CALL else Intent.ACTION_DIAL
                            val intent = Intent(action, Uri.parse("tel:$phoneNumber"))
                            NotificationCompat.Action.Builder(
                                R.drawable.ic_call,
                                actions[option],
                                PendingIntent.getActivity(
                                    context,
                                    threadId.toInt(),
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                            ).setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_CALL).build()
                        } else null
                    }

                    // Reply is offered only when the first address has at least 7 characters made
                    // up only of digits, '+', '-', spaces and parentheses. "+1 (555) 010-2000"
                    // passes, while "ALERTS" and "12345" do not.
                    6 -> {
                        val recipient = conversation.recipients.firstOrNull()
                        val phoneNumber = recipient?.address
                        if (phoneNumber.isNullOrEmpty() || phoneNumber.length < 7 || phoneNumber.any { !it.isDigit() && it != '+' && it != '-' && it != ' ' && it != '(' && it != ')' }) {
                            null
                        } else {
                            getReplyAction(threadId)
                        }
                    }

                    else -> null
                }
            }
            .forEach { action -> builder.addAction(action) }
        // The same number test is run again to decide below whether the reply screen may open by
        // itself.
        val recipient = conversation.recipients.firstOrNull()
        val phoneNumber = recipient?.address
        val isAddressNumber = if (phoneNumber.isNullOrEmpty() || phoneNumber.length < 7 || phoneNumber.any { !it.isDigit() && it != '+' && it != '-' && it != ' ' && it != '(' && it != ')' }) {
            false // Invalid address for reply
        } else {
            true // Valid address for reply
        }

        // When the reply screen is opened directly, the notification priority drops to default, so
        // a heads-up does not also appear. A private conversation's thread is not opened there.
        if (prefs.smsreply.get() && isAddressNumber && !conversation.hidden) {
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            val replyScreenIntent = Intent(context, ActMsgReply::class.java)
                .putExtra("threadId", threadId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(replyScreenIntent)
        }
        // A hidden conversation posts a generic "Private Message" notification without sender or
        // text. It opens ComposeActivity through the private intent and uses the same id, so it
        // takes the place of the thread's normal notification.
        if (!otpPosted && conversation.hidden) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            val channel = NotificationChannel("Private Message", "Private Message", android.app.NotificationManager.IMPORTANCE_HIGH).apply {
                description = "Notifications."
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                enableVibration(true)
                setShowBadge(false)
            }
            notificationManager.createNotificationChannel(channel)
            val notification = NotificationCompat.Builder(context, "Private Message")
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.private_message))
                .setContentText(context.getString(R.string.new_message))
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setColorized(true)
                .setContentIntent(privateOpenPendingIntent)
                .setDeleteIntent(deletePendingIntent)
                .setSound(ringtoneUri)
                .setLights(Color.WHITE, 500, 2000)
                .setWhen(conversation.lastMessage?.date ?: System.currentTimeMillis())
                .setVibrate(if (prefs.vibration(threadId).get()) VIBRATE_PATTERN else longArrayOf(0))
                .build()

            notificationManager.notify(threadId.toInt(), notification)
        } else if (!otpPosted) {
            notificationManager.notify(threadId.toInt(), builder.build())
        }

        // The screen is woken only when it is off. The wake lock has a 5000 ms timeout, so it
        // releases itself without an explicit release.
        if (prefs.wakeScreen(threadId).get()) {
            val powerManager =
                ContextCompat.getSystemService(context, PowerManager::class.java)

            if (powerManager?.isInteractive == false) {
                @Suppress("DEPRECATION")
                val wakeLock = powerManager.newWakeLock(
                    PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    context.packageName
                )
                wakeLock.acquire(5000)
            }
        }
    }

    /**
     * Formats the current time as a 12-hour clock with an AM/PM marker, for example "09:05 PM", in
     * the default locale.
     */
    private fun getCurrentTime(): String {
        val dateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault()) // Use 12-hour format
        return dateFormat.format(Date())
    }
    /**
     * Draws a 64 dp square bitmap holding a circle in the name's colour and the first non-space
     * character in upper case, or "?" for a blank name. The baseline sits half the glyph height
     * below the centre, so the letter is centred vertically; a size of 168 px gives 84 px text.
     */
    fun createLetterBitmap(context: Context, name: String): Bitmap {
        val pxSize = Utill.dpToPx(64, context)
        val bitmap = Bitmap.createBitmap(pxSize, pxSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val letter = name.trim().firstOrNull()?.toString()?.uppercase() ?: "?"
        val bgColor = generateColorFromName(name)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = bgColor
        canvas.drawCircle(pxSize / 2f, pxSize / 2f, pxSize / 2f, paint)

        paint.color = Color.WHITE
        paint.textSize = pxSize * 0.5f
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        val bounds = Rect()
        paint.getTextBounds(letter, 0, letter.length, bounds)
        val x = pxSize / 2f
        val y = pxSize / 2f + bounds.height() / 2f

        canvas.drawText(letter, x, y, paint)
        return bitmap
    }

    /**
     * The same name always maps to the same colour out of the twelve. Masking with
     * Integer.MAX_VALUE clears the sign bit, so the index is never negative; a hash of -7 becomes
     * 2147483641, and 2147483641 % 12 is 1.
     */
    fun generateColorFromName(name: String): Int {
        val colors = listOf(
            "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
            "#2196F3", "#00BCD4", "#009688", "#4CAF50",
            "#FF9800", "#FF5722", "#795548", "#607D8B"
        )
        val index = (name.hashCode() and Integer.MAX_VALUE) % colors.size
        return Color.parseColor(colors[index])
    }
     /**
      * Posts a full-screen-intent notification that opens ActivityM with the message, address, thread and hidden flag.
      * It returns silently without notification permission.
      */
     fun getNotificationMessage(context: Context, message: String, address: String, threadId: Long, hidden: Boolean) {
        // Check if POST_NOTIFICATIONS permission is granted
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        // Create the intent to start the activity
        val mainIntent = Intent(context, ActivityM::class.java)
        mainIntent.putExtra("message", message)
        mainIntent.putExtra("numberKey", address)
        mainIntent.putExtra("threadId", threadId.toString())
        mainIntent.putExtra("Private", hidden)
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)

        // Create PendingIntent with appropriate flags for different Android versions
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request code comes from the current time, so calls made at different
            // milliseconds get separate pending intents instead of overwriting one another's
            // extras.
            PendingIntent.getActivity(
                context,
                (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
                mainIntent,
                PendingIntent.FLAG_IMMUTABLE or 2
            )
        } else {
            PendingIntent.getActivity(
                context,
                (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
                mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // Set up the notification manager and channel
        val channelId = "SmsMessageDetail"
        // The channel is created on every call; creating one whose id already exists does not
        // change the importance the user has set.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager

        val channel = NotificationChannel(channelId, "Message Detail", android.app.NotificationManager.IMPORTANCE_HIGH).apply {
            description = "Notifications."
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            enableVibration(true)
            setShowBadge(false)
        }
        // The notification built next is posted under one fixed id, so a newer detail notification
        // replaces the previous one, and its full-screen intent opens ActivityM with the same
        // extras.
        notificationManager.createNotificationChannel(channel)

        // Create the notification
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(this.context.getString(R.string.see_information))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setWhen(System.currentTimeMillis())
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSound(null)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setFullScreenIntent(pendingIntent, true)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .build()

        // Show the notification
        notificationManager.notify(222, notification)
    }
    /**
     * Posts a notice only for a message that exists and is marked failed; a missing conversation
     * also ends the call without posting.
     */
    override fun notifyFailed(messageId: Long) {
        val message = messageRepo.getMessage(messageId)
        if (message == null || !message.isFailedMessage) return

        val conversation = conversationRepo.getConversation(message.threadId) ?: return

        // Find the recipient matching the conversation's last message, or fall back to the first recipient
        val lastMessage = conversation.lastMessage
        // The recipient whose address matches the last message decides the theme colour; otherwise
        // the first recipient does, and with no recipients at all the colour comes from a null
        // recipient.
        val recipient = if (lastMessage != null) {
            conversation.recipients.find { phoneNumberUtils.compare(it.address, lastMessage.address) }
                ?: conversation.recipients.firstOrNull()
        } else {
            conversation.recipients.firstOrNull()
        }

        val threadId = conversation.id

        val intent = Intent(context, ComposeActivity::class.java).apply {
            putExtra("threadId", threadId)
        }

        // Tapping opens ComposeActivity for the thread with its parent stack under it.
        val pendingIntent = TaskStackBuilder.create(context).run {
            addParentStack(ComposeActivity::class.java)
            addNextIntent(intent)
            getPendingIntent(threadId.toInt(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        val channelId = getChannelIdForNotification(threadId)
        val notification = NotificationCompat.Builder(context, channelId).run {
            setContentTitle(context.getString(R.string.notification_message_failed_title))
            setContentText(context.getString(R.string.notification_message_failed_text, conversation.title))

            // Determine the color based on the recipient
            val color = colors.theme(recipient).theme

            setColor(color)
            setPriority(NotificationCompat.PRIORITY_MAX)
            setSmallIcon(R.drawable.ic_notification)
            setAutoCancel(true)
            setContentIntent(pendingIntent)

            // The thread's ringtone preference is parsed as is, with no empty check, unlike in
            // update.
            setSound(Uri.parse(prefs.ringtone(threadId).get()))
            setLights(Color.WHITE, 500, 2000)

            setVibrate(if (prefs.vibration(threadId).get()) VIBRATE_PATTERN else longArrayOf(0))

        }

        // The offset keeps the failure notice apart from the thread's message notification. Thread
        // 42 gives id 100042, which update cancels once the thread has no unread unseen messages.
        val id = threadId.toInt() + 100000
        notificationManager.notify(id, notification.build())
    }

    /**
     * Builds the inline reply action. The broadcast is mutable so the system can add the typed
     * text under the "body" key for RemoteMessagingReceiver. Its label is entry 6 of the actions
     * array, the same entry that option 6 uses.
     */
    private fun getReplyAction(threadId: Long): NotificationCompat.Action {
        val replyIntent = Intent(context, RemoteMessagingReceiver::class.java)
            .putExtra("threadId", threadId)

        val replyPI = PendingIntent.getBroadcast(
            context,
            threadId.toInt(),
            replyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        val replyLabel = context.resources.getStringArray(R.array.actions_notification)[6]
        val remoteInput = RemoteInput.Builder("body")
            .setLabel(replyLabel)
            .build()

        return NotificationCompat.Action.Builder(R.drawable.ic_reply, replyLabel, replyPI)
            .setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_REPLY)
            .addRemoteInput(remoteInput)
            .build()
    }

    /**
     * Creates nothing if the channel is already there. Thread 0 makes the default channel; any
     * other thread makes a channel named after its conversation title, with the global ringtone,
     * or makes none if the conversation cannot be found.
     */
    override fun createNotificationChannel(threadId: Long) {
        if (getNotificationChannel(threadId) != null) {
            // The channel already exists
            return
        }

        val channel = if (threadId == 0L) {
            NotificationChannel(
                DEFAULT_CHANNEL_ID,
                "Default",
                android.app.NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableLights(true)
                lightColor = Color.WHITE
                enableVibration(true)
                vibrationPattern = VIBRATE_PATTERN
            }
        } else {
            val conversation = conversationRepo.getConversation(threadId) ?: return
            NotificationChannel(
                buildNotificationChannelId(threadId),
                conversation.title,
                android.app.NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableLights(true)
                lightColor = Color.WHITE
                enableVibration(true)
                vibrationPattern = VIBRATE_PATTERN
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                setSound(
                    Uri.parse(prefs.ringtone().get()),
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build()
                )
            }
        }

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Scans the app's channels for the id built from the thread id and returns null when none
     * exists.
     */
    private fun getNotificationChannel(threadId: Long): NotificationChannel? {
        val channelId = buildNotificationChannelId(threadId)
        return notificationManager.notificationChannels
            .firstOrNull { channel -> channel.id == channelId }
    }

    fun getChannelIdForNotification(threadId: Long): String {
        // If the conversation has its own notification channel, return it.
        // Otherwise, return the default notification channel id.
        return getNotificationChannel(threadId)?.id ?: DEFAULT_CHANNEL_ID
    }

    /**
     * Thread 42 maps to "notifications_42", and thread 0 maps to the default channel id.
     */
    override fun buildNotificationChannelId(threadId: Long): String =
        if (threadId == 0L) DEFAULT_CHANNEL_ID else "notifications_$threadId"

    /**
     * Makes the low-importance backup channel and returns an ongoing, indeterminate progress
     * builder at minimum priority; the caller posts and updates it.
     */
    override fun getNotificationForBackup(): NotificationCompat.Builder {
        val channelName = context.getString(R.string.backup_notification_channel_name)
        val channel =
            NotificationChannel(
                BACKUP_RESTORE_CHANNEL_ID,
                channelName,
                android.app.NotificationManager.IMPORTANCE_LOW
            )

        val manager = context.getSystemService(android.app.NotificationManager::class.java)
        manager.createNotificationChannel(channel)

        return NotificationCompat.Builder(context, BACKUP_RESTORE_CHANNEL_ID).apply {
            setContentTitle(context.getString(R.string.backup_restoring))
            setShowWhen(false)
            setWhen(System.currentTimeMillis())
            setSmallIcon(R.drawable.ic_file_download)
            setColor(colors.theme().theme)
            setCategory(NotificationCompat.CATEGORY_PROGRESS)
            setPriority(NotificationCompat.PRIORITY_MIN)
            setProgress(0, 0, true)
            setOngoing(true)
        }
    }

    companion object {
        const val DEFAULT_CHANNEL_ID = "notifications_default"
        const val BACKUP_RESTORE_CHANNEL_ID = "notifications_backup_restore"
        /**
         * Android reads these values as alternating off and on durations in milliseconds: no wait,
         * 200 on, no wait, 200 on.
         */
        val VIBRATE_PATTERN = longArrayOf(0, 200, 0, 200)
    }

}
