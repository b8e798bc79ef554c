/*
 * Turns the phone's call-state broadcasts into a single report per finished call, and hands that
 * report to an after-call screen or a notification. onReceive records each RINGING or OFFHOOK
 * change in the companion object's shared fields. On IDLE it sorts the call into missed, incoming
 * or outgoing and passes the number, start time and end time to setDetail or setDetail2. It then
 * resets the fields for the next call. setDetail and setDetail2 check the app's preferences and
 * the shownBySettings filter before starting ActivityCE, either after a delay or through a
 * full-screen notification. On MIUI a tiny transparent overlay view is added before setDetail
 * runs, and setDetail removes it again.
 */
package messages.chatsms.freechatmsg.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.provider.CallLog
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.View
import android.view.WindowManager

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import messages.chatsms.freechatmsg.ActivityLink
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.ShowFloting
import messages.chatsms.freechatmsg.activity.ActivityCE
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.activity.ActivityCallerSetting
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils
import messages.chatsms.freechatmsg.data.util.tryOrNull

/**
 * Handles only the outgoing-call and phone-state-changed actions. Because the receiver keeps
 * nothing in instance fields, each broadcast sees the call's progress only through the companion
 * object.
 */
class CallReceiver : BroadcastReceiver() {

    /**
     * Works as a small state machine driven by EXTRA_STATE. RINGING and OFFHOOK only record what
     * happened so far, and IDLE reports the call and clears the per-call fields. A typical
     * incoming call arrives as RINGING, then OFFHOOK, then IDLE. An outgoing call arrives as
     * NEW_OUTGOING_CALL, then OFFHOOK, then IDLE.
     */
    override fun onReceive(context: Context, intent: Intent) {
        try {
            // Without READ_PHONE_STATE the whole broadcast is ignored, so no state is recorded and
            // no call is reported.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // An outgoing call's own broadcast comes before its phone-state ones and carries its number.
                if (Intent.ACTION_NEW_OUTGOING_CALL == intent.action) {
                    // A missing extra is stored as an empty string, so the isEmpty check below can
                    // still pick up the incoming-number extra.
                    val number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER)
                    outgoingSavedNumber = number ?: ""
                }
                // Otherwise only phone-state changes are handled; any other action is ignored.
                if (TelephonyManager.ACTION_PHONE_STATE_CHANGED == intent.action) {
                    // Holds one of the EXTRA_STATE_* strings, or null. A null state matches none
                    // of the three branches below, so only the listener is re-registered.
                    val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
                    // The incoming-number extra is only used when no number is saved yet. The
                    // saved number is cleared once a call is reported, so it is this call's number
                    // unless the listener below overwrites it.
                    if (outgoingSavedNumber.isEmpty()){
                        val lastCallNumber =
                            intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
                        outgoingSavedNumber = lastCallNumber ?: ""
                    }
                    PrefUtil.getInstance(context)
                    PrefUtils.getInstance(context)

                    val telephonyManager =
                        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    // When the telephony service is unavailable, the state tracking and the IDLE
                    // report below are both skipped.
                    if (telephonyManager != null) {
                        // Only one listener from this receiver is kept registered at a time. The
                        // previous listener is detached before the new one replaces it in the
                        // companion field.
                        if (phoneStateListener != null)
                            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)

                        // The listener only copies a non-empty number into Util.phoneNumber and
                        // outgoingSavedNumber. Every branch of the when does the same thing, so
                        // the state value does not change its effect. Empty or null numbers leave
                        // the saved number as it was.
                        phoneStateListener = object : PhoneStateListener() {
                            override fun onCallStateChanged(telState: Int, incomingNumber: String?) {
                                if (incomingNumber != null && incomingNumber.isNotEmpty()) {
                                    Util.phoneNumber = incomingNumber
                                }
                                when (telState) {
                                    TelephonyManager.CALL_STATE_IDLE -> {
                                        if (incomingNumber != null && incomingNumber.isNotEmpty()) outgoingSavedNumber =
                                            incomingNumber
                                    }
                                    TelephonyManager.CALL_STATE_OFFHOOK -> {
                                        if (incomingNumber != null && incomingNumber.isNotEmpty()) outgoingSavedNumber =
                                            incomingNumber
                                    }
                                    TelephonyManager.CALL_STATE_RINGING -> {
                                        if (incomingNumber != null && incomingNumber.isNotEmpty()) outgoingSavedNumber =
                                            incomingNumber
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
                        // IDLE closes the call. Example: RINGING at t=1000, OFFHOOK, then IDLE at
                        // t=61000 gives "Incoming Call" from 1000 to 61000. RINGING followed
                        // straight by IDLE leaves isIncomingCall false and gives "Missed Call".
                        // OFFHOOK at t=5000 without a ring, then IDLE, gives "Outgoing Call" from
                        // 5000 to the current time.
                        if (TelephonyManager.EXTRA_STATE_IDLE == state) {
                            PrefUtil.getInstance(context)
                            // Rang but never went off-hook. RINGING cleared isIncomingCall, and
                            // only OFFHOOK after a ring sets it again.
                            if (!isIncomingCall && isRinging) {
                                // On MIUI a 50x50 transparent overlay window is added before the
                                // after-call screen is started. setDetail removes it once the
                                // screen is launched or the notification path is taken.
                                if (Util.isMIUI()) {
                                    // Small transparent overlay view, removed again once the call details are shown
                                    val overlayView = View(context)
                                    val wm =
                                        context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                                    // Without overlay permission the view is never attached.
                                    // setDetail then skips removal because isAttachedToWindow is
                                    // false.
                                    if (Settings.canDrawOverlays(context)) {
                                        // The overlay is not focusable and is flagged to keep the
                                        // screen on and to show over the lock screen. The params
                                        // are kept in the shared widowParams field and rebuilt on
                                        // each report.
                                        widowParams = WindowManager.LayoutParams(
                                            50,
                                            50,
                                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                                            PixelFormat.TRANSLUCENT
                                        )
                                        overlayView.setBackgroundColor(Color.TRANSPARENT)
                                        try {
                                            // Adding a view that already has a window token would
                                            // fail, so it is added only while it has none. Any
                                            // failure to add is caught here so the report below
                                            // still runs.
                                            if (overlayView.windowToken == null) {
                                                if (widowParams != null){
                                                    wm?.addView(overlayView, widowParams)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    // A missed call has no talk time, so the ring time is passed
                                    // as both start and end.
                                    setDetail(
                                        wm, overlayView, context,
                                        outgoingSavedNumber,
                                        callStartTime,
                                        callStartTime, "Missed Call"
                                    )
                                } else {
                                    setDetail2(
                                        context,
                                        outgoingSavedNumber,
                                        callStartTime,
                                        callStartTime, "Missed Call"
                                    )
                                }
                            } else if (isIncomingCall && isRinging) {
                                // Answered after ringing. callStartTime is the ring time, so the
                                // reported span includes the ringing.
                                if (Util.isMIUI()) {
                                    val overlayView = View(context)
                                    val wm =
                                        context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                                    if (Settings.canDrawOverlays(context)) {
                                        widowParams = WindowManager.LayoutParams(
                                            50,
                                            50,
                                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                                            PixelFormat.TRANSLUCENT
                                        )
                                        overlayView.setBackgroundColor(Color.TRANSPARENT)
                                        try {
                                            if (overlayView.windowToken == null) {
                                                if (widowParams != null){
                                                    wm?.addView(overlayView, widowParams)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    // The end time is taken now, at IDLE. The difference from
                                    // callStartTime is the whole call in milliseconds.
                                    setDetail(
                                        wm, overlayView, context,
                                        outgoingSavedNumber,
                                        callStartTime, System.currentTimeMillis(),
                                        "Incoming Call"
                                    )
                                } else {
                                    setDetail2(
                                        context,
                                        outgoingSavedNumber,
                                        callStartTime, System.currentTimeMillis(),
                                        "Incoming Call"
                                    )
                                }
                            } else {
                                // Also reached by an IDLE with no RINGING since the last reset. In
                                // that case callStartTime is 0 unless an OFFHOOK set it.
                                if (Util.isMIUI()) {
                                    val overlayView = View(context)
                                    val wm =
                                        context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                                    if (Settings.canDrawOverlays(context)) {
                                        widowParams = WindowManager.LayoutParams(
                                            50,
                                            50,
                                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                                            PixelFormat.TRANSLUCENT
                                        )
                                        overlayView.setBackgroundColor(Color.TRANSPARENT)
                                        try {
                                            if (overlayView.windowToken == null) {
                                                if (widowParams != null){
                                                    wm?.addView(overlayView, widowParams)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    setDetail(
                                        wm, overlayView, context,
                                        outgoingSavedNumber,
                                        callStartTime, System.currentTimeMillis(),
                                        "Outgoing Call"
                                    )
                                } else {
                                    setDetail2(
                                        context,
                                        outgoingSavedNumber,
                                        callStartTime, System.currentTimeMillis(),
                                        "Outgoing Call"
                                    )
                                }
                            }
                            // These per-call fields are cleared only after the report is handed
                            // off. The next RINGING or OFFHOOK starts a fresh call. isIncomingCall
                            // and isOutgoingCall are not cleared here. The next RINGING or OFFHOOK
                            // rewrites them.
                            callStartTime = 0
                            isRinging = false
                            outgoingSavedNumber = ""
                        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK == state) {
                            // OFFHOOK with no ring before it is treated as an outgoing call, and
                            // its start time is taken now. After a ring it marks the call as
                            // answered and keeps the ring time as the start.
                            if (!isRinging) {
                                callStartTime = System.currentTimeMillis()
                                isOutgoingCall = true
                                isIncomingCall = false
                            } else {
                                isIncomingCall = true
                                isOutgoingCall = false
                            }
                        } else if (TelephonyManager.EXTRA_STATE_RINGING == state) {
                            // The ring time becomes the start time for both missed and answered
                            // calls. Both flags are cleared so the IDLE branch can tell whether
                            // OFFHOOK followed.
                            callStartTime = System.currentTimeMillis()
                            isRinging = true
                            isOutgoingCall = false
                            isIncomingCall = false
                        }

                    }
                }
            }
        } catch (e: Exception) {
            // Any exception in handling is caught and printed, so a failing broadcast is dropped
            // without a report.
            e.printStackTrace()
        }
    }

    /**
     * Reports a finished call, either by launching ActivityCE after a delay or by posting a
     * notification. It also removes the MIUI helper view once it is no longer needed. wm and
     * overlayView may be null or unattached.
     */
    fun setDetail(
        wm: WindowManager?, overlayView: View?, context: Context,
        number: String, callStartTime: Long,
        callEndTime: Long,
        callType: String,
    ) {
        PrefUtil.getInstance(context)
        // When the call service preference is "off", only ActivityLink may be opened. It needs
        // "callServicesLink" not set to "off" and overlay permission. The after-call screen is not
        // shown.
        if (PrefUtil.getString("callServices", "on") == "off") {
            if (PrefUtil.getString("callServicesLink", "on") != "off") {
                val linkIntent = Intent(context, ActivityLink::class.java)
                linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (Settings.canDrawOverlays(context)){
                    context.startActivity(linkIntent)
                }
            }
        } else if (shownBySettings(context, callType, number)) {
            // The times are passed as decimal strings of milliseconds, not as longs. For example,
            // 61000 becomes "61000".
            val startTime = callStartTime.toString()
            val endTime = callEndTime.toString()

            val intent = Intent(context, ActivityCE::class.java)
            intent.putExtra("mobile_number", number)
            intent.putExtra("start_time", startTime)
            intent.putExtra("end_time", endTime)
            intent.putExtra("call_type", callType)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // With overlay permission the screen is started directly after the delay in
            // "callServicesShow". That value is read as milliseconds: "2500" waits 2.5 s, and a
            // non-numeric value falls back to 1000.
            if (Settings.canDrawOverlays(context)) {
                val mHandler = Handler(context.mainLooper)
                mHandler.postDelayed(
                    {
                        try {
                            // The flags set earlier are replaced. SINGLE_TOP is added so an
                            // ActivityCE already on top receives the intent instead of a new copy.
                            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            context.startActivity(intent)
                            // The MIUI overlay is removed only after startActivity, so it stays in
                            // place while the screen is being launched.
                            if (overlayView != null && overlayView.isAttachedToWindow && wm != null) {
                                wm.removeView(overlayView)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    },
                    PrefUtil.getString("callServicesShow", "1000").toLongOrNull() ?: 1000L
                )
            } else {
                // On the notification path nothing is launched directly, so the overlay is removed
                // at once.
                if (overlayView != null && overlayView.isAttachedToWindow && wm != null) {
                    wm.removeView(overlayView)
                }
                // Without notification permission, and without overlay permission, the call is not
                // reported at all.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The request code is the current time reduced below Int.MAX_VALUE so it fits
                    // in an Int. For example, Int.MAX_VALUE + 5 becomes 5. The varying code gives
                    // each report its own PendingIntent for ActivityCE.
                    val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getActivity(
                            context,
                            (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
                            intent,
                            PendingIntent.FLAG_IMMUTABLE or 2
                        )
                    } else {
                        PendingIntent.getActivity(
                            context,
                            (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }

                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    // The same channel id is created on every report. Creating a channel that
                    // already exists reuses it rather than adding another.
                    val channelId = "MessageCallDetail"
                    val notificationChannel =
                        NotificationChannel(channelId, "Caller Detail", NotificationManager.IMPORTANCE_HIGH)
                    notificationChannel.description = "Notifications."
                    notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    notificationChannel.enableVibration(true)
                    notificationChannel.setShowBadge(false)
                    notificationManager.createNotificationChannel(notificationChannel)

                    // The notification carries the ActivityCE intent as both its tap action and
                    // its full-screen intent, with high priority and no sound.
                    val builder = NotificationCompat.Builder(context, channelId)
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(context.getString(R.string.see_call_information))
                        .setCategory(Notification.CATEGORY_CALL)
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSound(null)
                        .setAutoCancel(true)
                        .setFullScreenIntent(pendingIntent, true)
                        .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    // A fixed notification id is used, and setDetail2 uses the same one. A newer
                    // report replaces an older one still showing.
                    notificationManager.notify(5005, builder.build())
                }
            }
        }
    }

    /**
     * Whether the settings let this call bring up the after-call screen: the caller settings (ActivityCallerSetting)
     * for its type (an outgoing call the call log holds without talk time was not answered) and for a number that is
     * no contact, and the paid tier's after-call switch (CALLENDSHOW).
     */
    private fun shownBySettings(context: Context, callType: String, number: String): Boolean {
        // Picks the preference key for the call kind. Missed calls map to MISSED. Outgoing calls
        // are checked against the call log. All other calls, including incoming ones, map to
        // COMPLETE.
        val type = when {
            callType == "Missed Call" -> ActivityCallerSetting.MISSED
            // Reads only the newest outgoing entry in the call log. A duration of 0 means the call
            // was not answered. An empty log, a failed query, or any result other than true falls
            // through to COMPLETE.
            callType == "Outgoing Call" && tryOrNull(false) {
                context.contentResolver.query(CallLog.Calls.CONTENT_URI, arrayOf(CallLog.Calls.DURATION), "${CallLog.Calls.TYPE} = ?",
                    arrayOf("${CallLog.Calls.OUTGOING_TYPE}"), "${CallLog.Calls.DATE} DESC")?.use { it.moveToFirst() && it.getLong(0) == 0L }
            } == true -> ActivityCallerSetting.NO_ANSWER
            else -> ActivityCallerSetting.COMPLETE
        }
        // All three checks must pass. Example: for a number with no contact name and UNKNOWN set
        // to false, the result is false whatever the type preference says. Every preference
        // defaults to true when unset.
        return PrefUtil.getBoolean(type, true) &&
            (PrefUtil.getBoolean(ActivityCallerSetting.UNKNOWN, true) || ShowFloting.getContactNameFromNumber(context, number) != null) &&
            (PrefUtils.getString("isLoadAdsPref", "1") == "1" || PrefUtil.getBoolean("CALLENDSHOW", true))
    }

    /**
     * Same flow as setDetail, minus the overlay handling. It is used off MIUI, where no helper
     * view is added. The same preferences, delay, filter and notification apply.
     */
    fun setDetail2(
        context: Context,
        number: String, callStartTime: Long,
        callEndTime: Long, callType: String,
    ) {
        PrefUtil.getInstance(context)
        if (PrefUtil.getString("callServices", "on") == "off") {
            if (PrefUtil.getString("callServicesLink", "on") != "off") {
                val linkIntent = Intent(context, ActivityLink::class.java)
                linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (Settings.canDrawOverlays(context)){
                    context.startActivity(linkIntent)
                }
            }
        } else if (shownBySettings(context, callType, number)) {
            val startTime = callStartTime.toString()
            val endTime = callEndTime.toString()

            val intent = Intent(context, ActivityCE::class.java)
            intent.putExtra("mobile_number", number)
            intent.putExtra("start_time", startTime)
            intent.putExtra("end_time", endTime)
            intent.putExtra("call_type", callType)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Same delayed launch as in setDetail, using the "callServicesShow" delay with its
            // 1000 ms fallback.
            if (Settings.canDrawOverlays(context)) {
                val mHandler = Handler(context.mainLooper)
                mHandler.postDelayed(
                    {
                        try {
                            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    },
                    PrefUtil.getString("callServicesShow", "1000").toLongOrNull() ?: 1000L,

                    )
            } else {
                // With neither overlay nor notification permission, this path also reports
                // nothing.
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getActivity(
                            context,
                            (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
                            intent,
                            PendingIntent.FLAG_IMMUTABLE or 2
                        )
                    } else {
                        PendingIntent.getActivity(
                            context,
                            (System.currentTimeMillis() % Int.MAX_VALUE).toInt(),
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }

                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    val channelId = "MessageCallDetail"
                    val notificationChannel =
                        NotificationChannel(channelId, "Caller Detail", NotificationManager.IMPORTANCE_HIGH)
                    notificationChannel.description = "Notifications."
                    notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    notificationChannel.enableVibration(true)
                    notificationChannel.setShowBadge(false)
                    notificationManager.createNotificationChannel(notificationChannel)

                    val builder = NotificationCompat.Builder(context, channelId)
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(context.getString(R.string.see_call_information))
                        .setCategory(Notification.CATEGORY_CALL)
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSound(null)
                        .setAutoCancel(true)
                        .setFullScreenIntent(pendingIntent, true)
                        .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    notificationManager.notify(5005, builder.build())
                }
            }
        }
    }

    /**
     * Call progress is kept here rather than in the receiver, so it carries over from one
     * broadcast to the next for as long as the process lives. onReceive writes these fields, and
     * the listener also writes outgoingSavedNumber.
     */
    companion object {
        /**
         * Set by OFFHOOK; none of the code here reads it.
         */
        var isOutgoingCall = false
        /**
         * True only when OFFHOOK follows a ring. The IDLE branch uses it to tell answered calls
         * from missed ones.
         */
        var isIncomingCall = false
        /**
         * Set by RINGING and cleared after each IDLE report. It separates calls that rang from
         * outgoing ones.
         */
        var isRinging = false
        /**
         * Epoch milliseconds of the ring or of an unrung OFFHOOK. It is 0 after a report until the
         * next call begins.
         */
        private var callStartTime: Long = 0
        /**
         * Number reported for the current call. It is emptied after each report so the next
         * phone-state broadcast can fill it from its extra.
         */
        var outgoingSavedNumber: String = ""
        /**
         * Kept so the next broadcast can detach it before registering its replacement.
         */
        private var phoneStateListener: PhoneStateListener? = null
        /**
         * Layout for the MIUI helper overlay. It is rebuilt each time an IDLE report adds the
         * view.
         */
        var widowParams: WindowManager.LayoutParams? = null
    }
}
