/*
 * Fetches an article's comments through OceanWeb on the dispatcher from
 * dispatcherProvider.compute(), and turns a successful response with null data into an empty list.
 */
package com.privovio.stockauthorityforum.mobilephonebinding.datasource.comment

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.Comment
import kotlinx.coroutines.withContext

class CommentArticleRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : CommentArticleRepository {

    override suspend fun getCommentList(
        articleId: Long,
        upperBoundArticleId: Long,
        fetchCount: Int
    ): Result<List<Comment>> {
        return withContext(dispatcherProvider.compute()) {
            // mapCatching leaves a failed Result as it is, and an exception thrown inside the
            // lambda becomes a failure instead of propagating.
            oceanWeb.getComments(
                articleId,
                upperBoundArticleId,
                fetchCount
            ).mapCatching { it.data.orEmpty() }
        }
    }

}
