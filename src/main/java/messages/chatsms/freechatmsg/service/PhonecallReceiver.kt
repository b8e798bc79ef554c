/*
 * Turns the platform's call broadcasts into end-of-call callbacks for a subclass: missed, answered
 * incoming, or outgoing. onReceive follows the state sequence RINGING, OFFHOOK, IDLE through
 * companion fields shared by all receiver instances, so each broadcast depends on flags left by
 * earlier ones. On IDLE it picks the case from isRinging and isIncomingCall. On MIUI it first
 * tries to attach a 50x50 transparent overlay and passes the window manager and view to the
 * callbacks without the 2 suffix; on other devices it calls the 2 variants. Each phone-state
 * broadcast also re-registers a PhoneStateListener that keeps the saved number and
 * Util.phoneNumber current.
 */
package messages.chatsms.freechatmsg.service

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.SystemClock
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY

import androidx.core.content.ContextCompat

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils

abstract class PhonecallReceiver : BroadcastReceiver() {

  companion object {
    /**
     * Kept in the companion so a later broadcast, handled by a new receiver instance, can
     * unregister the previous listener before registering its own.
     */
    private var phoneStateListener: PhoneStateListener? = null
    @SuppressLint("StaticFieldLeak")
    var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    /**
     * Number of the current call, taken from the outgoing-call extra, the incoming-number extra or
     * the listener, and cleared on IDLE; an empty string means unknown.
     */
    var outgoingSavedNumber = ""
    var widowParams: WindowManager.LayoutParams? = null
    /**
     * Wall-clock milliseconds of RINGING, or of an OFFHOOK with no ringing before it; it is 0
     * after the IDLE reset.
     */
    private var callStartTime: Long = 0
    /**
     * Set on an OFFHOOK that follows RINGING, meaning the call was answered; cleared by RINGING
     * and by an OFFHOOK with no ringing.
     */
    var isIncomingCall = false
    var isRinging = false
    var isOutgoingCall = false
  }

