/*
 * Shrinks a wrapped text view to its longest line by measuring once normally and then again at an
 * exact, narrower width.
 */
package messages.chatsms.freechatmsg.activity.widget

import android.content.Context
import android.util.AttributeSet
import kotlin.math.ceil

/** A MsgAllTextView whose width shrinks to its longest line when the text wraps (message bubbles). */
class TightTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MsgAllTextView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layout = layout ?: return
        if (layout.lineCount <= 1) return
        val longest = (0 until layout.lineCount).maxOf { layout.getLineWidth(it) }
        // Line widths are fractional, so the longest is rounded up before padding is added; a
        // longest line of 180.3px with 12px of padding on each side gives 205.
        val width = ceil(longest.toDouble()).toInt() + compoundPaddingLeft + compoundPaddingRight
        if (width < measuredWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec)
        }
    }
}
