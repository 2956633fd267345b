/*
 * Shows a forum tab with two instant-index pages in a swipeable pager, a Compose dot indicator for
 * those pages, and a market-index sub forum fragment in a separate container. When a page is
 * selected, the pager's listener writes its position into a MutableStateFlow, and the indicator
 * collects that flow, so the dots follow swipes. The pager and indicator are wired in
 * onCreateView, the child fragment is loaded in onActivityCreated, and every onSupportVisible call
 * records the last home page as the upvote forum location with FlurryManager.
 */
package cmoney.linenru.stock.view.forum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.viewpager.widget.ViewPager

import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.FragmentForumTabIndexBinding
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.utility.SupportFragmentPagerAdapter
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.custom.PagerIndicator
import cmoney.linenru.stock.view.marketindex.MarketIndexSubForumFragment

import kotlinx.coroutines.flow.MutableStateFlow

class SubForumIndexFragment : BaseViewBindingFragment<FragmentForumTabIndexBinding>() {
    companion object {
        fun newInstance() = SubForumIndexFragment()
    }

    /**
     * Starts at 0 to match the pager's first page before any selection event arrives;
     * onPageSelected is its only writer.
     */
    private val pagerIndex = MutableStateFlow(0)

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentForumTabIndexBinding get() {
        return FragmentForumTabIndexBinding::inflate
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The list order is the page order, and the list size is also the indicator's dot count,
        // so adding a page updates both.
        val fragments = listOf(
            InstantIndex.FirstFragment(),
            InstantIndex.SecondFragment()
        )

        // Uses childFragmentManager so the pages are nested under this fragment.
        val adapter = SupportFragmentPagerAdapter(childFragmentManager)
        adapter.fragmentGroup = fragments
        binding.viewPagerIndex.adapter = adapter
        binding.viewPagerIndex.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // For example, swiping to the second page sets 1, which recomposes the indicator
                // with index 1 of 2.
                pagerIndex.value = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        binding.pageIndicator.setContent {
            // collectAsState subscribes while this composable is in composition, so each new
            // pagerIndex value triggers a recomposition.
            PagerIndicator(index = pagerIndex.collectAsState().value, count = fragments.size)
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Unrelated to the pager: passes the market-index sub forum to loadRootFragment with the
        // fragment_container id.
        loadRootFragment(R.id.fragment_container, MarketIndexSubForumFragment.newInstance())
    }

    override fun onSupportVisible() {
        super.onSupportVisible()

        // Runs on every onSupportVisible call, so the location is set again each time this tab is
        // shown.
        FlurryManager.getInstance().setUpvoteForumLocal(FlurryManager.UpvoteForumLocal.LAST_HOME_PAGE)
    }

}
