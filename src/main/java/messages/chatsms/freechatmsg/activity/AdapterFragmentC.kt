/*
 * Backs a pager with two parallel lists, the fragments and their titles, both filled through
 * addFragment. The pager asks for page i and its title by the same index.
 */
package messages.chatsms.freechatmsg.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** Pages the fragments given to [addFragment], in that order, with their titles. */
class AdapterFragmentC(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    /**
     * Both lists grow together, so a page and its title always share an index. Pages added after
     * the pager has read the count appear only after notifyDataSetChanged.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