  override fun onReceive(context: Context, intent: Intent) {
    try {
      // Without READ_PHONE_STATE nothing is tracked and no callback fires.
      if (ContextCompat.checkSelfPermission(
          context,
          Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED
      ) {
        // Outgoing call: its own broadcast comes before its phone-state ones and carries its number
        if (Intent.ACTION_NEW_OUTGOING_CALL == intent.action) {
          outgoingSavedNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER) ?: ""
        }
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED == intent.action) {
          val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
          // The extra is used only when the number is still empty, so a number saved from the
          // outgoing-call broadcast takes priority.
          if (outgoingSavedNumber.isEmpty()) {
            val incomingNumber =
              intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
            outgoingSavedNumber = incomingNumber ?: ""
          }

          PrefUtil.getInstance(context)
          PrefUtils.getInstance(context)

          val mTelephonyManager: TelephonyManager? =
            context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
          if (mTelephonyManager != null) {
            // Unregisters the earlier listener so that only one listener writes the saved number
            // at a time.
            if (phoneStateListener != null) {
              mTelephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
            }
            phoneStateListener = object : PhoneStateListener() {
              override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                // Here state is the listener's int call state, not the string state of the
                // broadcast. Every branch below does the same thing: a non-empty number overwrites
                // outgoingSavedNumber.
                if (incomingNumber?.isNotEmpty() == true) {
                  Util.phoneNumber = incomingNumber
                }
                when (state) {

                  // Incoming call
                  TelephonyManager.CALL_STATE_RINGING      -> {
                    if (incomingNumber?.isNotEmpty() == true) {
                      outgoingSavedNumber = incomingNumber
                    }
                  }

                  // Outgoing call
                  TelephonyManager.CALL_STATE_OFFHOOK      -> {
                    if (incomingNumber?.isNotEmpty() == true) {
                      outgoingSavedNumber = incomingNumber
                    }
                  }

                  // Idle
                  TelephonyManager.CALL_STATE_IDLE         -> {
                    if (incomingNumber?.isNotEmpty() == true) {
                      outgoingSavedNumber = incomingNumber
                    }
                  }
                }
              }
            }

            mTelephonyManager!!.listen(
              phoneStateListener,
              PhoneStateListener.LISTEN_CALL_STATE
            )

            // Example: RINGING then IDLE is a missed call. RINGING, OFFHOOK, IDLE sets
            // isIncomingCall and ends as an incoming call. OFFHOOK without ringing, then IDLE,
            // reaches the final else branch as an outgoing call.
            if (TelephonyManager.EXTRA_STATE_IDLE == state) {

              PrefUtil.getInstance(context)

              // Rang but was never answered.
              if (!isIncomingCall && isRinging) {
                if (Util.isMIUI()) {
                  val overlayView = View(context)
                  val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                  // The overlay is added only if overlay permission is granted. Without it, the
                  // callback still receives the window manager and an unattached view.
                  if (Settings.canDrawOverlays(context)) {
                    /**
                     * IMP CHECK TO CREATE TINY OVERLAY
                     */
                    widowParams = LayoutParams(
                      50,
                      50, TYPE_APPLICATION_OVERLAY,
                      LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_KEEP_SCREEN_ON or LayoutParams.FLAG_SHOW_WHEN_LOCKED or LayoutParams.FLAG_DISMISS_KEYGUARD,
                      PixelFormat.TRANSLUCENT
                    )
                    overlayView.setBackgroundColor(Color.TRANSPARENT)
                    try {
                      // A freshly built View has no window token, so this check passes here. If
                      // addView throws, the exception is caught and the callback below still runs.
                      if (overlayView.windowToken == null) {
                        if (widowParams != null && mWindowManager != null) {
                          mWindowManager.addView(overlayView, widowParams)
                        }
                      }
                    } catch (e: Exception) {
                      e.printStackTrace()
                    }
                  }
                  // A missed call has no end time. Start is the RINGING time.
                  onMissedCall(mWindowManager, overlayView, context, outgoingSavedNumber, callStartTime)
                } else {
                  onMissedCall2(context, outgoingSavedNumber, callStartTime)
                }
              } else if (isIncomingCall && isRinging) {
                if (Util.isMIUI()) {
                  val overlayView = View(context)
                  val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                  if (Settings.canDrawOverlays(context)) {
                    /**
                     * IMP CHECK TO CREATE TINY OVERLAY
                     */
                    widowParams = LayoutParams(
                      50,
                      50, TYPE_APPLICATION_OVERLAY,
                      LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_KEEP_SCREEN_ON or LayoutParams.FLAG_SHOW_WHEN_LOCKED or LayoutParams.FLAG_DISMISS_KEYGUARD,
                      PixelFormat.TRANSLUCENT
                    )
                    overlayView.setBackgroundColor(Color.TRANSPARENT)
                    try {
                      if (overlayView.windowToken == null) {
                        if (widowParams != null && mWindowManager != null) {
                          mWindowManager.addView(overlayView, widowParams)
                        }
                      }
                    } catch (e: Exception) {
                      e.printStackTrace()
                    }
                  }
                  onIncomingCallEnded(
                    mWindowManager,
                    overlayView,
                    context, outgoingSavedNumber,
                    callStartTime,
                    System.currentTimeMillis()
                  )
                } else {
                  onIncomingCallEnded2(
                    context, outgoingSavedNumber,
                    callStartTime,
                    System.currentTimeMillis()
                  )
                }
              } else {

                // Reached whenever isRinging is false, including an IDLE with no OFFHOOK before
                // it. In that case callStartTime is still 0 from the last reset.
                if (Util.isMIUI()) {
                  val overlayView = View(context)
                  val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                  // This code handles outgoing calls:
                  if (Settings.canDrawOverlays(context)) {
                    /**
                     * IMP CHECK TO CREATE TINY OVERLAY
                     */
                    widowParams = LayoutParams(
                      50,
                      50, TYPE_APPLICATION_OVERLAY,
                      LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_KEEP_SCREEN_ON or LayoutParams.FLAG_SHOW_WHEN_LOCKED or LayoutParams.FLAG_DISMISS_KEYGUARD,
                      PixelFormat.TRANSLUCENT
                    )
                    overlayView.setBackgroundColor(Color.TRANSPARENT)
                    try {
                      if (overlayView.windowToken == null) {
                        if (widowParams != null && mWindowManager != null) {
                          mWindowManager.addView(overlayView, widowParams)
                        }
                      }
                    } catch (e: Exception) {
                      e.printStackTrace()
                    }
                  }
                  onOutgoingCallEnded(
                    mWindowManager,
                    overlayView,
                    context, outgoingSavedNumber,
                    callStartTime,
                    System.currentTimeMillis()
                  )
                } else {
                  onOutgoingCallEnded2(
                    context, outgoingSavedNumber,
                    callStartTime,
                    System.currentTimeMillis()
                  )
                }
              }
              // Reset after every IDLE so the next call takes its start value, ring flag and number
              // from its own broadcasts.
              callStartTime = 0
              // isIncomingCall is not reset here. The next RINGING, or an OFFHOOK without ringing,
              // overwrites it before it is read again.
              isRinging = false
              outgoingSavedNumber = ""
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK == state) {
              // Transition of ringing->offhook are pickups of incoming calls.
              if (!isRinging) {
                // An OFFHOOK with no ringing before it is treated as an outgoing call that starts
                // now.
                callStartTime = System.currentTimeMillis()
                isOutgoingCall = true
                isIncomingCall = false
              } else {
                isIncomingCall = true
                isOutgoingCall = false
              }
            } else if (TelephonyManager.EXTRA_STATE_RINGING == state) {
              // Starts a new incoming sequence and clears both direction flags, so leftovers from
              // the previous call cannot choose the branch at IDLE.
              callStartTime = System.currentTimeMillis()
              isRinging = true
              isOutgoingCall = false
              isIncomingCall = false
            }
          }
        }
      }
    } catch (e: Exception) {
      // Any exception ends handling of this broadcast silently. Flags updated before the failure
      // keep their new values.
      e.printStackTrace()
    }
  }

  abstract fun onIncomingCallStarted(
    context: Context,
    number: String?,
    start: Long
  )

  abstract fun onOutgoingCallStarted(
    context: Context,
    number: String?,
    start: Long
  )

  /**
   * Used on MIUI. overlayView may already be attached as an overlay, and removing it is left to the
   * implementation.
   */
  abstract fun onIncomingCallEnded(
    mWindowManager: WindowManager?,
    overlayView: View?,
    context: Context,
    number: String?,
    start: Long,
    end: Long
  )

  /**
   * Non-MIUI counterpart of onIncomingCallEnded, called without a window manager or overlay view.
   */
  abstract fun onIncomingCallEnded2(
    context: Context,
    number: String?,
    start: Long,
    end: Long
  )

  /**
   * MIUI variant for outgoing calls. As with onIncomingCallEnded, overlayView may already be
   * attached, and removing it is up to the implementation.
   */
  abstract fun onOutgoingCallEnded(
    mWindowManager: WindowManager?,
    overlayView: View?,
    context: Context,
    number: String?,
    start: Long,
    end: Long
  )

  /**
   * Non-MIUI counterpart of onOutgoingCallEnded.
   */
  abstract fun onOutgoingCallEnded2(
    context: Context,
    number: String?,
    start: Long,
    end: Long
  )

  /**
   * MIUI variant for missed calls. It receives only the RINGING start time and an overlay view
   * that may already be attached.
   */
  abstract fun onMissedCall(
    mWindowManager: WindowManager?,
    overlayView: View?,
    context: Context,
    number: String?,
    start: Long
  )

  /**
   * Non-MIUI counterpart of onMissedCall.
   */
  abstract fun onMissedCall2(
    context: Context,
    number: String?,
    start: Long
  )

}
