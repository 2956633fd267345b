/*
 * Keeps two paged article lists and publishes the one that matches the current category through
 * subjectArticles. One list holds the hottest articles; the latest, stock-related and Taiwan
 * market index categories all share the other. A fetch sets a busy marker on a list, then starts a
 * coroutine that asks the use case for the next page and merges the result into the list through
 * update. It republishes the list only if the category has not changed meanwhile, and finally
 * clears the marker. Liking and external updates patch articles in place, and reporting or
 * blocking triggers a refresh of the current list.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cmoney.linenru.stock.model.ForumArticleUseCase
import cmoney.linenru.stock.repository.ForumArticleRepository
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.utility.LogEventController

import com.privovio.backend2.mobileocean.service.api.getforumlatestarticles.LatestArticle
import com.privovio.backend2.mobileocean.service.api.getforumpopulararticles.PopularArticle
import com.lorvono.android.cmoney.client.model.Article

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

import unnamed.observing

class ForumViewModel(private val interactiveRepository: ForumArticleRepository) : ViewModel() {

    /**
     * As a BehaviorSubject with an empty default, it hands each new subscriber the last published
     * list at once, or an empty list before any fetch.
     */
    val subjectArticles =
        BehaviorSubject.createDefault<ArrayList<Article>>(arrayListOf())
    /**
     * Emits true only when a fetch starts on an empty list, and false once any fetch finishes,
     * whether it succeeded or failed.
     */
    val isLoading = PublishSubject.create<Boolean>()

    /**
     * The block clears the other list's disposable, which turns its isFetching back to false. It
     * then republishes the stored list so observers see it without a new fetch.
     * TAIWAN_MARKET_INDEX publishes nothing here.
     */
    var currentArticleCategory: Article.Category by observing(Article.Category.HOTTEST) {
        when (currentArticleCategory) {
            Article.Category.HOTTEST -> {
                latestArticles.disposable = null
                subjectArticles.onNext(hottestArticles.articles)
            }
            Article.Category.LATEST -> {
                hottestArticles.disposable = null
                subjectArticles.onNext(latestArticles.articles)
            }
            Article.Category.STOCK_RELATED -> {
                hottestArticles.disposable = null                
                subjectArticles.onNext(latestArticles.articles)
            }
            Article.Category.TAIWAN_MARKET_INDEX -> {
            }
        }
    }

    /**
     * Paging state for one list: currentPage starts at 1, and each successful fetch asks for
     * fetchCount articles.
     */
    private class PaginationArticles(val category: Article.Category) {
        var currentPage = 1
        val fetchCount = 15
        var articles = arrayListOf<Article>()

        // The previous disposable is disposed before a new one is set
        var disposable: Disposable? by observing(null, {
            disposable?.dispose()
        })

        /**
         * fetchArticles stores Disposables.empty() here as a busy marker, so a non-null value
         * means a request is in flight.
         */
        val isFetching: Boolean
            get() = disposable != null

        fun update(articles: ArrayList<Article>) {
            // On page 1 the list reference is replaced rather than cleared, so a list already
            // handed to observers is not mutated. For example, after a refresh a fetch of 15
            // replaces the list and moves currentPage to 2, and the next fetch appends.
            if (currentPage == 1)
                this.articles = articles
            else
                this.articles.addAll(articles)

            currentPage++
        }
    }

    private val hottestArticles = PaginationArticles(Article.Category.HOTTEST)
    private val latestArticles = PaginationArticles(Article.Category.LATEST)

    /**
     * Follows the current category each time it is read.
     */
    private val currentPaginationArticles get() = when (currentArticleCategory) {
        // Three categories map onto latestArticles, so they share one page counter and one article
        // list.
        Article.Category.HOTTEST -> hottestArticles
        Article.Category.LATEST -> latestArticles
        Article.Category.STOCK_RELATED -> latestArticles
        Article.Category.TAIWAN_MARKET_INDEX -> latestArticles
    }

    /**
     * Resolved from the global Koin container when the view model is built, unlike the repository,
     * which comes in through the constructor.
     */
    private val forumArticleUseCase: ForumArticleUseCase =
        KoinJavaComponent.getKoin().get()

    private val disposable = CompositeDisposable()

    fun switch(category: Article.Category) {
        currentArticleCategory = category
    }

    /**
     * Resetting the page to 1 makes the next update replace the list instead of appending to it.
     * For TAIWAN_MARKET_INDEX the page is left as it is, yet the fetch still uses the
     * latest-articles branch.
     */
    fun refreshArticles() {
        when (currentArticleCategory) {
            Article.Category.HOTTEST -> hottestArticles.currentPage = 1
            Article.Category.LATEST, Article.Category.STOCK_RELATED -> latestArticles.currentPage = 1
            Article.Category.TAIWAN_MARKET_INDEX -> {
            }
        }
        fetchArticles()
    }

    /**
     * Skips the call while the current list's busy marker is set, so scrolling cannot start
     * overlapping page requests.
     */
    fun fetchMoreArticles() {
        if (currentPaginationArticles.isFetching) return

        fetchArticles()
    }

    /**
     * On success, isLiked is taken from the response, with null treated as false, and likeCount
     * rises only when the result is liked. A failed result is ignored.
     */
    fun like(article: Article) {
        viewModelScope.launch {
            val result = forumArticleUseCase.likeArticle(article.id.toLong())
            if (result.isSuccess) {
                result.getOrThrow().let { response ->
                    val index =
                        currentPaginationArticles.articles.indexOfFirst { it.id == article.id }
                    // The article may have left the current list, for example after a category
                    // switch or a refresh while the request was running.
                    if (index == -1) return@let
                    currentPaginationArticles.articles[index].apply {
                        isLiked = response.isSuccess ?: false
                        if (isLiked) likeCount += 1
                    }
                    subjectArticles.onNext(currentPaginationArticles.articles)
                    FlurryManager.getInstance().logUpvoteClicked()
                }
            }
        }
    }

    /**
     * Replaces the article by id in each list that contains it.
     */
    fun update(article: Article) {
        listOf(hottestArticles, latestArticles).forEach {
            val index = it.articles.indexOfFirst { old ->
                old.id == article.id
            }
            if (index == -1) return@forEach
            it.articles[index] = article
            // Both lists are patched, but a list is republished only when it is the list shown
            // for the current category.
            if (it === currentPaginationArticles) {
                subjectArticles.onNext(it.articles)
            }
        }        
    }
    
    /**
     * The list is refreshed only when the repository reports true; a failure is only logged.
     */
    fun impeach(article: Article, reason: String) {
        viewModelScope.launch {
            interactiveRepository.impeach(article.id.toLong(), reason)
                .onSuccess { result ->
                    LogEventController.logEvent("ForumViewModel", "impeach result = $result")
                    if (result) {
                        refreshArticles()
                    }
                }.onFailure {
                    LogEventController.logEvent("ForumViewModel", "impeach result = ${it.message}")
                }
        }
    }

    /**
     * Any successful result refreshes the current list, whatever its value, so posts that the
     * repository now filters out disappear.
     */
    fun block(user: String) {
        viewModelScope.launch {
            interactiveRepository.blockUser(user)
                .onSuccess { result ->
                    LogEventController.logEvent("ForumViewModel", "封鎖成功 $result")
                    refreshArticles()
                }.onFailure {
                    LogEventController.logEvent("ForumViewModel", "封鎖失敗 = ${it.message}")
                }
        }
    }

    /**
     * The marker is set before the coroutine starts, so a fetchMoreArticles call in between sees
     * isFetching as true.
     */
    private fun fetchArticles() {
        currentPaginationArticles.disposable = Disposables.empty()
        viewModelScope.launch {
            if (currentPaginationArticles.articles.isEmpty())
                isLoading.onNext(true)

            // Captured before the suspending call, so afterwards the code can tell whether the
            // user switched category while the request ran.
            val articleCategory = currentArticleCategory
            val paginationArticles = currentPaginationArticles
            
            when (currentArticleCategory) {
                Article.Category.HOTTEST -> {
                    // Offset paging: on page 3 with fetchCount 15, skipCount is (3 - 1) * 15 = 30.
                    val result = forumArticleUseCase.getForumPopularArticlesAfterBlockList(
                        skipCount = ((hottestArticles.currentPage - 1) * hottestArticles.fetchCount).toLong(),
                        fetchCount = currentPaginationArticles.fetchCount
                    )
                    if (result.isSuccess) {
                        // fetch 成功
                        val articles = result.getOrThrow()
                        paginationArticles.disposable = null
                        isLoading.onNext(false)
                        // Null entries are dropped. toArticle throws IllegalArgumentException when
                        // an article lacks an id or a create time.
                        hottestArticles.update(ArrayList(articles.filterNotNull().map { it.toArticle() }))
                        if (articleCategory == currentArticleCategory) {
                            subjectArticles.onNext(hottestArticles.articles)
                        }
                        hottestArticles.disposable = null
                    } else {
                        // fetch 失敗
                        paginationArticles.disposable = null
                        isLoading.onNext(false)
                    }
                }
                Article.Category.LATEST,Article.Category.STOCK_RELATED,Article.Category.TAIWAN_MARKET_INDEX -> {
                    // Cursor paging: beyond page 1, the id of the last held article is the base
                    // for the next batch, while a base of 0 requests the first batch.
                    val result: Result<List<LatestArticle?>> =
                        if (latestArticles.currentPage != 1 && latestArticles.articles.isNotEmpty()) {
                            // fetch 更多資料
                            forumArticleUseCase.getForumLatestArticlesAfterBlockList(
                                baseArticleId = latestArticles.articles.last().id.toLong(),
                                fetchCount = currentPaginationArticles.fetchCount
                            )
                        } else {
                            // new or refresh
                            forumArticleUseCase.getForumLatestArticlesAfterBlockList(
                                baseArticleId = 0,
                                fetchCount = currentPaginationArticles.fetchCount
                            )
                        }

                    if (result.isSuccess) {
                        // fetch 成功
                        val articles = result.getOrThrow()
                        paginationArticles.disposable = null
                        isLoading.onNext(false)
                        latestArticles.update(ArrayList(articles.filterNotNull().map { it.toArticle() }))
                        if (articleCategory == currentArticleCategory) {
                            subjectArticles.onNext(latestArticles.articles)
                        }
                        latestArticles.disposable = null
                    } else {
                        // fetch 失敗
                        paginationArticles.disposable = null
                        isLoading.onNext(false)
                    }
                }
            }
        }
    }

    /**
     * Missing optional fields fall back to defaults, and null stock entries become StockInfo with
     * empty key and name.
     */
    private fun PopularArticle.toArticle(): Article {
        return Article(
            id = articleId?.toInt() ?: throw IllegalArgumentException("article id is null"),
            avatar = authorImage ?: "about:blank",
            poster = authorName ?: "-",
            likeCount = likeCount ?: 0,
            isLiked = isLiked ?: false,
            createdTimeSeconds = createTime
                ?: throw IllegalArgumentException("article createTime is null"),
            content = content ?: "",
            replyCount = replyCount ?: 0,
            stockInfos = stockInfo?.map { Article.StockInfo(it?.key ?: "", it?.name ?: "") }
                ?.toMutableList() ?: arrayListOf(),
            contentImage = contentImage
        )
    }
    /**
     * Same mapping as for popular articles, except that stockInfos is not set here.
     */
    private fun LatestArticle.toArticle(): Article {
        return Article(
            id = articleId?.toInt() ?: throw IllegalArgumentException("article id is null"),
            avatar = authorImage ?: "about:blank",
            poster = authorName ?: "-",
            likeCount = likeCount ?: 0,
            isLiked = isLiked ?: false,
            createdTimeSeconds = createTime
                ?: throw IllegalArgumentException("article createTime is null"),
            content = content ?: "",
            replyCount = replyCount ?: 0,
            contentImage = contentImage
        )
    }

    /**
     * Releases anything held in the composite when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

}
