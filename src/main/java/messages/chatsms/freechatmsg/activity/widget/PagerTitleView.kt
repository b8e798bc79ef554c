/*
 * Builds one tab for each page of a ViewPager's adapter and keeps the highlighted tab in step with
 * the pager both ways. A tab tap sets the pager's current item, and every page change, from a
 * swipe or a tap, calls select.
 */
package messages.chatsms.freechatmsg.activity.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import messages.chatsms.freechatmsg.databinding.TabViewBinding

/** A row of page titles (one tab_view each) for a ViewPager: a tap selects the page. */
class PagerTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var pager: ViewPager? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = select(position)
    }

    init {
        orientation = HORIZONTAL
    }

    /** Shows the titles of [pager]'s adapter (set the adapter first). */
    fun setPager(pager: ViewPager) {
        // The listener comes off any previous pager, so the old pager stops driving these tabs.
        this.pager?.removeOnPageChangeListener(pageListener)
        this.pager = pager
        removeAllViews()
        val adapter = pager.adapter
        // With no adapter the count is 0 and the row stays empty.
        for (position in 0 until (adapter?.count ?: 0)) {
            val tab = TabViewBinding.inflate(LayoutInflater.from(context), this, false).root
            tab.text = adapter?.getPageTitle(position)
            tab.setOnClickListener { pager.currentItem = position }
            addView(tab)
        }
        pager.addOnPageChangeListener(pageListener)
        select(pager.currentItem)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            val tab = getChildAt(i)
            tab.isActivated = i == position
            // The selected tab is activated and fully opaque; the others are at half alpha.
            tab.alpha = if (i == position) 1f else 0.5f
        }
    }
}
