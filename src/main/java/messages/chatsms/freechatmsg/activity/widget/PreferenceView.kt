package messages.chatsms.freechatmsg.activity.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.data.util.Utill
import messages.chatsms.freechatmsg.data.util.Utill.setVisible
import messages.chatsms.freechatmsg.databinding.PreferenceViewBinding

/**
 * A settings row: optional icon, title, optional summary and an optional widget layout
 * (`app:widget`, e.g. @layout/settings_switch_widget, whose MsgAllSwitch has id `checkbox`).
 * Attributes: app:icon, app:title, app:summary, app:widget.
 */
class PreferenceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val binding = PreferenceViewBinding.inflate(LayoutInflater.from(context), this)

    var title: CharSequence?
        get() = binding.titleView.text
        set(value) {
            binding.titleView.text = value
        }

    /**
     * Callers both assign `summary = x` and call `setSummary(x)`; the accessors get other JVM
     * names so the two do not clash.
     */
    var summary: CharSequence?
        @JvmName("summaryText") get() = binding.summaryView.text.takeIf { binding.summaryView.visibility == VISIBLE }
        @JvmName("summaryText") set(value) = setSummary(value)

    init {
        orientation = HORIZONTAL
        val padding = Utill.dpToPx(16, context)
        setPadding(padding, padding, padding, padding)
        minimumHeight = Utill.dpToPx(56, context)
        isClickable = true
        isFocusable = true
        context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground)).run {
            background = getDrawable(0)
            recycle()
        }
        context.obtainStyledAttributes(attrs, R.styleable.PreferenceView).run {
            getResourceId(R.styleable.PreferenceView_icon, 0).takeIf { it != 0 }?.let { icon ->
                binding.icon.setImageResource(icon)
                binding.icon.setVisible(true)
            }
            title = getText(R.styleable.PreferenceView_title)
            setSummary(getText(R.styleable.PreferenceView_summary))
            getResourceId(R.styleable.PreferenceView_widget, 0).takeIf { it != 0 }?.let { widget ->
                LayoutInflater.from(context).inflate(widget, binding.widgetFrame, true)
                binding.widgetFrame.setVisible(true)
            }
            recycle()
        }
    }

    /** Shows [summary] under the title; null or empty hides it. */
    fun setSummary(summary: CharSequence?) {
        binding.summaryView.text = summary
        binding.summaryView.setVisible(!summary.isNullOrEmpty())
    }
}
