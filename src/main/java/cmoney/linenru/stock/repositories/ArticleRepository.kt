/*
 * Contract that yields one batch of articles through a flow.
 */
package cmoney.linenru.stock.repositories

import kotlinx.coroutines.flow.Flow

interface ArticleRepository {
    suspend fun getArticles(baseNoteId: Long = 0L, fetchSize: Int = 50): Flow<List<ArticleApiData>>
}
