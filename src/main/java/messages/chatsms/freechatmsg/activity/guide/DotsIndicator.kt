/*
 * Draws at most three round dots as page indicators for any page count. Setting dotsCount rebuilds
 * the dot views; setting currentPosition, directly or through an attached ViewPager2, recolors
 * them. With more than three pages, the dots show only first, middle or last state, not the exact
 * page.
 */
package messages.chatsms.freechatmsg.activity.guide

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Cấu hình
    var dotsCount: Int = 0
        set(value) {
            // Rebuilding on every assignment means size, spacing and inactive color must be set
            // before dotsCount to take effect.
            field = value
            createDots()
        }

    var currentPosition: Int = 0
        set(value) {
            field = value
            updateDots()
        }

    /**
     * The colors are read at recolor time, but dotSize and dotSpacing are read only when dots are
     * created.
     */
    var dotActiveColor: Int = Color.parseColor("#1673FF")
    var dotInactiveColor: Int = Color.parseColor("#CCCCCC")
    var dotSize: Int = 16 // dp
    var dotSpacing: Int = 8 // dp

    fun createDots() {
        removeAllViews()

        // Chỉ hiển thị 3 dot
        val visibleDots = minOf(dotsCount, 3)

        for (i in 0 until visibleDots) {
            val dot = createDotView()
            addView(dot)
        }

        updateDots()
    }

    fun createDotView(): View {
        val dot = View(context)
        val size = dpToPx(dotSize)
        val params = LayoutParams(size, size)
        val spacing = dpToPx(dotSpacing)
        params.setMargins(spacing, 0, spacing, 0)
        dot.layoutParams = params

        // Tạo background tròn
        val shape = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(dotInactiveColor)
        }
        dot.background = shape

        return dot
    }

    fun updateDots() {
        val visibleDots = minOf(dotsCount, 3)

        for (i in 0 until visibleDots) {
            // Missing children are skipped, e.g. when currentPosition is set before any dots
            // exist.
            val dot = getChildAt(i) ?: continue
            val shape = dot.background as GradientDrawable

            // Logic: Hiển thị 3 dot và dot đang active ở giữa
            val isActive = when {
                // With 5 pages, position 0 lights dot 0, position 4 lights dot 2, and positions 1
                // to 3 all light dot 1. With 3 or fewer pages, a position past the last dot lights
                // none.
                dotsCount <= 3 -> i == currentPosition
                currentPosition == 0 -> i == 0
                currentPosition == dotsCount - 1 -> i == 2
                else -> i == 1
            }

            if (isActive) {
                shape.setColor(dotActiveColor)
                dot.alpha = 1.0f
            } else {
                shape.setColor(dotInactiveColor)
                dot.alpha = 0.5f
            }
        }
    }

    fun dpToPx(dp: Int): Int {
        // Truncates toward zero, so 16 dp at density 2.75 gives 44 px.
        return (dp * resources.displayMetrics.density).toInt()
    }

    fun attachToViewPager(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Setting currentPosition goes through its setter, which calls updateDots; the page
            // count still has to be set separately through dotsCount.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
            }
        })
    }
}
