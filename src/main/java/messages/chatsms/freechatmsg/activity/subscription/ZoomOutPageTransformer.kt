package messages.chatsms.freechatmsg.activity.subscription

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ZoomOutPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val scaleFactor = Math.max(0.85f, 1 - Math.abs(position)) // Keep the center page bigger

        // Scale stays between 0.85 and 1, and alpha between 0.5 and 1. For example, |position| 0.1
        // gives scale 0.9 and alpha about 0.67.
        page.scaleX = scaleFactor
        page.scaleY = scaleFactor

        // Change opacity based on scroll position
        page.alpha = 0.5f + ((scaleFactor - 0.85f) / (1 - 0.85f)) * (1f - 0.5f)
    }
}
