/*
 * Serves ViewPager2 pages from a list of fragment factories, and the page count is the list size.
 */
package cmoney.linenru.stock.view.stockauthorityforum

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ForumPagerAdapter(
	fragmentManager: FragmentManager,
	lifecycle: Lifecycle,
	private val createFragments: List<() -> Fragment>,
) :
	FragmentStateAdapter(
		fragmentManager,
		lifecycle
	) {

	override fun getItemCount(): Int {
		return createFragments.size
	}

	override fun createFragment(position: Int): Fragment {
		// Calls the factory on each request, so every call returns a new fragment.
		return createFragments[position]()
	}
}
