/*
 * Shows a floating card at the top of the screen with a one-time code, its message, a time and a
 * sender name or photo looked up in the device contacts. showLay does all of its work in a post to
 * the main looper. It clears any earlier card with removeLay, inflates the layout, fills the
 * sender area through setData and wires the copy, close and swipe handlers. It then adds the card
 * to the WindowManager and schedules a slide-in. The card's state lives in the companion's static
 * fields, which removeLay resets to null after detaching the view; stopTimer cancels the pending
 * slide-in. Every contact lookup returns null when READ_CONTACTS is not granted, so the card then
 * shows the raw sender text and the placeholder icon.
 */
package messages.chatsms.freechatmsg

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.io.InputStream
import kotlin.math.abs

class ShowFloting {

    companion object {
        /**
         * Set by showLay and read by removeLay to detach the card; it is reset to null after each
         * removal, so a new showLay fetches it again.
         */
        @JvmField
        var windowManager: WindowManager? = null

        @JvmField
        var running = false
        @JvmField
        var handler: Handler? = null
        /**
         * Root of the inflated card; removeLay detaches it only when it is still attached to a
         * window.
         */
        @JvmField
        var overlay: View? = null
        /**
         * Window parameters for the current card, rebuilt on every showLay and cleared by
         * removeLay.
         */
        @JvmField
        var params: WindowManager.LayoutParams? = null
        /**
         * Posts to the main looper so it can be called from any thread, since views and
         * WindowManager calls belong on the main thread. Any exception inside the post removes the
         * partly built card.
         */
        fun showLay(mContext: Context, otp: String, message: String, time: String, numberKey: String) {
Handler(Looper.getMainLooper()).post {
            try {
// Runs first so an earlier card and its pending slide-in are dropped before the shared fields are
// overwritten.
removeLay()
    val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
            ?: return@post;

  overlay = inflater.inflate(R.layout.otp_message, null);
    val view = overlay ?: return@post;
 // Without this root view there is nothing to add or swipe, so the post ends quietly; return@post
 // leaves only the lambda.
 val mainLayout = view.findViewById<RelativeLayout>(R.id.main) ?:return@post;

        val txtName = view.findViewById<TextView>(R.id.txtName)
        val txtTime = view.findViewById<TextView>(R.id.txtTime)
        val txtOtp = view.findViewById<TextView>(R.id.txtOtp)
        val txtMsg = view.findViewById<TextView>(R.id.txtMsg)
        val btnCopy = view.findViewById<TextView>(R.id.btnCopy)
        val btnClose = view.findViewById<ImageView>(R.id.btnClose)
        val callerDp = view.findViewById<ImageView>(R.id.callerDP)
        val userIcon = view.findViewById<ImageView>(R.id.user)



               windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                        ?: return@post;

                    val metrics = DisplayMetrics()
                    windowManager?.defaultDisplay?.getMetrics(metrics)

                                    // Full width and content height. TYPE_APPLICATION_OVERLAY
                                    // draws above other apps. FLAG_NOT_FOCUSABLE leaves key input
                                    // with the window beneath, and FLAG_LAYOUT_IN_SCREEN places
                                    // the card against the whole screen rather than inside the
                                    // insets.
                                    params = WindowManager.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH  or
                                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE  or
                                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                                    PixelFormat.TRANSLUCENT
 )
                            // TOP gravity with x and y at 0 pins the card to the top edge, which
                            // is also the rest position the swipe handler snaps back to.
                            params!!.gravity = Gravity.TOP
                            params!!.windowAnimations = R.style.CallerEnterAnim

                            params!!.x = 0
                            params!!.y = 0

txtTime?.text = time
                        txtOtp?.text = otp
                        txtMsg?.text = message


setData(callerDp,userIcon,txtName,numberKey,mContext);
setSwipeListener(mainLayout)
                            // With a code, it is copied and confirmed in a toast; with an empty
                            // code only a "not found" toast appears. The card closes in both
                            // cases.
                            btnCopy?.setOnClickListener {
                                if (otp.isNotEmpty()) {
 copyToClipboard(mContext, otp)
                                    Toast.makeText(mContext, mContext.getString(R.string.otp_copied, otp), Toast.LENGTH_SHORT).show()
 } else {
                                    Toast.makeText(mContext, mContext.getString(R.string.no_otp_found), Toast.LENGTH_SHORT).show()
 }
    removeLay()
                                }
                                btnClose?.setOnClickListener {
 removeLay()
                                }

                                  // If the window cannot be added, for example without overlay
                                  // permission, the error is logged and no slide-in is scheduled.
                                  try {
           windowManager?.addView(mainLayout, params!!)
           } catch (e: Exception) {
               e.printStackTrace()
               return@post            }

                              // Kept in the shared field so stopTimer can cancel the slide-in if
                              // the card is removed within the 100 ms delay.
                              handler = Handler(Looper.getMainLooper())
  handler?.postDelayed({
                                    try {
                                        // Moves the card from 500 px above its place down to 0
                                        // over 500 ms, after a 100 ms delay.
                                        val slideDown = AnimatorSet()
                                        slideDown.playTogether(
                                            ObjectAnimator.ofFloat(mainLayout, "translationY", -500f, 0f)
 )
                                        slideDown.duration = 500
                                        slideDown.start()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
      }
 }, 100)

               } catch (e: Exception) {
                            e.printStackTrace()
                            removeLay()
                        }
            }
  }

