/*
 * Builds a video section with three tabs in a ViewPager2 and routes user actions and deep-link
 * targets into dialogs, tab changes or the video detail screen. initViewPager runs before
 * observeClickState in onViewCreated, so the TabLayout is already linked to the pager when an
 * EmptyFavorite state selects tab 0. Click states and load errors come from the shared
 * MediaViewModel. Favorite actions ask for confirmation before calling back into that model. On
 * each resume, pending video targets from DynamicLinkTransferViewModel are handled once by
 * jumpTargetType and then cleared.
 */
package cmoney.linenru.stock.view.content.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import cmoney.linenru.stock.databinding.FragmentMediaBinding
import cmoney.linenru.stock.model.dynamiclink.TargetType
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.content.CommonViewPagerAdapter
import cmoney.linenru.stock.view.content.dynamiclink.OnHandelTargetType
import cmoney.linenru.stock.view.dialog.MessageDialogFragment
import cmoney.linenru.stock.viewModel.DynamicLinkTransferViewModel
import cmoney.linenru.stock.viewModel.MediaViewModel
import com.privovio.community.page.videodetail.VideoDetail
import com.privovio.community.page.videodetail.VideoDetailActivity
import com.privovio.community.style.video.CommunityVideoStyle
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * 影音主分匯
 */
