/*
 * Shows one category of articles in a vertical list, chosen by the type passed to newInstance, and
 * feeds it from an articles view model shared with the host activity. The type picks which live
 * data stream is observed, and each emission is handed to the list adapter. A loading-event stream
 * drives the load-more indicator, stops the pull-to-refresh spinner and shows any message as a
 * toast. Tapping an article logs an event, marks it read, then asks the remote-config view model
 * for an auto-login URL to the note's detail page and opens it inside the app.
 */
package cmoney.linenru.stock.view.content.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cmoney.linenru.stock.databinding.FragmentSubArticlesBinding
import cmoney.linenru.stock.extension.openUrlInsideAPP
import cmoney.linenru.stock.remoteconfig.RemoteConfigViewModel
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.content.media.articleDiffCallback
import cmoney.linenru.stock.viewModel.ArticlesViewModel

import com.privovio.stockauthorityforum.view.forum.OverScrollLayout

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Description: Article 文章列表
 */
class SubArticlesFragment : BaseViewBindingFragment<FragmentSubArticlesBinding>() {

    /**
     * Stays null when the fragment has no arguments, in which case initObservation falls through
     * to the teaching list.
     */
    private var articleType: Int? = null

    /**
     * newInstance writes this same key as a literal, because the companion cannot reach this
     * instance field; both must match.
     */
    private val KEY_ARTICLE_TYPE = "KEY_ARTICLE_TYPE"
    private val ARTICLE_TYPE_VALUE_STOCK = 0// 股市
    private val ARTICLE_TYPE_VALUE_FUTURE = 1// 台指期
    private val ARTICLE_TYPE_VALUE_TEACH = 2//教學

    /**
     * Scoped to the activity, so every fragment of the same activity that uses sharedViewModel
     * gets this same instance.
     */
    private val viewModel: ArticlesViewModel by sharedViewModel()

    /**
     * Scoped to this fragment alone, unlike the shared articles view model.
     */
    private val remoteConfigViewModel: RemoteConfigViewModel by viewModel()

    /**
     * send: 0 股市
     *       1 台指期
     *       2 教學
     */
    companion object {

        @JvmStatic
        fun newInstance(articleType: Int) = SubArticlesFragment().apply {
            arguments = Bundle().apply {
                putInt("KEY_ARTICLE_TYPE", articleType)
            }
        }
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> FragmentSubArticlesBinding
        get() = FragmentSubArticlesBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // If arguments exist but lack the key, the stock list is used.
            articleType = it.getInt(KEY_ARTICLE_TYPE, ARTICLE_TYPE_VALUE_STOCK)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached first because the observer only submits lists when the attached
        // adapter is a SubArticleRecyclerViewAdapter.
        initRecyclerView()
        settingSwipeRefreshLayout()
        initObservation()
    }

    //列表
    private fun initRecyclerView() {
        with(binding.subArticlesRecyclerView) {
            layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false)
            // mAdapter is a lazy fragment property, so a recreated view reuses the same adapter
            // instance.
            adapter = mAdapter
        }
    }

    /**
     * 依據 articleType 對應觀察資料
     */
    private fun initObservation() {
        // For example, a type of 1 observes liveFutureArticles, while null or any value outside 0
        // to 2 observes liveTeachArticles.
        val liveData = when (articleType) {
            ARTICLE_TYPE_VALUE_STOCK -> viewModel.liveStockArticles
            ARTICLE_TYPE_VALUE_FUTURE -> viewModel.liveFutureArticles
            ARTICLE_TYPE_VALUE_TEACH -> viewModel.liveTeachArticles
            else -> viewModel.liveTeachArticles
        }
        liveData.observe(viewLifecycleOwner) {
            binding.subArticlesRecyclerView.adapter.run {
                if (this is SubArticleRecyclerViewAdapter) {
                    this.submitList(it)
                }
            }
        }

        // 觀察 note mediator 下拉加載&加載更多狀態
        viewModel.liveMediaLoadingEvent.observe(viewLifecycleOwner) {
            // The refresh spinner is only cleared when loading ends; an event with true leaves it
            // unchanged.
            binding.overScrollLayout.isLoading = it.boolean
            if (!it.boolean) {
                binding.articleSwipeRefreshLayout.isRefreshing = false
            }
            // A non-null message is shown as a short toast.
            it.message?.let { it1 ->
                Toast.makeText(
                    requireContext(),
                    it1,
                    Toast.LENGTH_SHORT
                ).show()
            }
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

    private fun settingSwipeRefreshLayout() {
        binding.articleSwipeRefreshLayout.setOnRefreshListener {
            viewModel.fetchAndCollectArticles()
        }
        // Overscrolling past the end of the bound list fires onLoading, which asks the view model
        // for more articles.
        binding.overScrollLayout.bindRecyclerView(binding.subArticlesRecyclerView)
        binding.overScrollLayout.setOnLoadingListener(object :
            OverScrollLayout.OnLoadingListener {
            override fun onLoading() {
                viewModel.fetchMoreArticles()
            }
        })
    }

    private val mAdapter by lazy {
        SubArticleRecyclerViewAdapter(articleDiffCallback, object :
            SubArticleClickListener {
            override fun onClickArticle(data: ArticleViewData) {
                onArticleClick(data)
            }
        })
    }

    /**
     * 點擊單篇文章（Note）, 觸發頁面跳轉
     */
    private fun onArticleClick(data: ArticleViewData) {
        // The event is logged and the article marked read before the URL is fetched, so both
        // happen even if the fetch fails.
        FlurryManager.getInstance().logEvent("ATC_Article_33")
        viewModel.setArticleRead(data.noteId)
        // 取得登入頁網址
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the request is cancelled if the fragment is destroyed;
            // for a noteId of 42 the target ends in nid=42.
            val response =
                remoteConfigViewModel.fetchAutoLoginUrl("https://www.stockapp.example/",
                    "https://www.stockapp.example/notes/note-detail.aspx?nid=${data.noteId}")
            // A failed result gives null from getOrNull, so nothing opens and the click is
            // silently dropped.
            response.getOrNull()?.let {
                // 開啟登入頁
                requireActivity().openUrlInsideAPP(it)
            }
        }
    }
}
