/*
 * Shows three article sub-tabs (stock, futures, teaching) in a ViewPager2 linked to a TabLayout,
 * and starts loading articles through a view model shared with the activity when the view is
 * created. The pager is built before the dynamic-link observer is registered, so any pending
 * article target can switch tabs on a pager that already has its adapter. Each target is handled
 * once and then cleared. A target with a non-zero note id opens that note inside the app. Any
 * other target selects a sub-tab.
 */
package cmoney.linenru.stock.view.content.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import cmoney.linenru.stock.databinding.FragmentArticleBinding
import cmoney.linenru.stock.extension.openUrlInsideAPP
import cmoney.linenru.stock.model.dynamiclink.TargetType
import cmoney.linenru.stock.remoteconfig.RemoteConfigViewModel
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.content.CommonViewPagerAdapter
import cmoney.linenru.stock.view.content.dynamiclink.OnHandelTargetType
import cmoney.linenru.stock.viewModel.ArticlesViewModel
import cmoney.linenru.stock.viewModel.DynamicLinkTransferViewModel

import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArticleFragment : BaseViewBindingFragment<FragmentArticleBinding>(), OnHandelTargetType<TargetType.Article> {

    /**
     * Assigned in initViewPager, so reading it before onViewCreated throws.
     */
    lateinit var pagerAdapter: CommonViewPagerAdapter
    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentArticleBinding
        get() = FragmentArticleBinding::inflate

    /**
     * Activity-scoped, so other fragments in the same activity get this same instance.
     */
    private val viewModel: ArticlesViewModel by sharedViewModel()
    private val dynamicLinkTransferViewModel: DynamicLinkTransferViewModel by sharedViewModel()

    /**
     * Scoped to this fragment, unlike the two shared view models above.
     */
    private val remoteConfigViewModel: RemoteConfigViewModel by viewModel()

    companion object {
        @JvmStatic
        fun newInstance() = ArticleFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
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
        viewModel.fetchAndCollectArticles()
        initViewPager()

        // LiveData re-delivers its last value to each new observer, for example after the view is
        // recreated.
        dynamicLinkTransferViewModel.liveTargetTypeArticle
            .observe(viewLifecycleOwner) {article ->
                jumpTargetType(article ?: return@observe)
                // Clearing stops the same target from being handled again when the observer
                // receives the value a second time.
                dynamicLinkTransferViewModel.clearTargetType()
            }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initViewPager() {
        val pageTypeList = listOf(
            ArticleSubTabType.StockArticles,
            ArticleSubTabType.FutureArticles,
            ArticleSubTabType.TeachArticles
        )

        // Labels are built in the same order as the adapter's list, so each position gets the
        // matching tab text and type.
        val nameList = pageTypeList.map { getString(it.tabNameResource) }
        pagerAdapter = CommonViewPagerAdapter(pageTypeList, this)

        binding.articlesViewPagerTwo.adapter = pagerAdapter
        // Swiping is off, so pages change only through tab taps or setCurrentItem.
        binding.articlesViewPagerTwo.isUserInputEnabled = false
        binding.articlesViewPagerTwo.isSaveEnabled = false // 以確保當viewPager 要 load fragment 時，不要 restore state，導致 multiple 同類 fragment
        TabLayoutMediator(binding.articlesTabLayout, binding.articlesViewPagerTwo) { tab, position ->
            tab.text = nameList[position]
            tab.tag = pageTypeList[position]
        }.attach()

        binding.articlesViewPagerTwo.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // These indexes follow pageTypeList's order. If that list is reordered, update
                // this mapping and the one in jumpTargetType.
                when(position) {
                    0 -> {
                        FlurryManager.getInstance().logEvent("ATS_ArticleStock_33")
                    }
                    1 -> {
                        FlurryManager.getInstance().logEvent("ATF_ArticleFutures_33")
                    }
                    2 -> {
                        FlurryManager.getInstance().logEvent("ATT_ArticleTeach_33")
                    }
                }
            }
        })
    }

    /**
     * Opens a note when the target names one, otherwise switches the pager. For example, nid "123"
     * opens that note; a null nid with subTab 2 selects the teaching tab; subTab 5 selects index
     * 1.
     */
    override fun jumpTargetType(targetType: TargetType.Article) {
        val nid = targetType.nid
        val noteID = nid?.toLong()

        // A null or zero id means there is no note, so the tab-switching path runs instead.
        if (noteID != null && noteID != 0L) {
            lifecycleScope.launch {
                val autoLoginUrl = "https://www.finance-notes.example/notes/note-detail.aspx?nid=${noteID}"
                remoteConfigViewModel
                    .fetchAutoLoginUrl("https://www.finance-notes.example/", autoLoginUrl)
                    .getOrNull()
                    ?.let {
                        requireActivity().openUrlInsideAPP(it)
                    }
            }
        } else {
            val subTab = targetType.subTab
            // Unknown sub tabs fall back to the futures page
            var positionIndex = 1
            when (subTab) {
                0 -> {
                    positionIndex = 0
                }

                1 -> {
                    positionIndex = 1
                }

                2 -> {
                    positionIndex = 2
                }
            }

            // Passing false jumps straight to the page without a scroll animation.
            binding.articlesViewPagerTwo.setCurrentItem(positionIndex, false)
        }
    }

}
