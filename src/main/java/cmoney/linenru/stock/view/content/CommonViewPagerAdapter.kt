/*
 * Serves one ViewPager2 page per tab, in list order.
 */
package cmoney.linenru.stock.view.content

import androidx.fragment.app.Fragment

import cmoney.linenru.stock.view.BaseViewBindingFragment

class CommonViewPagerAdapter(
    private val pageTabList: List<BaseSubTab>,
    fragment: Fragment
) : BaseFragmentStateAdapter(fragment) {
    override fun createMinutesKFragment(position: Int): BaseViewBindingFragment<*> {
        // Each call reads the tab's fragment property, and the ContentMainSubTabType getters build
        // a new instance on every read.
        return pageTabList[position].fragment
    }

    override fun getItemCount(): Int {
        return pageTabList.size
    }
}
