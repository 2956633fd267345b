/*
 * Shows a pager with two lecture pages, all lectures and purchased lectures, under a tab strip,
 * and reacts to events from view models shared with the host activity. Deep-link targets from the
 * dynamic-link view model go through jumpTargetType, which either opens a video detail screen or
 * switches the page. Lecture events from the lecture view model either open a purchase URL after
 * remote config converts it or move the pager. initViewPager runs before the observers are
 * registered, so any page switch they request reaches a pager that already has its adapter.
 */
package cmoney.linenru.stock.view.content.lecture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import cmoney.linenru.stock.databinding.FragmentLectureBinding
import cmoney.linenru.stock.extension.openUrlInsideAPP
import cmoney.linenru.stock.model.dynamiclink.TargetType
import cmoney.linenru.stock.remoteconfig.RemoteConfigViewModel
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.content.CommonViewPagerAdapter
import cmoney.linenru.stock.view.content.dynamiclink.OnHandelTargetType
import cmoney.linenru.stock.viewModel.DynamicLinkTransferViewModel
import cmoney.linenru.stock.viewModel.LectureViewModel
import com.privovio.community.page.videodetail.VideoDetailActivity
import com.privovio.community.style.video.CommunityVideoStyle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LectureFragment : BaseViewBindingFragment<FragmentLectureBinding>(), OnHandelTargetType<TargetType.Lecture> {

    lateinit var pagerAdapter: CommonViewPagerAdapter

    /**
     * Both view models come from sharedViewModel, so they are scoped to the host activity, and
     * events posted by other screens reach this fragment.
     */
    private val lectureViewModel: LectureViewModel by sharedViewModel()
    private val dynamicLinkTransferViewModel: DynamicLinkTransferViewModel by sharedViewModel()
    /**
     * Unlike the two shared view models, this one is scoped to the fragment itself.
     */
    internal val remoteConfigViewModel: RemoteConfigViewModel by viewModel()

    companion object {

        @JvmStatic
        fun newInstance(): LectureFragment {
            val args = Bundle()
            val fragment = LectureFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLectureBinding get() {
        return { inflater, parent, attachToParent ->
            FragmentLectureBinding.inflate(inflater, parent, attachToParent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()


        dynamicLinkTransferViewModel.liveTargetTypeLecture.observe(viewLifecycleOwner) {
            // A null target is ignored. After a jump the target is cleared, because LiveData hands
            // its last value to every new observer and would repeat the jump when the view is
            // recreated.
            jumpTargetType(it ?: return@observe)
            dynamicLinkTransferViewModel.clearTargetType()
        }

        lectureViewModel.liveLectureMainEvent.observe(viewLifecycleOwner) {
            when (it) {
                is LectureMainEvent.PurchaseUrlMainEvent -> {

                    // The URL is fetched in a coroutine. If fetchAutoLoginUrl fails, getOrNull
                    // yields null and nothing is opened.
                    lifecycleScope.launch {
                        val originUrl = "https://www.portal.example/"
                        val tempUrl = it.url
                        val url = remoteConfigViewModel.fetchAutoLoginUrl(originUrl, tempUrl).getOrNull() ?: return@launch
                        requireActivity().openUrlInsideAPP(url)
                    }

                }
                is LectureMainEvent.GoAllLecturePageMain -> {
                    // Index 0 and index 1 follow the order of titleList in initViewPager.
                    binding.lectureViewPager.setCurrentItem(0, true)
                }
                is LectureMainEvent.GoPurchasedLecturePageMain -> {
                    binding.lectureViewPager.setCurrentItem(1, true)
                }
            }
        }
    }

    private fun initViewPager() {
        val titleList = listOf(
            LectureSubTabType.AllLecture,
            LectureSubTabType.PurchasedLecture
        )

        // Titles are resolved in the same order as titleList, so one tab position indexes both
        // lists.
        val titleNameList = arrayListOf<String>().apply {
            titleList.forEach {
                add(getString(it.tabNameResource))
            }
        }

        pagerAdapter = CommonViewPagerAdapter(titleList, this)

        binding.lectureViewPager.apply {
            adapter = pagerAdapter
            // Swiping is off, so the page changes only through the tabs or setCurrentItem.
            isUserInputEnabled = false
            // The pager keeps no saved state of its own, so it restores no earlier page when the
            // view is recreated.
            isSaveEnabled = false
        }

        TabLayoutMediator(
            binding.lectureTabLayout,
            binding.lectureViewPager,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    tab.text = titleNameList[position]
                    // The tag keeps the tab's type for later lookup.
                    tab.tag = titleList[position]
                }

            }
        ).attach()

        binding.lectureViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // This also fires on pages switched by code from events or deep links, so those
                // switches are logged too.
                when (position) {
                    0 -> FlurryManager.getInstance().logEvent("ALT_AllLecture_32")
                    1 -> FlurryManager.getInstance().logEvent("BLT_BuyLecture_32")
                }
            }
        })
    }

    override fun jumpTargetType(targetType: TargetType.Lecture) {
        // For example, an nid of 123 tries to open a video. A null nid or 0 falls through to the
        // subTab switch.
        val nid = targetType.nid?.toLong()
        if (nid != null && nid != 0L) {
            lifecycleScope.launch {
                lectureViewModel.getDynamicLinkVideo(nid)?.takeIf {
                    // The video opens only when the user has access or the price is 0.0. Otherwise
                    // nothing happens.
                    it.hasAuth || it.price == 0.0
                }?.let { detail ->
                    requireContext().let { context ->
                        startActivity(
                            VideoDetailActivity.createIntent(
                                context,
                                detail.title,
                                detail.thumbnailUrl,
                                detail.videoDetail,
                                CommunityVideoStyle().detailStyle
                            )
                        )
                    }
                }
            }

            // Returning here means a target with an nid never switches the page, even when the
            // video is not opened.
            return
        }
        // Any subTab other than 0 or 1 leaves the pager unchanged.
        when (targetType.subTab) {
            0 -> binding.lectureViewPager.setCurrentItem(0, true)
            1 -> binding.lectureViewPager.setCurrentItem(1, true)
        }
    }
}