        /**
         * dX and dY hold the offset between the view's position and the finger at touch-down.
         * Adding them to later raw positions keeps the grab point under the finger. The local
         * variables are captured by the listener, so they persist across events.
         */
        fun setSwipeListener(view: View) {
            var dX = 0f
            var dY = 0f
            var downRawX = 0f
            var downRawY = 0f
            val screenWidth = view.resources.displayMetrics.widthPixels.toFloat()

            view.setOnTouchListener { touchedView, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downRawX = event.rawX
                        downRawY = event.rawY
                        // Example: with view x 0 and finger rawX 300, dX is -300; when the finger
                        // reaches 350 the view moves to x 50.
                        dX = touchedView.x - event.rawX
                        dY = touchedView.y - event.rawY
                        true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val moveX = event.rawX - downRawX
                        val moveY = event.rawY - downRawY
                        // Follow the finger only for upward or mostly horizontal drags
                        if (moveY < 0 || abs(moveX) > abs(moveY)) {
                            // A zero duration moves the view at once. Mostly downward drags leave
                            // it in place.
                            touchedView.animate()
                                .x(event.rawX + dX)
                                .y(event.rawY + dY)
                                .setDuration(0)
                                .start()
                        }
                        // Moves are consumed even when ignored, so the gesture keeps reaching
                        // ACTION_UP.
                        true
                    }
                    MotionEvent.ACTION_UP -> {
                                        val upRawX = event.rawX
                        val upRawY = event.rawY
                        val swipeX = upRawX - downRawX
                        val swipeY = upRawY - downRawY

 // Dismisses on a horizontal travel over 150 px either way or an upward travel over 150 px.
 // Example: swipeX 200 and swipeY -50 slide it off to the right. swipeX 100 and swipeY -300 is
 // mostly upward, so x stays and y goes to -500.
 if (abs(swipeX) > 150 || swipeY < -150) {
                            val targetX = if (swipeX > 0) screenWidth else -screenWidth
                            // The upward exit is chosen only when the vertical travel beats the
                            // horizontal. For swipeX -200 and swipeY -400 it goes up rather than
                            // left.
                            val targetY = if (swipeY < -150 && abs(swipeY) > abs(swipeX)) -500f else touchedView.y

                            touchedView.animate()
 .x(if (swipeY < -150 && abs(swipeY) > abs(swipeX)) touchedView.x else targetX)
                                .y(targetY)
 .alpha(0f)
                                .setDuration(300)
     .setListener(object : AnimatorListenerAdapter() {
                                    // Removal waits for the fade so the card visibly leaves before
                                    // it is detached.
                                    override fun onAnimationEnd(animation: Animator) {
        removeLay()
                                    }
                                })
                                .start()
          } else {
                            // Short swipes and downward drags return the card to its pinned
                            // position over 200 ms.
                            touchedView.animate()
                                .x(0f)
                                .y(0f)
                                .setDuration(200)
                                .start()
                        }
 true
                    }
 else -> false
                }
            }
        }

        /**
         * Cancels the slide-in first. The attachment check keeps removeView away from a view that
         * is not in the window. Fields are cleared either way, so a repeated call only nulls them
         * again.
         */
        fun removeLay() {
            try {
       stopTimer();

                if (overlay != null && windowManager != null && overlay!!.isAttachedToWindow) {
   windowManager?.removeView(overlay)
                }
                overlay = null;
           windowManager = null;
                params = null
            } catch (e: Exception) {
                e.printStackTrace()
  }
        }

        fun copyToClipboard(context: Context, text: String) {
            try {
   // When the clipboard service is unavailable nothing is copied, but the caller still shows its
   // toast.
   val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val clip = ClipData.newPlainText("OTP", text)
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Accepts any number of leading '+' followed by 10 to 13 digits only. Example:
         * "+1234567890" matches, while "12345" or a number with spaces or dashes does not and is
         * treated as a name by setData.
         */
        fun isPhoneNumber(numberKey: String): Boolean {
            return numberKey.matches("^[+]*[0-9]{10,13}$".toRegex())
        }

        /**
         * Matches the number to a contact id through PhoneLookup, then opens that contact's photo.
         * inSampleSize 2 halves each side, so a 400x400 photo decodes to 200x200. It returns null
         * when the permission is missing, nothing matches, there is no photo, or an error occurs.
         */
        fun getContactPhoto(number: String, context: Context): Bitmap? {
            return try {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    return null
                }

                // The number is encoded because it becomes a path segment, where characters such
                // as '+' must survive.
                val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
                val projection = arrayOf(ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.PHOTO_URI)
                val cursor = context.contentResolver.query(uri, projection, null, null, null) ?: return null

                cursor.use {
                    if (it.moveToFirst()) {
                        val idColumn = it.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID)
                        val contactId = it.getLong(idColumn)
                        val contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)
                        val photoStream: InputStream? = ContactsContract.Contacts.openContactPhotoInputStream(
                            context.contentResolver,
                            contactUri
                        )
                        photoStream?.let { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = 2 }) }
                    } else {
                        null
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Sorts the sender into three cases. A phone-like key shows the contact name or the raw
         * number. Any other key is shown as is and looked up by exact display name only to find a
         * photo. An empty key shows the unknown label. Exactly one of the photo and placeholder
         * views is left visible, and errors fall back to the placeholder.
         */
        fun setData(image: ImageView?, noImage: ImageView?, txtName: TextView?, numberKey: String, context: Context) {
            try {
                if (numberKey.isNotEmpty()) {
                    if (isPhoneNumber(numberKey)) {
                        val contactName = getContactNameFromNumber(context, numberKey)
                        txtName?.text = contactName ?: numberKey
                        val contactImage = getContactPhoto(numberKey, context)
                        if (contactImage != null) {
                            image?.visibility = ImageView.VISIBLE
                            image?.setImageBitmap(contactImage)
                            noImage?.visibility = ImageView.GONE
                        } else {
                            image?.visibility = ImageView.GONE
                            noImage?.visibility = ImageView.VISIBLE
                        }
                    } else {
                        txtName?.text = numberKey
                        val number = getPhoneNumberFromName(context, numberKey)
                        val contactImage = if (number != null) getContactPhoto(number, context) else null
                        if (contactImage != null) {
                            image?.visibility = ImageView.VISIBLE
                            image?.setImageBitmap(contactImage)
                            noImage?.visibility = ImageView.GONE
                        } else {
                            image?.visibility = ImageView.GONE
                            noImage?.visibility = ImageView.VISIBLE
                        }
                    }
                } else {
                    txtName?.text = context.getString(R.string.unknown)
                    image?.visibility = ImageView.GONE
                    noImage?.visibility = ImageView.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                txtName?.text = context.getString(R.string.unknown)
                image?.visibility = ImageView.GONE
                noImage?.visibility = ImageView.VISIBLE
            }
        }

        /**
         * Matches DISPLAY_NAME exactly through a bound argument, so the name needs no escaping.
         * With no sort order, when several rows share a name the first one the provider returns
         * wins.
         */
        fun getPhoneNumberFromName(context: Context, name: String): String? {
            try {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    return null
                }

                val uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val selection = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " = ?"
                val selectionArgs = arrayOf(name)

                val cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null) ?: return null

                cursor.use {
                    if (it.moveToFirst()) {
                        val numberColumn = it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        return it.getString(numberColumn)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * The index check guards against a missing column, which makes the result null rather than
         * an exception.
         */
        fun getContactNameFromNumber(context: Context, phoneNumber: String): String? {
            return try {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    return null
                }

                val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber))
                val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME)
                val cursor = context.contentResolver.query(uri, projection, null, null, null) ?: return null

                cursor.use {
                    if (it.moveToFirst()) {
                        val columnIndex = it.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)
                        if (columnIndex != -1) {
                            it.getString(columnIndex)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Removing callbacks with a null token drops every pending runnable on this handler, which
         * here is the delayed slide-in.
         */
        fun stopTimer() {
            running = false
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }
    }
}
