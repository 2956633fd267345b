/*
 * Declares forum article operations: reporting an article and blocking a user are suspend calls
 * returning kotlin Result, while fetching tagged articles returns an Observable of Fuel's Result.
 */
package cmoney.linenru.stock.repository

import com.github.kittinunf.fuel.core.FuelError
import com.lorvono.android.cmoney.client.model.BlogArticle

import io.reactivex.Observable

interface ForumArticleRepository {

    suspend fun impeach(articleId: Long,reason: String): Result<Boolean>

    fun getArticles(
        articleTags: Set<Long>,
        fetchSize: Int,
        fetchDay: Int,
        lastArticleId: Long
    ): Observable<com.github.kittinunf.result.Result<List<BlogArticle>, FuelError>>

    suspend fun blockUser(user: String): Result<Boolean>

}
