package messages.chatsms.freechatmsg.activity.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import messages.chatsms.freechatmsg.common.util.TextViewStyler
import messages.chatsms.freechatmsg.injection.appComponent
import javax.inject.Inject

/**
 * The app's TextView: its `app:textColor`/`app:textSize` roles are applied by [TextViewStyler].
 * With [isCollapseEnabled], a comma-separated list wider than the view ("Ann, Bob, Cy") is cut
 * to the names that fit on one line plus a count ("Ann, +2").
 */
open class MsgAllTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    @Inject lateinit var textViewStyler: TextViewStyler

    var isCollapseEnabled: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /** The text this view last collapsed to, so it is not collapsed again. */
    private var collapsedText: String? = null

    init {
        if (!isInEditMode) {
            appComponent.inject(this)
            textViewStyler.applyAttributes(this, attrs)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isCollapseEnabled) collapse(widthMeasureSpec, heightMeasureSpec)
    }

    private fun collapse(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val full = text ?: return
        if (layoutParams == null || full.toString() == collapsedText) return
        val available = measuredWidth - compoundPaddingLeft - compoundPaddingRight
        if (available <= 0 || paint.measureText(full, 0, full.length) <= available) return
        val ends = Regex(", ").findAll(full).map { it.range.first }.toList()
        if (ends.isEmpty()) return
        val total = ends.size + 1
        // keep as many leading names as fit with their "+n" suffix; at least the first one
        for (keep in ends.size downTo 1) {
            val collapsed = SpannableStringBuilder(full.subSequence(0, ends[keep - 1]))
                .append(", +").append((total - keep).toString())
            if (keep == 1 || paint.measureText(collapsed, 0, collapsed.length) <= available) {
                collapsedText = collapsed.toString()
                text = collapsed
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }
        }
    }
}
