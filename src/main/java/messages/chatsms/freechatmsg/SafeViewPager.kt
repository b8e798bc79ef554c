/*
 * A ViewPager that catches IllegalArgumentException during touch handling instead of letting it
 * crash the app.
 */
package messages.chatsms.freechatmsg

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SafeViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // If interception fails, the event is reported as not intercepted, so it can still
            // reach the children.
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // A failed gesture is reported as unconsumed.
            false
        }
    }
}