class MediaFragment : BaseViewBindingFragment<FragmentMediaBinding>(),
    OnHandelTargetType<TargetType.Video> {

    /** Tab 適配器. */
    lateinit var pagerAdapter: CommonViewPagerAdapter

    /**
     * Obtained through Koin's sharedViewModel, so other fragments in the same activity get the
     * same instance and their click states reach the observers registered here.
     */
    private val viewModel: MediaViewModel by sharedViewModel()
    private val dynamicLinkTransferViewModel: DynamicLinkTransferViewModel by sharedViewModel()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMediaBinding
        get() = FragmentMediaBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The value returned by super is ignored, but binding.root is read only after it, so the
        // base class must have inflated binding through viewBindingFactory by then.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()
        observeClickState()
    }

    override fun onResume() {
        super.onResume()
        // onResume can run many times within one view lifecycle, so the old observer is removed
        // first; otherwise each resume would add another observer and one target would be handled
        // several times.
        dynamicLinkTransferViewModel.liveTargetTypeVideo.removeObservers(viewLifecycleOwner)
        dynamicLinkTransferViewModel.liveTargetTypeVideo.observe(viewLifecycleOwner) {
            // Null values are ignored. clearTargetType runs after handling because LiveData hands
            // its last value to each new observer, and the next onResume would otherwise replay
            // the same target.
            jumpTargetType(it ?: return@observe)
            dynamicLinkTransferViewModel.clearTargetType()
        }
    }

    /**
     * 訂閱影音分匯點擊狀態
     */
    private fun observeClickState() {
        viewModel.liveMediaClickState.observe(viewLifecycleOwner) {
            when (it) {
                is MediaClickState.AddFavorite -> {
                    // An AddFavorite state without viewData ends this emission silently and no
                    // dialog is shown.
                    val itemData = it.viewData ?: return@observe
                    val messageDialog = MessageDialogFragment.newInstance(
                        "加入我的最愛",
                        itemData.title,
                        confirmOnClick = {
                            viewModel.addFavorite(itemData.videoId)
                        },
                        cancelOnClick = {
                            Toast.makeText(requireContext(), "取消加入", Toast.LENGTH_LONG).show()
                        }
                    )

                    // The dialog is shown on the fragment's own host manager with an empty tag, so
                    // nothing can later look it up by tag.
                    messageDialog.show(requireFragmentManager(), "")
                }
                is MediaClickState.RemoveFavorite -> {
                    val itemData = it.viewData ?: return@observe
                    val messageDialog = MessageDialogFragment.newInstance(
                        "移除我的最愛",
                        itemData.title,
                        confirmOnClick = {
                            viewModel.removeFavorite(itemData.videoId)
                        },
                        cancelOnClick = {
                            Toast.makeText(requireContext(), "取消", Toast.LENGTH_LONG).show()
                        }
                    )
                    messageDialog.show(requireFragmentManager(), "")
                }
                is MediaClickState.EnterDetail -> {
                    // The coroutine runs in lifecycleScope, so it is cancelled if the fragment is
                    // destroyed before startActivity is reached.
                    lifecycleScope.launch {
                        val itemData = it.viewData ?: return@launch
                        val intent = VideoDetailActivity.createIntent(
                            requireContext(),
                            itemData.title,
                            itemData.imageUrl,
                            VideoDetail.YoutubeVideo(itemData.videoId),
                            CommunityVideoStyle().detailStyle
                        )
                        startActivity(intent)
                    }
                }
                is MediaClickState.EmptyFavorite -> {
                    // The tab is selected on the TabLayout, and the attached mediator moves the
                    // pager to the first page, LiveSchool.
                    binding.mediaTabLayout.getTabAt(0)?.select()
                }
                else -> {
                    // do nothing
                }
            }
        }

        // Each emission shows the same fixed toast, and the exception value itself is never read.
        viewModel.liveMediaException.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "讀取資料錯誤 請稍後再試", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 初始化 Tab.
     */
    private fun initViewPager() {
        // The order of this list fixes each page's position, which the onPageSelected analytics
        // switch and the subTab switch in jumpTargetType both depend on.
        val mediaSubTabTypeList = listOf(
            MediaSubTabType.LiveSchool,
            MediaSubTabType.WeekReport,
            MediaSubTabType.MyFavorite
        )
        val tabItems = mediaSubTabTypeList.map { getString(it.tabNameResource) }
        // The adapter gets this fragment as its host, together with the same type list that
        // supplies the tab labels.
        pagerAdapter = CommonViewPagerAdapter(mediaSubTabTypeList, this)

        binding.mediaViewPagerTwo.apply {
            adapter = pagerAdapter
            // With swiping disabled, pages change only through tab clicks or setCurrentItem calls.
            isUserInputEnabled = false // 禁用滑動
            // The pager does not save or restore its state, so after recreation it opens on its
            // default page.
            isSaveEnabled = false
        }

        TabLayoutMediator(
            binding.mediaTabLayout,
            binding.mediaViewPagerTwo,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = tabItems[position]
                tab.tag = mediaSubTabTypeList[position]
            },
        ).attach()

        binding.mediaViewPagerTwo.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each of the three positions logs its own event, and any other position logs
                // nothing.
                when (position) {
                    0 -> {
                        FlurryManager.getInstance().logEvent("VLT_ViedoLiveTeach_31")
                    }
                    1 -> {
                        FlurryManager.getInstance().logEvent("VID_ViedoIndex_31")
                    }
                    2 -> {
                        FlurryManager.getInstance().logEvent("VFV_ViedoFavorite_31")
                    }
                }
            }
        })
    }

    override fun jumpTargetType(targetType: TargetType.Video) {
        // A null or zero nid means no specific video is targeted, so control falls to the subTab
        // branch below.
        val jumpTargetNid = targetType.nid?.toLong()
        if (jumpTargetNid != null && jumpTargetNid != 0L) {
            lifecycleScope.launch {
                val video = viewModel.getDynamicLinkVideo(jumpTargetNid) ?: return@launch
                // The detail screen opens only when the user has access or the price is exactly
                // 0.0; otherwise the coroutine ends with no feedback. A null result from
                // getDynamicLinkVideo also ends it silently.
                if (video.hasAuth || video.price == 0.0) {
                    val intent = VideoDetailActivity.createIntent(
                        requireContext(),
                        video.title,
                        video.thumbnailUrl,
                        video.videoDetail,
                        CommunityVideoStyle().detailStyle
                    )
                    startActivity(intent)
                }
            }
        } else {
            // For example, subTab 2 smoothly scrolls to the MyFavorite page. Values outside 0 to 2
            // leave the current page unchanged.
            when (targetType.subTab) {
                0 -> binding.mediaViewPagerTwo.setCurrentItem(0, true)
                1 -> binding.mediaViewPagerTwo.setCurrentItem(1, true)
                2 -> binding.mediaViewPagerTwo.setCurrentItem(2, true)
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment MediaFragment.
         */
        @JvmStatic
        fun newInstance(): MediaFragment {
            // The arguments Bundle stays empty, which matches onCreate reading nothing from it.
            val fragment = MediaFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
