/*
 * An edit text that gets a TextViewStyler by injection and hands it its XML attributes with the
 * SmsEditText styleable.
 */
package messages.chatsms.freechatmsg.activity.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.common.util.TextViewStyler
import messages.chatsms.freechatmsg.injection.appComponent
import javax.inject.Inject

/** The app's EditText: its `app:textColor`/`app:textSize` roles are applied by [TextViewStyler]. */
class MsgAllEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    @Inject lateinit var textViewStyler: TextViewStyler

    init {
        // The layout editor has no app component, so injection and styling are skipped there.
        if (!isInEditMode) {
            appComponent.inject(this)
            textViewStyler.applyAttributes(this, attrs, R.styleable.SmsEditText)
        }
    }
}
