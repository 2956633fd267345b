package com.privovio.stockauthorityforum.repository.impl

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ForumRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val forumCache: ForumCache,
    private val dispatcher: CoroutineDispatcher
) : ForumRepository {

    companion object

    // Deletes the article on the server; on success removes it from the cache
    // and returns the remaining cached articles.
    override suspend fun deleteArticle(article: Article.Regular): Result<List<Article.Regular>> =
        withContext(dispatcher) {
            oceanWeb.deleteArticle(article.articleId).mapCatching {
                // The cache is touched only after the server call succeeds, and mapCatching turns
                // an exception from the cache into a failed Result. A null from the cache yields
                // an empty list.
                forumCache.deleteArticle(article.articleId)?.getAll().orEmpty()
            }
        }

    // Deletes the reply on the server; on success removes it from its article in the cache.
    override suspend fun deleteReply(
        article: Article.Regular,
        reply: Article.Reply
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        // Replies are deleted through the same server call as articles, using the reply's own id.
        oceanWeb.deleteArticle(reply.articleId).mapCatching {
            forumCache.deleteReply(
                article.articleId,
                reply.articleId
            ).getAll()
        }
    }

    // Reports the article; on success the article is removed from the cache.
    override suspend fun impeachArticle(
        article: Article.Regular,
        reason: String
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        // A reported article leaves the cache just like a deleted one.
        oceanWeb.impeachArticle(article.articleId, reason).mapCatching {
            forumCache.deleteArticle(article.articleId)?.getAll().orEmpty()
        }
    }
}
