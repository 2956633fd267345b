/*
 * Declares the content tab's article lists as three state flows and its errors as one shared flow.
 * All four flows are mutable, so any holder of this interface can write to them.
 */
package cmoney.linenru.stock.usecase

import cmoney.linenru.stock.view.content.article.ArticleException
import cmoney.linenru.stock.view.content.article.ArticleViewData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The note articles of the content tab, split into stock, futures and teaching lists.
 */
interface ArticlesUseCase {
    val flowStockArticles: MutableStateFlow<List<ArticleViewData>>
    val flowFutureArticles: MutableStateFlow<List<ArticleViewData>>
    val flowTeachArticles: MutableStateFlow<List<ArticleViewData>>
    val sharedFlowException: MutableSharedFlow<ArticleException>

    /**
     * When called with no argument, baseNoteId is 0L.
     */
    suspend fun fetchAndDistributeArticles(baseNoteId: Long = 0L)

    suspend fun setReadNoteId(noteId: Long): Boolean

    suspend fun fetchMoreArticles()
}
