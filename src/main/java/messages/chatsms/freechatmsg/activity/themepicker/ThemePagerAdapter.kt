/*
 * Serves the ViewPager's existing child views as its two pages instead of creating views, and
 * titles them by position.
 */
package messages.chatsms.freechatmsg.activity.themepicker

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import messages.chatsms.freechatmsg.R

/** The pager's own two children as its pages: the palette list and the HSV picker. */
class ThemePagerAdapter(private val context: Context) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any = container.getChildAt(position)

    /**
     * Nothing is removed, because the pages are the pager's own children and must stay in place.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}

    override fun getPageTitle(position: Int): CharSequence = when (position) {
        // Any position other than 0 gets the hex title.
        0 -> context.getString(R.string.theme_material)
        else -> context.getString(R.string.theme_hex)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = 2
}
