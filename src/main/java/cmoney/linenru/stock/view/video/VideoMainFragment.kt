/*
 * Hosts three child pages (live, play list and blog articles) in one container and shows whichever
 * one matches the selected tab. On first creation it builds and loads all three with live visible,
 * and after recreation it reuses the existing children instead. Tab selection is driven by the
 * user, by the live-video relay and by dynamic links from MainTabActivity. Both subscriptions are
 * collected in one CompositeDisposable that is cleared in onDestroy.
 */
package cmoney.linenru.stock.view.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.FragmentMainVideoBinding
import cmoney.linenru.stock.service.LiveUtil
import cmoney.linenru.stock.utility.dynamiclink.OnReceiveDynamicLink
import cmoney.linenru.stock.utility.dynamiclink.TypeActionEnum
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.MainTabActivity
import com.google.android.material.tabs.TabLayout
import com.lorvono.android.finance.component.temp.TempSupportFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class VideoMainFragment : BaseViewBindingFragment<FragmentMainVideoBinding>(),OnReceiveDynamicLink {
    private val disposable=CompositeDisposable()

    override val viewBindingFactory: Function3<LayoutInflater, ViewGroup?, Boolean, FragmentMainVideoBinding> get() {
        return FragmentMainVideoBinding::inflate
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Slots are indexed by the *_INDEX constants so that tab positions map directly to pages.
        val fragments = arrayOfNulls<TempSupportFragment>(3)

        // Finding an existing LiveVideoFragment signals that the children were restored, so new
        // copies are not loaded on top of them.
        val firstFragment = findChildFragment(LiveVideoFragment::class.java)
        if (firstFragment == null) {
            fragments[LIVE_INDEX] = LiveVideoFragment.newInstance()
            fragments[VIDEO_INDEX] = PlayListTabFragment.newInstance()
            fragments[ARTICLE_INDEX] = BlogArticleFragment.newInstance()
            loadMultipleRootFragment(R.id.fragment_container, LIVE_INDEX,
                    fragments[LIVE_INDEX],
                    fragments[VIDEO_INDEX],
                    fragments[ARTICLE_INDEX]
            )
        } else {
            fragments[LIVE_INDEX] = firstFragment
            // findChildFragment can return null here, and showHideFragment then receives that null
            // slot.
            fragments[VIDEO_INDEX] = findChildFragment(PlayListTabFragment::class.java)
            fragments[ARTICLE_INDEX] = findChildFragment(BlogArticleFragment::class.java)
        }

        binding.tablayoutToolbar.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    // Each branch shows the chosen page and hides the one shown before it;
                    // positions outside 0 to 2, or a null tab, do nothing.
                    LIVE_INDEX -> showHideFragment(fragments[LIVE_INDEX])
                    VIDEO_INDEX -> showHideFragment(fragments[VIDEO_INDEX])
                    ARTICLE_INDEX -> showHideFragment(fragments[ARTICLE_INDEX])
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        // distinctUntilChanged re-selects a tab only when live availability flips, so repeated
        // equal values do not override a tab the user picked.
        LiveUtil.relayHasLiveVideo
                .distinctUntilChanged()
                .subscribe { hasLiveVideo->
                    val tabIndex = if (hasLiveVideo) LIVE_INDEX else VIDEO_INDEX
                    binding.tablayoutToolbar.getTabAt(tabIndex)?.select()
                }.addTo(disposable)
        // Runs after the tab listener is registered, so a link-driven select() also swaps the
        // visible page.
        dealDynamicLink()

        return binding.root
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    override fun dealDynamicLink(){
        // Under any other host activity, dynamic links are never observed here.
        if(activity is MainTabActivity){
            MainTabActivity.dynamicLinkDataSender
                .subscribe {
                    // A null value or an unrelated action gives no index, so nothing is selected
                    // and the sender is left untouched.
                    val index=when(it?.jumpActionEnum){
                        TypeActionEnum.JUMP_TO_LIVE->LIVE_INDEX
                        TypeActionEnum.JUMP_TO_VIDEO->VIDEO_INDEX
                        TypeActionEnum.JUMP_TO_ARTICLE->ARTICLE_INDEX
                        else->null
                    }
                    index?.let {
                        binding.tablayoutToolbar.getTabAt(it)?.select()
                        // Resets the shared sender after acting on it, so the same link is handled
                        // only once.
                        MainTabActivity.setNullDynamicLinkDataSender()
                    }

                }.addTo(disposable)
        }
    }
    companion object {
        /**
         * These must equal the tab positions because onTabSelected compares tab.position with them
         * directly.
         */
        const val ARTICLE_INDEX = 2
        const val VIDEO_INDEX = 1
        const val LIVE_INDEX = 0

        @JvmStatic
        fun newInstance() = VideoMainFragment()
    }
}
