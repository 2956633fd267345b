/*
 * Supplies ViewPager pages from a replaceable list of TempSupportFragment instances, so the page
 * count and the fragment at each position come straight from that list.
 */
package cmoney.linenru.stock.utility

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.lorvono.android.finance.component.temp.TempSupportFragment

class SupportFragmentPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    /**
     * Starts empty, so the pager shows no pages until a list is assigned, and getItem assumes each
     * position is below the size of the current list.
     */
    var fragmentGroup: List<TempSupportFragment> = emptyList()

    override fun getItem(position: Int): Fragment {
        return fragmentGroup[position]
    }

    override fun getCount(): Int {
        return fragmentGroup.size
    }

}
