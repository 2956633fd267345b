/*
 * Hosts a three-tab content screen (media, lecture, article) in a ViewPager2 linked to a
 * TabLayout, and jumps to a tab when a shared view model publishes a target type. The pager is
 * built in onViewCreated and the target is observed only later, in onResume, so the binding and
 * adapter exist before any jump. Each page selection logs an analytics event by position. The tab
 * order in initViewPagerTwo must match the position numbers used both in the page callback and in
 * jumpTargetType.
 */
package cmoney.linenru.stock.view.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import cmoney.linenru.stock.databinding.FragmentContentMainBinding
import cmoney.linenru.stock.model.dynamiclink.TargetType
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.content.dynamiclink.OnHandelTargetType
import cmoney.linenru.stock.viewModel.DynamicLinkTransferViewModel

import com.google.android.material.tabs.TabLayoutMediator

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ContentMainFragment :  BaseViewBindingFragment<FragmentContentMainBinding>(),
    OnHandelTargetType<TargetType> {

    /**
     * sharedViewModel scopes this to the hosting activity, so other screens in the same activity
     * can set the target this fragment reacts to.
     */
    private val dynamicLinkTransferViewModel: DynamicLinkTransferViewModel by sharedViewModel()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentContentMainBinding
        get() = FragmentContentMainBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPagerTwo()
    }

    override fun onResume() {
        super.onResume()
        // Uses viewLifecycleOwner so updates stop when this view is destroyed. NAN is a cleared
        // target (the sub pages clear it once handled), so it leaves the page as it is.
        dynamicLinkTransferViewModel.liveTargetType.removeObservers(viewLifecycleOwner)
        dynamicLinkTransferViewModel.liveTargetType.observe(viewLifecycleOwner) {
            // A null value is dropped the same way as NAN, by returning from the lambda.
            jumpTargetType(it?.takeIf { it != TargetType.NAN } ?: return@observe)
        }
    }

    /**
     * 設定TabLayout
     */
    private fun initViewPagerTwo() {
        val subPageTabList = listOf(
            ContentMainSubTabType.MediaSubPage,
            ContentMainSubTabType.LectureSubPage,
            ContentMainSubTabType.ArticleSubPage
        )

        // Titles are resolved once here and indexed by position in the mediator below.
        val tabNameList = subPageTabList.map { getString(it.tabNameResource) }
        val contentMainPagerAdapter = CommonViewPagerAdapter(
            subPageTabList,
            this
        )

        binding.mainContentViewPagerTwo.apply {
            adapter = contentMainPagerAdapter
            // With swiping off, pages change only through tab taps or jumpTargetType.
            isUserInputEnabled = false
            // With saving off, the pager keeps no view state, so a recreated view starts on the
            // first page.
            isSaveEnabled = false
        }

        //将TabLayout与ViewPager绑定
        TabLayoutMediator(
            binding.mainContentTabLayout, binding.mainContentViewPagerTwo
        ) { tab, position ->
            tab.text = tabNameList[position]
            tab.tag = subPageTabList[position]
        }.attach()

        binding.mainContentViewPagerTwo.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Positions follow subPageTabList: 0 is media, 1 is lecture and 2 is article. Any
                // other position logs nothing.
                when (position) {
                    0 -> FlurryManager.getInstance().logEvent("VBM_ViedoBookMark_31")
                    1 -> FlurryManager.getInstance().logEvent("LBM_LectureBookmark_32")
                    2 -> FlurryManager.getInstance().logEvent("ABM_ArticleBookmark_33")
                }
            }
        })
    }

    override fun jumpTargetType(targetType: TargetType) {
        // Maps a target to a page index in subPageTabList order. For example, TargetType.Lecture
        // gives 1, and any unlisted type falls back to 0.
        val selectItem = when (targetType) {
            is TargetType.Video -> 0
            is TargetType.Lecture -> 1
            is TargetType.Article -> 2
            else -> 0
        }

        // false switches pages without the scroll animation.
        binding.mainContentViewPagerTwo.setCurrentItem(selectItem, false)
    }

    companion object {
        @JvmStatic
        fun newInstance() = ContentMainFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }
}
