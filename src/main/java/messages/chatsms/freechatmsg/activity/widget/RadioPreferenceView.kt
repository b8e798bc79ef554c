/*
 * Builds a choice row in code. Padding, the ripple background and clickability are set here, and
 * the title, summary and an optional extra widget are read from the RadioPreferenceView styleable.
 * The summary setter shows or hides the summary line, and the getter returns null while that line
 * is hidden, so reads and writes of summary agree.
 */
package messages.chatsms.freechatmsg.activity.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.data.util.Utill
import messages.chatsms.freechatmsg.data.util.Utill.setVisible
import messages.chatsms.freechatmsg.databinding.RadioPreferenceViewBinding

/**
 * A choice row: radio button (`binding.radioButton`), title, optional summary and an optional
 * widget layout. Attributes: app:title, app:summary, app:widget.
 */
class RadioPreferenceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val binding = RadioPreferenceViewBinding.inflate(LayoutInflater.from(context), this)

    var title: CharSequence?
        get() = binding.titleView.text
        set(value) {
            binding.titleView.text = value
        }

    /** null or empty hides the summary line. */
    var summary: CharSequence?
        get() = binding.summaryView.text.takeIf { binding.summaryView.visibility == VISIBLE }
        set(value) {
            binding.summaryView.text = value
            binding.summaryView.setVisible(!value.isNullOrEmpty())
        }

    init {
        orientation = HORIZONTAL
        val padding = Utill.dpToPx(16, context)
        setPadding(padding, Utill.dpToPx(8, context), padding, Utill.dpToPx(8, context))
        isClickable = true
        isFocusable = true
        // selectableItemBackground is read from the theme to give the row standard touch feedback,
        // and the TypedArray is recycled once read.
        context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground)).run {
            background = getDrawable(0)
            recycle()
        }
        context.obtainStyledAttributes(attrs, R.styleable.RadioPreferenceView).run {
            title = getText(R.styleable.RadioPreferenceView_title)
            summary = getText(R.styleable.RadioPreferenceView_summary)
            // A widget id of 0 means no widget, so the frame stays hidden. Otherwise the layout is
            // inflated into the frame and the frame is shown.
            getResourceId(R.styleable.RadioPreferenceView_widget, 0).takeIf { it != 0 }?.let { widget ->
                LayoutInflater.from(context).inflate(widget, binding.widgetFrame, true)
                binding.widgetFrame.setVisible(true)
            }
            recycle()
        }
    }
}
