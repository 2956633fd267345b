/*
 * Shows the hottest forum articles in a pull-to-refresh list backed by ForumViewModel. Once the
 * activity is created, it sets the view model's category to HOTTEST, requests the first page, and
 * subscribes to the article stream and the loading flag. Scrolling near the end of the list asks
 * for more articles. Row callbacks either forward likes, reports and blocks to the view model or
 * open the stock detail, reply and image screens. All subscriptions share one CompositeDisposable,
 * which is cleared when the view is destroyed.
 */
package cmoney.linenru.stock.view.forum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cmoney.linenru.stock.databinding.FragmentForumTabHotBinding
import cmoney.linenru.stock.extension.startWithoutTabs
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.utility.DialogHelper
import cmoney.linenru.stock.view.BaseViewBindingFragment
import cmoney.linenru.stock.view.chat.ImageZoomFragment
import cmoney.linenru.stock.view.forum.adapter.ArticleViewHolder
import cmoney.linenru.stock.view.forum.adapter.ForumArticlesAdapter
import cmoney.linenru.stock.view.stockDetail.StockDetailFragment
import cmoney.linenru.stock.viewModel.ForumViewModel
import com.lorvono.android.cmoney.client.model.Article
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements ArticleViewHolder.OnClickListener, so the adapter's rows call back into this
 * fragment.
 */
class SubForumHotFragment : BaseViewBindingFragment<FragmentForumTabHotBinding>(), ArticleViewHolder.OnClickListener {
    companion object {
        fun newInstance() = SubForumHotFragment()
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentForumTabHotBinding
        get() = FragmentForumTabHotBinding::inflate

    val viewModel: ForumViewModel by viewModel()
    /**
     * Collects the subscriptions made in bindData. clear() in onDestroyView disposes them but
     * keeps the container usable, so a recreated view can add new ones.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Must be a LinearLayoutManager, because the scroll listener casts to that type to find
        // the last visible item.
        binding.articleRecyclerView.layoutManager = LinearLayoutManager(context)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView has inflated the binding, so both helpers can reach the views.
        bindData()
        setListener()
    }

    private fun bindData() {
        // The category must be set before the first fetch so that page comes from the hottest
        // list. stockClicked and showReplyArticles read it later.
        viewModel.currentArticleCategory = Article.Category.HOTTEST
        viewModel.fetchMoreArticles()

        viewModel.subjectArticles
            .subscribe {
                // Every new list ends the refresh spinner, whether a pull-to-refresh or a
                // load-more produced it.
                binding.refreshLayout.isRefreshing = false

                with(binding.articleRecyclerView) {
                    // The adapter is created once, on the first emission. Later emissions replace
                    // its article list instead of building a new adapter.
                    if (adapter == null)
                        adapter = ForumArticlesAdapter(it, this@SubForumHotFragment)
                    else if (adapter is ForumArticlesAdapter)
                        (adapter as ForumArticlesAdapter).articles = it
                }
            }
            .addTo(disposable)

        viewModel.isLoading
            .subscribe {
                binding.refreshLayout.isRefreshing = it
            }
            .addTo(disposable)
    }

    private fun setListener() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshArticles()
        }

        binding.articleRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val recyclerViewLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val itemCount = recyclerViewLayoutManager.itemCount
                val position = recyclerViewLayoutManager.findLastVisibleItemPosition()

                // findLastVisibleItemPosition returns -1 when no item is laid out, for example
                // with an empty list, so nothing is fetched.
                if (position == -1) {
                    return
                }

                // Loads the next page when three or fewer items remain past the last visible one.
                // With 20 items and position 17, 20 - 17 = 3 triggers a fetch. This check runs on
                // every scroll event inside that window.
                if (itemCount - position <= 3) {
                    viewModel.fetchMoreArticles()
                }
            }
        })
    }

    override fun stockClicked(stockInfo: Article.StockInfo) {
        // Tags the analytics source of the stock detail view by the current category.
        if (viewModel.currentArticleCategory == Article.Category.HOTTEST) {
            FlurryManager.getInstance().setStockDetailLocal(FlurryManager.StockDetailLocal.HOT_DISCUSS)
        } else {
            FlurryManager.getInstance().setStockDetailLocal(FlurryManager.StockDetailLocal.LAST_DISCUSS)
        }
        startWithoutTabs(StockDetailFragment.newInstance(stockInfo.key))
    }

    override fun likeButtonClicked(article: Article) {
        viewModel.like(article)
    }

    override fun replyButtonClicked(article: Article) {
        showReplyArticles(article)
    }

    override fun viewClicked(article: Article) {
        showReplyArticles(article)
    }

    override fun imageClicked(article: Article) {
        // Articles without image URLs open nothing.
        val images = article.contentImageUrls ?: return
        ImageZoomFragment.newInstance(images).show(requireFragmentManager(), "zoom")
    }

    override fun impeachArticle(article: Article) {
        DialogHelper.showImpeachArticleDialog(requireContext(), article.id) {
            viewModel.impeach(article, it)
        }
    }

    override fun impeachUser(article: Article) {
        DialogHelper.showImpeachUserDialog(requireContext(), article.poster) {
            // The reported reason is sent prefixed with the poster, unlike impeachArticle, which
            // sends the dialog result as is.
            viewModel.impeach(article, "${article.poster}${it}")
        }
    }

    override fun blockUser(article: Article) {
        DialogHelper.showBlockUserDialog(requireContext(), article.poster) {
            viewModel.block(article.poster)

            val sharedPreferenceManager = getKoin().get<SharedPreferenceManager>()
            sharedPreferenceManager.blockListByGuid.size
        }
    }

    private fun showReplyArticles(article: Article) {
        FlurryManager.getInstance().setUpvoteForumLocal(FlurryManager.UpvoteForumLocal.HOT_INNER_PAGE)
        FlurryManager.getInstance().setSendingMsgLocal(FlurryManager.SendingMsgLocal.HOT_FORUM)
        // The reply screen gets the category name and the article. Likes made there come back
        // through update so this list reflects them.
        val data = ReplyArticleFragment.IntentData(viewModel.currentArticleCategory.name, article)
        startWithoutTabs(
            fragment = ReplyArticleFragment.newInstance(
                intentData = data,
                replyImpl = object : ReplyArticleFragment.IReplyArticle {
                    override fun likeArticle(article: Article) {
                        viewModel.update(article)
                    }
                }
            ))
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Resets the upvote source to the home page, since showReplyArticles switches it to the
        // inner page.
        FlurryManager.getInstance().setUpvoteForumLocal(FlurryManager.UpvoteForumLocal.HOT_HOME_PAGE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the subscriptions so no emission touches the binding after the view is gone.
        disposable.clear()
    }
}
