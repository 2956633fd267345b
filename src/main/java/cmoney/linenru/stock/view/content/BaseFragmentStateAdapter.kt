/*
 * Narrows ViewPager2's fragment factory so every page comes from a subclass as a
 * BaseViewBindingFragment.
 */
package cmoney.linenru.stock.view.content

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import cmoney.linenru.stock.view.BaseViewBindingFragment

abstract class BaseFragmentStateAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {
    /**
     * Final so subclasses cannot bypass the narrowed factory.
     */
    final override fun createFragment(position: Int): Fragment {
        return createMinutesKFragment(position)
    }

    abstract fun createMinutesKFragment(position: Int): BaseViewBindingFragment<*>
}
