/*
 * Feeds the UI three article lists and a loading state by collecting flows from the use case.
 * fetchAndCollectArticles starts collectors for the three lists and the exception stream, then
 * launches the first fetch. Every list emission and every handled exception sets the state back to
 * EndLoading. Exceptions also carry a message for the user.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cmoney.linenru.stock.usecase.ArticlesUseCase
import cmoney.linenru.stock.view.content.article.ArticleException
import cmoney.linenru.stock.view.content.article.ArticleLoadingEvent
import cmoney.linenru.stock.view.content.article.ArticleViewData
import kotlinx.coroutines.launch

class ArticlesViewModel(private val articlesUseCase: ArticlesUseCase) : ViewModel() {

    private val _liveStockArticles: MutableLiveData<List<ArticleViewData>> = MutableLiveData()
    val liveStockArticles: LiveData<List<ArticleViewData>> = _liveStockArticles

    private val _liveFutureArticles: MutableLiveData<List<ArticleViewData>> = MutableLiveData()
    val liveFutureArticles: LiveData<List<ArticleViewData>> = _liveFutureArticles

    private val _liveTeachArticles: MutableLiveData<List<ArticleViewData>> = MutableLiveData()
    val liveTeachArticles: LiveData<List<ArticleViewData>> = _liveTeachArticles

    /**
     * Starts as EndLoading, so observers see "not loading" before any fetch.
     */
    private val _liveMediaLoadingEvent: MutableLiveData<ArticleLoadingEvent> = MutableLiveData(ArticleLoadingEvent.EndLoading())
    val liveMediaLoadingEvent: LiveData<ArticleLoadingEvent> = _liveMediaLoadingEvent

    /**
     * Each call launches another set of coroutines in viewModelScope, and all of them are
     * cancelled when the ViewModel is cleared.
     */
    fun fetchAndCollectArticles() {
        // 分派給對應的 livedata
        viewModelScope.launch {
            articlesUseCase.flowStockArticles.collect {
                _liveStockArticles.value = it
                // Any list emission ends loading, whichever category the pending request
                // concerned.
                _liveMediaLoadingEvent.value = ArticleLoadingEvent.EndLoading()
            }
        }

        viewModelScope.launch {
            articlesUseCase.flowFutureArticles.collect {
                _liveFutureArticles.value = it
                _liveMediaLoadingEvent.value = ArticleLoadingEvent.EndLoading()
            }
        }

        viewModelScope.launch {
            articlesUseCase.flowTeachArticles.collect {
                _liveTeachArticles.value = it
                _liveMediaLoadingEvent.value = ArticleLoadingEvent.EndLoading()
            }
        }

        // 處理全域異常
        viewModelScope.launch {
            // The exception flow is the only path that sets a message. A successful emission
            // clears loading with no message.
            articlesUseCase.sharedFlowException.collect {
                when(it) {
                    is ArticleException.NoMoreArticleException ->  {
                        _liveMediaLoadingEvent.value = ArticleLoadingEvent.EndLoading("沒有更多文章")
                    }

                    is ArticleException.OtherException -> {
                        _liveMediaLoadingEvent.value = ArticleLoadingEvent.EndLoading("請稍後再試")
                    }
                }
            }
        }

        // 開始抓取文章
        viewModelScope.launch {
            articlesUseCase.fetchAndDistributeArticles()
        }
    }

    fun fetchMoreArticles() {
        // Set on the caller's thread before launching, so observers see IsLoading at once. The
        // collectors in fetchAndCollectArticles clear it.
        _liveMediaLoadingEvent.value = ArticleLoadingEvent.IsLoading
        viewModelScope.launch {
            articlesUseCase.fetchMoreArticles()
        }
    }

    fun setArticleRead(noteId: Long) {
        // Nothing from this call is exposed through LiveData here.
        viewModelScope.launch {
            articlesUseCase.setReadNoteId(noteId)
        }
    }
}
