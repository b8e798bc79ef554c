/*
 * Rounds an image's corners by clipping the view to an outline, and crops the image to fill the
 * view.
 */
package messages.chatsms.freechatmsg.activity.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import messages.chatsms.freechatmsg.data.util.Utill

/** An image clipped to a message bubble's rounded rectangle (MMS previews). */
class BubbleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val radius = Utill.dpToPx(18, context).toFloat()

    init {
        scaleType = ScaleType.CENTER_CROP
        // The outline reads the view's size each time it is built, so it follows later size
        // changes; the radius is 18dp, converted to pixels once at construction.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}
