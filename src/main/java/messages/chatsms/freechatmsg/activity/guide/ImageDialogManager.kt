/*
 * Runs a horizontal ViewPager2 carousel of asset images with a row of dot indicators and timed
 * auto-advance. setup must run first: it builds an ImageAdapter, installs the page transformers
 * and a page-change callback, and draws the dots. Only when there is more than one image does it
 * also create a main-looper handler and schedule autoScrollRunnable. The runnable moves one page
 * every autoScrollDelay ms, wraps to the first page and reposts itself. A user drag cancels it,
 * and returning to idle schedules it again. cleanup turns scrolling off for good and drops the
 * adapter.
 */
package messages.chatsms.freechatmsg.activity.guide

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

class ImageDialogManager(
    val viewPager: ViewPager2,
    val dotsIndicator: LinearLayout,
    val imageList: List<String>,
    val context: Context
) {
    var adapter: ImageAdapter? = null
    /**
     * This is set only by setupAutoScroll. pauseAutoScroll, startAutoScroll and
     * resumeAutoScrollAfterDelay throw if they run before it is set. Only stopAutoScroll checks it
     * first.
     */
    lateinit var autoScrollHandler: Handler
    val autoScrollDelay = 3000L
    var isAutoScrollEnabled = true

    val autoScrollRunnable = object : Runnable {
        override fun run() {
            if (isAutoScrollEnabled) {
                adapter?.let { ad ->
                    val count = ad.itemCount
                    // With one page or none, the runnable stops reposting itself and the chain
                    // ends.
                    if (count > 1) {
                        // For example, with 4 images and the current item 3, (3 + 1) % 4 gives 0,
                        // so the carousel wraps back to the first page.
                        val next = (viewPager.currentItem + 1) % count
                        viewPager.setCurrentItem(next, true)
                        autoScrollHandler.postDelayed(this, autoScrollDelay)
                    }
                }
            }
        }
    }

    fun setup() {
        setupViewPager()
        setupDotsIndicator()

        if (imageList.size > 1) {
            setupAutoScroll()
        }
    }

    fun setupViewPager() {
        adapter = ImageAdapter(context, imageList)
        viewPager.adapter = adapter

        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        val compositePageTransformer = CompositePageTransformer().apply {
            addTransformer(MarginPageTransformer(40))
            // Shrink pages vertically as they move away from the centre
            addTransformer { page, position ->
                val r = 1 - kotlin.math.abs(position)
                page.scaleY = 0.85f + r * 0.15f
            }
        }

        viewPager.setPageTransformer(compositePageTransformer)

        // Up to 3 pages on each side stay attached, so neighbours are already laid out and
        // transformed before they scroll into view.
        viewPager.offscreenPageLimit = 3

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        // These calls happen only when there is more than one image, which is the
                        // same case in which setup created autoScrollHandler.
                        if (imageList.size > 1) {
                            pauseAutoScroll()
                        }
                    }
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        if (imageList.size > 1) {
                            // After an automatic advance settles, this also replaces the reposted
                            // run, so the next 3000 ms wait counts from when the pager stops.
                            resumeAutoScrollAfterDelay()
                        }
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateDotsIndicator()
            }
        })
    }

    fun setupDotsIndicator() {
        updateDotsIndicator()
    }

    fun updateDotsIndicator() {
        // The dots are rebuilt from scratch on every page change, so their number always follows
        // the adapter's current item count.
        dotsIndicator.removeAllViews()

        // If no adapter is set, the count is 0 and the row is hidden.
        val count = adapter?.itemCount ?: 0

        val current = viewPager.currentItem

        if (count <= 1) {
            dotsIndicator.visibility = View.GONE
            return
        }

        dotsIndicator.visibility = View.VISIBLE

        for (i in 0 until count) {
            val dot = View(context)
            val size = dpToPx(10, context)
            val margin = dpToPx(4, context)

            dot.layoutParams = LinearLayout.LayoutParams(size, size).apply {
                setMargins(margin, 0, margin, 0)
            }

            val shape = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // Only the dot at the current item is drawn solid blue. The others are grey at
                // half opacity.
                if (i == current) {
                    setColor(Color.parseColor("#1673FF"))
                    dot.alpha = 1f
                } else {
                    setColor(Color.parseColor("#CCCCCC"))
                    dot.alpha = 0.5f
                }
            }

            dot.background = shape
            dotsIndicator.addView(dot)
        }
    }

    fun dpToPx(dp: Int, context: Context): Int {
        val scale = context.resources.displayMetrics.density
        // The result is truncated: at density 2.75, 10 dp gives 27 px and 4 dp gives 11 px.
        return (dp * scale).toInt()
    }

    fun setupAutoScroll() {
        autoScrollHandler = Handler(Looper.getMainLooper())
        startAutoScroll()
    }

    fun startAutoScroll() {
        if (imageList.size > 1 && isAutoScrollEnabled) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable)
            autoScrollHandler.postDelayed(autoScrollRunnable, autoScrollDelay)
        }
    }

    fun pauseAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
    }

    fun resumeAutoScrollAfterDelay() {
        if (imageList.size > 1 && isAutoScrollEnabled) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable)
            autoScrollHandler.postDelayed(autoScrollRunnable, autoScrollDelay)
        }
    }

    fun stopAutoScroll() {
        // Clearing the flag also stops later resume and start calls and any run already underway,
        // so scrolling does not restart after this.
        isAutoScrollEnabled = false
        // The handler only exists when there is more than one image
        if (::autoScrollHandler.isInitialized) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable)
        }
    }

    fun cleanup() {
        stopAutoScroll()
        adapter = null
    }
}
