/*
 * Holds the reply thread of one forum article and exposes it to the screen through Rx subjects.
 * Replies are fetched as soon as the view model is built. Liking, reporting, blocking and replying
 * each run a coroutine in viewModelScope, and reporting, blocking and replying refetch on success.
 * A refetch republishes the reply list, sets the parent article's replyCount and emits the article
 * on articleUpdated, while isLoading brackets each fetch.
 */
package cmoney.linenru.stock.viewModel

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cmoney.linenru.stock.model.ForumArticleUseCase
import cmoney.linenru.stock.repository.ForumArticleRepository
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.utility.LogEventController
import cmoney.linenru.stock.utility.Logg
import cmoney.linenru.stock.view.forum.ReplyArticleFragment

import com.privovio.backend2.mobileocean.service.api.getreplyarticlelist.ReplyArticle
import com.lorvono.android.cmoney.client.model.Article

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class ReplyArticleViewModel(
    val article : Article,
    private val interactiveRepository: ForumArticleRepository
) : ViewModel() {

    /**
     * A PublishSubject does not replay, so a subscriber attached after the init fetch has started
     * misses its true emission.
     */
    val isLoading = PublishSubject.create<Boolean>()
    /**
     * Starts with an empty list so subscribers get a value before the first fetch completes; each
     * fetch replaces the whole list.
     */
    val replyArticlesSubject = BehaviorSubject.createDefault<ArrayList<Article>>(arrayListOf<Article>())
    val replyResultSubject = PublishSubject.create<Boolean>()
    /**
     * Replays the latest parent or liked article to new subscribers; it holds no value until a
     * like or fetch succeeds.
     */
    val articleUpdated = BehaviorSubject.create<Article>()
    /**
     * Taken from the global Koin container rather than the constructor, so a ForumArticleUseCase
     * binding must exist before this view model is created.
     */
    private val forumArticleUseCase: ForumArticleUseCase = KoinJavaComponent.getKoin().get<ForumArticleUseCase>()

    private val disposable = CompositeDisposable()

    init {
        Log.d("ReplayArticleViewModel", "article $article")
        fetchReplyArticles()
    }

    override fun onCleared() {
        disposable.clear()
        super.onCleared()
    }


    fun like(article: Article) {
        viewModelScope.launch {
            forumArticleUseCase.likeArticle(article.id.toLong())
                .onSuccess { res ->
                    article.isLiked = res.isSuccess ?: false
                    // isLiked takes the response's isSuccess, with null treated as false; only
                    // true increments likeCount and publishes the article, and false leaves the
                    // count and subjects as they were.
                    if (article.isLiked) {
                        article.likeCount++
                        articleUpdated.onNext(article)
                    }
                }
        }
    }

    fun impeach(article: Article, reason: String) {
        viewModelScope.launch {
            interactiveRepository.impeach(articleId = article.id.toLong(), reason = reason)
                .onSuccess { res ->
                    LogEventController.logEvent("ReplyArticleViewModel", "impeach result = $res")
                    // Only a true result refetches; a false result is just logged and the list
                    // stays unchanged.
                    if (res) {
                        fetchReplyArticles()
                    }
                }.onFailure {
                    LogEventController.logEvent("ReplyArticleViewModel", "impeach result = ${it.message}")
                }
        }
    }

    fun block(user: String) {
        viewModelScope.launch {
            interactiveRepository.blockUser(user)
                .onSuccess {
                    Log.d("ForumArticleUseCase", "封鎖成功 $it and fetchReplyArticles")
                    // Any successful block refetches, whatever value it returned.
                    fetchReplyArticles()
                }.onFailure {
                    Log.d("ForumArticleUseCase", "封鎖失敗 ${it.message}")
                }
        }
    }

    fun reply(content: String) {
        // Without stock info no request is sent: the reply is reported as failed and isLoading is
        // left untouched.
        val stockGroup = article.getStockInfo() ?: run {
            replyResultSubject.onNext(false)
            return
        }
        isLoading.onNext(true)
        viewModelScope.launch {
            forumArticleUseCase.replyArticle(
                stockGroup.key,
                article.id.toLong(),
                content,
                false
            ).onSuccess { anyValue ->
                if (anyValue.isSuccess == true) {
                    // isLoading stays true here; the refetch turns it off when it finishes.
                    fetchReplyArticles()
                    FlurryManager.getInstance().logSendingMsg()
                    replyResultSubject.onNext(anyValue.isSuccess ?: false)
                } else {
                    isLoading.onNext(false)
                    replyResultSubject.onNext(false)
                }
            }.onFailure {
                isLoading.onNext(false)
                replyResultSubject.onNext(false)
            }
        }
    }


    /**
     * Lets the fragment build the view model from its IntentData, taking only the article from it.
     */
    constructor(intentData: ReplyArticleFragment.IntentData,
                interactiveRepository: ForumArticleRepository) :
            this(article = intentData.article, interactiveRepository = interactiveRepository)

    private fun fetchReplyArticles() {
        isLoading.onNext(true)
        viewModelScope.launch {
            forumArticleUseCase.getReplyArticleList(article.id.toLong())
                .onSuccess { ret ->
                    isLoading.onNext(false)
                    // Null entries are dropped, so replyCount counts converted replies only: a
                    // response of three entries with one null sets replyCount to 2.
                    val articles = ret.filterNotNull().map { it.toArticle() }
                    Logg.d("StockForumViewModel", "封鎖測試 取文章 ${articles.size}")
                    isLoading.onNext(false)
                    replyArticlesSubject.onNext(ArrayList(articles))
                    article.replyCount = articles.size
                    articleUpdated.onNext(article)
                }.onFailure {
                    isLoading.onNext(false)
                }
        }

    }

    /**
     * A missing articleId or createTime throws IllegalArgumentException; other missing fields get
     * defaults, such as 0 likes and empty content.
     */
    private fun ReplyArticle.toArticle(): Article {
        return Article(
            id = this.articleId?.toInt() ?: throw IllegalArgumentException("article id is null"),
            avatar=  this.authorImage ?: "about:blank",
            poster=  this.authorName ?: "-",
            likeCount=  this.likeCount ?: 0,
            isLiked = this.isLiked ?: false,
            createdTimeSeconds = this.createTime ?: throw IllegalArgumentException("article createTime is null") ,
            content = this.content ?: "",
            replyCount = this.replyCount ?: 0,
            contentImage = this.contentImage
        )
    }
}
