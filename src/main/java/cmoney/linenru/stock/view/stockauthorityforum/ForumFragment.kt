/*
 * Shows the forum as swipeable pages, one per ForumTab entry, under a tab strip. Each page comes
 * from a lazy factory that asks its tab for a fragment, passing the pro flag from the injected
 * preferences. Tab labels follow the same enum order.
 */
package cmoney.linenru.stock.view.stockauthorityforum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cmoney.linenru.stock.databinding.FragmentForumBinding
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.view.BaseViewBindingFragment
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.android.ext.android.inject

class ForumFragment : BaseViewBindingFragment<FragmentForumBinding>() {

	override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentForumBinding
		get() = FragmentForumBinding::inflate

	private val isPro: Boolean
		get() = sharedPreferences.isPro()

	private val sharedPreferences: SharedPreferenceManager by inject()

	/**
	 * A getter, so each read builds a new adapter. isPro is read only when a page's factory runs,
	 * not when the adapter is built.
	 */
	private val pagerAdapter
		get() = ForumPagerAdapter(
			childFragmentManager,
			viewLifecycleOwner.lifecycle,
			ForumTab.values().map { forumTab ->
				{
					// init fragment
					forumTab.getFragment(isPro)
				}
			}
		)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.viewPager2.adapter = pagerAdapter
		// Position indexes ForumTab.values(), which matches the adapter's page order.
		TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
			tab.text = getString(ForumTab.values()[position].title)
		}.attach()
	}

	companion object {
		@JvmStatic
		fun newInstance() = ForumFragment()
	}
}
