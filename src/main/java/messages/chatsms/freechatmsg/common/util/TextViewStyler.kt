package messages.chatsms.freechatmsg.common.util

import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.domain.util.Preferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Applies the app's text roles to the MsgAll text widgets: `app:textColor` and `app:textSize`
 * (styleables SmsTextView / SmsEditText, enums in res/values/attrs.xml). A role left out keeps
 * whatever android:textColor / android:textSize gave the view.
 */
@Singleton
class TextViewStyler @Inject constructor(private val colors: Colors, private val prefs: Preferences) {

    companion object {
        const val COLOR_PRIMARY = 0
        const val COLOR_SECONDARY = 1
        const val COLOR_TERTIARY = 2
        const val COLOR_THEME = 5

        const val SIZE_PRIMARY = 0
        const val SIZE_SECONDARY = 1
        const val SIZE_TERTIARY = 2
        const val SIZE_TOOLBAR = 3
    }

    /** Reads the roles with [styleable] (R.styleable.SmsTextView or SmsEditText) and applies them. */
    fun applyAttributes(textView: TextView, attrs: AttributeSet?, styleable: IntArray = R.styleable.SmsTextView) {
        val typedArray = textView.context.obtainStyledAttributes(attrs, styleable)
        // both styleables hold textColor at 0 and textSize at 1
        val colorRole = typedArray.getInt(R.styleable.SmsTextView_textColor, -1)
        val sizeRole = typedArray.getInt(R.styleable.SmsTextView_textSize, -1)
        typedArray.recycle()
        setTextColor(textView, colorRole)
        setTextSize(textView, sizeRole)
    }

    fun setTextColor(textView: TextView, role: Int) {
        when (role) {
            COLOR_PRIMARY -> textView.setTextColor(themeColor(textView, android.R.attr.textColorPrimary))
            COLOR_SECONDARY -> textView.setTextColor(themeColor(textView, android.R.attr.textColorSecondary))
            COLOR_TERTIARY -> textView.setTextColor(themeColor(textView, android.R.attr.textColorTertiary))
            COLOR_THEME -> textView.setTextColor(colors.theme().theme)
        }
    }

    fun setTextSize(textView: TextView, role: Int) {
        val sp = when (role) {
            SIZE_PRIMARY -> 16f
            SIZE_SECONDARY -> 14f
            SIZE_TERTIARY -> 12f
            SIZE_TOOLBAR -> 20f
            else -> return
        }
        // the font size setting (Small, Normal, Large, Larger) takes 2sp steps from Normal
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp + (prefs.textSize.get() - 1) * 2)
    }

    /** A colour (or the default colour of a colour state list) from the view's theme. */
    private fun themeColor(textView: TextView, attr: Int): Int {
        val typedArray = textView.context.obtainStyledAttributes(intArrayOf(attr))
        val color = typedArray.getColorStateList(0)?.defaultColor ?: textView.currentTextColor
        typedArray.recycle()
        return color
    }
}
