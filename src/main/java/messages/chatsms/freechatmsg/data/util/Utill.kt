package messages.chatsms.freechatmsg.data.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat

/** Process-wide view helpers, and the screens' shared state. */
@SuppressLint("StaticFieldLeak")
object Utill {

    /** The activity in front, which Navigator starts screens and shows toasts from. */
    var activityContaxt: Activity? = null

    /** The toolbar and title view of the screen last created. */
    var toolbar: Toolbar? = null
        private set
    var toolbarTitle: TextView? = null
        private set

    /** Whether the first full load of the inbox list has finished. */
    var ismainloadlist = false
        private set

    fun setToolbar(toolbar: Toolbar?) {
        this.toolbar = toolbar
    }

    fun setToolbarTitle(view: TextView?) {
        toolbarTitle = view
    }

    fun setIsmainloadlist(loaded: Boolean) {
        ismainloadlist = loaded
    }

    fun dpToPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    fun resolveThemeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    fun setTint(view: ImageView, color: Int) {
        view.imageTintList = ColorStateList.valueOf(color)
    }

    fun setBackgroundTint(view: View, color: Int) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
    }

    fun setAnimateLayoutChanges(view: ViewGroup, animate: Boolean) {
        view.layoutTransition = if (animate) android.animation.LayoutTransition() else null
    }

    fun View.setVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
