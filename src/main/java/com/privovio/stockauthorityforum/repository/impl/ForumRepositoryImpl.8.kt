package com.privovio.stockauthorityforum.repository.impl

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ForumRepositoryImpl constructor(
    private val commonWeb: CommonWeb,
    private val oceanWeb: OceanWeb,
    private val forumCache: ForumCache,
    private val dispatcher: CoroutineDispatcher
) : ForumRepository {

    companion object

    override suspend fun impeachReply(
        article: Article.Regular,
        reply: Article.Reply,
        reason: String
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        oceanWeb.impeachArticle(reply.articleId, reason)
            .recoverCatching {
                // A failed report returns its error straight out of withContext, so the cache is
                // changed only after the server accepts it.
                return@withContext Result.failure(it)
            }

        // Drop the reply from the cache, then return every cached article
        return@withContext Result.runCatching {
            val roots = forumCache.deleteReply(article.articleId, reply.articleId).getAll()
            return@runCatching roots
        }
    }

    override suspend fun getSingleArticleFromCache(articleId: Long): Result<Article.Regular?> =
        withContext(dispatcher) {
            return@withContext Result.runCatching {
                forumCache.getSingleArticle(articleId)
            }
        }

    override suspend fun getAccessToken(): Result<String> =
        commonWeb.getAccessToken()
            .map { accessTokenResult -> accessTokenResult.accessToken ?: "" }

    override suspend fun createOrUpdateAnnouncement(
        channelId: Long,
        article: Article.Regular,
        isPinned: Boolean
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        oceanWeb.createOrUpdateAnnouncement(
            channelId,
            article.articleId,
            isPinned
        ).onSuccess { response ->
            if (response.isSuccess) {
                forumCache.updateByCreateAnnouncement(article = article)
            }
        }.recoverCatching {
            // A transport failure returns early and leaves the cache as it was.
            return@withContext Result.failure(exception = it)
        }

        // This also runs when the server answers but reports no success; the cache is then
        // unchanged and the current announcements are still returned.
        Result.runCatching {
            return@runCatching forumCache.getAllAnnouncements()
        }
    }
}
