/*
 * Runs a stock's discussion board: a relay holds the selected stock id, and each new id resets the
 * ask-for-trend info, starts a fresh pagination state, pushes its empty list and clears the draft
 * post. An empty list that is not marked as fetching triggers fetchArticles, which pages through
 * the use case, keyed by the last article id, and marks a running fetch through the pagination's
 * disposable. Likes, posts, reports, blocks and trend requests run in viewModelScope and report
 * through the subjects and relays. setFetchId must come first, because paginationArticles is first
 * assigned by the id subscription.
 */
package cmoney.linenru.stock.viewModel

import android.app.Application
import androidx.lifecycle.viewModelScope
import cmoney.linenru.stock.BaseAndroidViewModel
import cmoney.linenru.stock.R
import cmoney.linenru.stock.model.ForumArticleUseCase
import cmoney.linenru.stock.model.PaginationArticles
import cmoney.linenru.stock.repository.ForumArticleRepository
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.utility.LogEventController
import cmoney.linenru.stock.utility.Logg
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.Article
import com.lorvono.android.cmoney.client.model.AskStockTrend
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * The init subscriptions are added to the base class's disposable container, so they stop once
 * doOnDetachedFromWindow clears it.
 */
class StockForumViewModel(application: Application) : BaseAndroidViewModel(application) {

    // 股票 ID
    val stockIDBehaviorRelay = BehaviorRelay.create<String>()

    // 文章資料
    private lateinit var paginationArticles: PaginationArticles

    // 股票所有文章
    val articlesSubject = BehaviorSubject.create<ArrayList<Article>>()

    // 小編 - 我也想看回傳值
    val stockTrendInfoSubject = BehaviorRelay.create<AskStockTrend>()

    // 小編 - 我也想看 API 送出結果
    val askStockTrendResult = PublishSubject.create<Boolean>()

    // 發文結果
    val createArticleResult = PublishSubject.create<Boolean>()

    /**
     * Set to true only while createArticle waits for its answer, and back to false after either
     * outcome.
     */
    val relayIsLoading = BehaviorRelay.createDefault<Boolean>(false)

    /**
     * Emits a text only when an article upload throws.
     */
    val subjectToastMsg = PublishSubject.create<String>()

    // step 1. 串接 ForumArticleRepository
    private val interactiveRepository: ForumArticleRepository = KoinJavaComponent.getKoin().get()

    // 引用討論串業務 UseCase
    private val forumArticleUseCase: ForumArticleUseCase = KoinJavaComponent.getKoin().get()

    // 貼文內容
    private var postContent = ""

    init {
        stockIDBehaviorRelay
            .subscribe { id->
                stockTrendInfoSubject.accept(AskStockTrend()) // 切換股票先清空後在顯示
                // Reads the relay's current value, which is already the new id here, and then
                // replaces the empty trend info seeded just above.
                getAskForStockTrendInfo()
                paginationArticles = PaginationArticles()
                // The fresh empty list passes the filter below, so selecting a stock loads its
                // first page unless a fetch is marked as running.
                articlesSubject.onNext(paginationArticles.articles)

                postContent = ""
            }
            .addTo(disposable)

        // 文章列表為空時自動載入文章
        articlesSubject.filter { articles -> articles.isEmpty() && !paginationArticles.isFetching() }.subscribe {
            fetchArticles()
        }.addTo(disposable)
    }

    fun doOnAttachWindow() {

    }

    fun setFetchId(stockId: String) {
        stockIDBehaviorRelay.accept(stockId)
    }

    fun doOnDetachedFromWindow() {
        // Clearing removes the init subscriptions too, so later ids no longer reset state and
        // empty lists no longer load automatically.
        disposable.clear()
    }

    fun update(article: Article) {
        // Matches by id and replaces the article in place, then re-emits the same list instance;
        // an unknown id changes nothing.
        val index = paginationArticles.articles.indexOfFirst { it.id == article.id }
        if (index == -1) return
        paginationArticles.articles[index] = article
        articlesSubject.onNext(paginationArticles.articles)
    }

    // 我也想求
    fun askForStockTrend() {
        val stockId = stockIDBehaviorRelay.value ?: return

        viewModelScope.launch {
            // A thrown error or a missing body both count as false for askStockTrendResult.
            val addStockTendAskLogResponse = forumArticleUseCase.addAskStockTendencyLog(stockId)
            when {
                addStockTendAskLogResponse.exceptionOrNull() == null -> {
                    val isSuccess = addStockTendAskLogResponse.getOrNull()?.isSuccess ?: false
                    askStockTrendResult.onNext(isSuccess)
                    if (isSuccess) {
                        FlurryManager.getInstance().logStockDetailPageEvent("我也想求")
                    }
                }
                else -> {
                    askStockTrendResult.onNext(false)
                }
            }

            // The count and the asked flag are re-read one after the other, and each is dropped if
            // the user has switched stock in the meantime.
            val askForStockTrendResponse = forumArticleUseCase.getAskStockTendencyAmount(stockId)
            if (stockId != stockIDBehaviorRelay.value) return@launch
            val exception = askForStockTrendResponse.exceptionOrNull()
            when {
                exception == null -> {
                    askForStockTrendResponse.getOrNull()?.amount?.let {
                        // value!! relies on the id subscription having seeded this relay; copy
                        // keeps the other field as it was.
                        stockTrendInfoSubject.accept(stockTrendInfoSubject.value!!.copy(askAmount = it))
                    }
                }
                else -> {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }

            val isTodayAskedResponse = forumArticleUseCase.isTodayAskedStockTendency(stockId)
            if (stockId != stockIDBehaviorRelay.value) return@launch
            val exp = isTodayAskedResponse.exceptionOrNull()
            when {
                exp == null -> {
                    val isAsked = isTodayAskedResponse.getOrNull()?.isAsked ?: false
                    stockTrendInfoSubject.accept(stockTrendInfoSubject.value!!.copy(isAsked = isAsked))
                }
                else -> {
                    FirebaseCrashlytics.getInstance().recordException(exp)
                }
            }
        }
    }

    /**
     * step 2. callback method
     */
    fun refreshArticles() {
        // Page 1 makes fetchArticles ask from source id 0. Unlike fetchMoreArticles, this does not
        // wait for a running fetch.
        paginationArticles.currentPage = 1
        fetchArticles()
    }

    fun fetchMoreArticles() {
        if (paginationArticles.isFetching()) return
        fetchArticles()
    }

    fun like(article: Article) {
        viewModelScope.launch {
            // Only a successful Result changes anything. isLiked takes the server's isSuccess, and
            // likeCount rises by one only when that is true, so a false answer clears isLiked
            // without lowering the count.
            val likedResponse = forumArticleUseCase.likeArticle(article.id.toLong())
            if (likedResponse.isSuccess) {
                val isSuccess = likedResponse.getOrNull()?.isSuccess ?: false
                val index = paginationArticles.articles.indexOfFirst { it.id == article.id }
                if (index == -1) return@launch
                val needUpdateArticle = paginationArticles.articles[index]
                needUpdateArticle.isLiked = isSuccess
                if (needUpdateArticle.isLiked) {
                    needUpdateArticle.likeCount += 1
                }
                articlesSubject.onNext(paginationArticles.articles)
                FlurryManager.getInstance().logUpvoteClicked()
            }
        }
    }

    fun createArticle(content: String, imagePath: String? = null) {
        // With no stock id or empty content it returns before the loading flag is set.
        val stockId = stockIDBehaviorRelay.value ?: return
        if (content.isEmpty()) {
            return
        }
        relayIsLoading.accept(true)
        viewModelScope.launch {
            // Sends at most one image: a path gives a one-file list, and null gives an empty list.
            val imageFile = imagePath?.let { listOf(File(it)) } ?: listOf()
            val createArticleResponse = forumArticleUseCase.createArticle(content, stockId, imageFile)
            val exception = createArticleResponse.exceptionOrNull()
            when {
                exception == null -> {
                    val result = createArticleResponse.getOrNull()
                    // The list is refreshed only for a successful post on the stock that is still
                    // selected; an unsuccessful answer shows no toast.
                    if (stockId == stockIDBehaviorRelay.value && result?.isSuccess == true) {
                        refreshArticles()
                        FlurryManager.getInstance().logSendingMsg()
                    }
                }
                else -> {
                    subjectToastMsg.onNext(getString(R.string.upload_failure))
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
            relayIsLoading.accept(false)
        }
    }

    // 檢舉
    fun impeach(article: Article, reason: String) {
        viewModelScope.launch {
            val result = interactiveRepository.impeach(article.id.toLong(), reason)
            val exception = result.exceptionOrNull()
            when {
                exception == null -> {
                    val isSuccess = result.getOrNull() as Boolean
                    LogEventController.logEvent("ForumViewModel", "impeach result = $isSuccess")
                    // The list is refreshed only when the report returns true.
                    if (isSuccess) {
                        refreshArticles() // 重新整理文章
                    }
                }
                else -> {
                    LogEventController.logEvent("ForumViewModel", "impeach result = ${exception.message}")
                }
            }
        }
    }

    // 封鎖
    fun block(article: Article, reason: String) {
        viewModelScope.launch {
            val result = interactiveRepository.blockUser(article.poster)
            val exception = result.exceptionOrNull()
            when {
                exception == null -> {
                    val isSuccess = result.getOrNull() as Boolean
                    LogEventController.logEvent("ForumViewModel", "封鎖成功 $isSuccess")
                    // The list is refreshed whenever the call returns without an exception,
                    // whatever the flag says.
                    refreshArticles() // 重新整理文章
                }
                else -> {
                    LogEventController.logEvent("ForumViewModel", "封鎖失敗 ${exception.message}")
                }
            }
        }
    }

    /**
     * step 3. business logic
     */
    private fun getAskForStockTrendInfo() {
        val stockId = stockIDBehaviorRelay.value ?: return
        viewModelScope.launch {
            // getAskStockTendencyAmount
            val amount = async {
                forumArticleUseCase.getAskStockTendencyAmount(stockId).getOrNull()?.amount
            }.await()

            // check if user has asked today
            val isTodayAsked = async {
                forumArticleUseCase.isTodayAskedStockTendency(stockId).getOrNull()?.isAsked
            }.await()

            if (stockId != stockIDBehaviorRelay.value) return@launch
            stockTrendInfoSubject.accept(
                AskStockTrend(
                    askAmount = amount ?: 0,
                    isAsked = isTodayAsked ?: false
                )
            )
        }
    }

    private fun fetchArticles() {
        val stockId = stockIDBehaviorRelay.value ?: return
        // This stock's pages: a fetch still running when the stock changes releases its own guard.
        val paginationArticles = paginationArticles
        // Page 1 always starts from 0. A later page continues after the last loaded article: on
        // page 3 with a last id of 57, it asks from 57. A later page with an empty list falls back
        // to 0.
        val fetchSourceId = if (paginationArticles.currentPage != 1) {
            if (paginationArticles.articles.isNotEmpty()) {
                paginationArticles.articles.last().id
            } else {
                0
            }
        } else 0

        val job = viewModelScope.launch(start = CoroutineStart.LAZY) {
            val articleListResponse = forumArticleUseCase.getStockArticleListAfterBlockList(
                fetchSourceId.toLong(),
                stockId,
                paginationArticles.fetchCount
            )
            // An empty later page is not emitted; an empty first page is, while this fetch still
            // counts as fetching, so the init filter does not call fetchArticles again. The page
            // still advances on any successful response.
            if (articleListResponse.isSuccess) {
                articleListResponse.getOrNull()?.let {
                    if (it.isNotEmpty() || paginationArticles.currentPage == 1) {
                        paginationArticles.update(it)
                        val fetchedList = paginationArticles.articles
                        Logg.d("StockForumViewModel","封鎖測試 取文章 ${fetchedList.size}")
                        // A fetch begun for a previous stock still fills its own pagination object
                        // but does not emit, because the field now holds a newer one.
                        if (paginationArticles === this@StockForumViewModel.paginationArticles) {
                            articlesSubject.onNext(fetchedList)
                        }
                    }
                }
                // The page advances even when a later page comes back empty and is not emitted.
                paginationArticles.currentPage++
                paginationArticles.disposable = null
            }
            // On failure the page stays the same, so the next fetchMoreArticles asks for it again.
            if (articleListResponse.exceptionOrNull() != null) {
                paginationArticles.disposable = null
            }
        }
        // Held before the fetch starts, so isFetching holds until its answer sets it to null.
        paginationArticles.disposable = Disposables.fromAction { job.cancel() }
        job.start()
    }
}
