package com.privovio.stockauthorityforum.repository.impl

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.stockauthorityforum.model.data.Article
import com.privovio.stockauthorityforum.repository.model.ForumCache
import com.privovio.stockauthorityforum.repository.model.ForumRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Forum repository. The announcement calls remove, load and unfold announcements,
 * running each one on the repository's dispatcher and keeping the forum cache in
 * step with the server responses.
 */
class ForumRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val forumCache: ForumCache,
    private val dispatcher: CoroutineDispatcher
) : ForumRepository {

    companion object {

    }

    override suspend fun removeAnnouncement(
        channelId: Long,
        articleId: Long,
        isPinned: Boolean
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        // The arguments go channelId, isPinned, articleId, which is not this method's own
        // parameter order.
        val result = oceanWeb.removeAnnouncements(
            channelId,
            isPinned,
            articleId
        )

        // The cache changes only when the call succeeded and the server also reported success. A
        // server-side refusal still returns the unchanged cached list.
        if (result.isSuccess && result.getOrNull()?.isSuccess == true) {
            forumCache.removeAnnouncement(articleId)
        }

        if (result.isFailure) {
            // isFailure guarantees a non-null exception here.
            Result.failure(result.exceptionOrNull()!!)
        } else {
            runCatching { forumCache.getAllAnnouncements() }
        }
    }

    override suspend fun getAllAnnouncements(
        channelId: Long,
        isRefresh: Boolean
    ): Result<List<Article.Regular>> = withContext(dispatcher) {
        val cachedAnnouncements = forumCache.getAllAnnouncements()
        val isCacheEmpty = cachedAnnouncements.isEmpty()
        if (!isCacheEmpty && !isRefresh) {
            // Return the cache unless it is empty or a refresh was asked for.
            return@withContext Result.success(cachedAnnouncements)
        }
        val result = oceanWeb.getAllAnnouncements(channelId)
            .mapCatching {
                // A null list counts as empty and still replaces the cached announcements.
                it.list ?: emptyList()
            }
            .mapCatching { list ->
                val filtered = list.mapNotNull { articleStatus ->
                    articleStatus.article?.let { article ->
                        Article.getViewData(article)
                    }
                }
                filtered
            }
        result.onSuccess {
            forumCache.updateAnnouncements(it)
        }
        // A failed fetch leaves the cache untouched, and the call still succeeds with whatever the
        // cache holds, possibly an empty list.
        Result.success(forumCache.getAllAnnouncements())
    }

    override suspend fun unfoldAnnouncement(announcement: Article.Regular): Result<List<Article.Regular>> = withContext(dispatcher) {
        runCatching {
            // The unfolded list is written back, then the cache is reread so callers see the
            // stored state.
            forumCache.unfoldAnnouncement(announcement).also {
                forumCache.updateAnnouncements(it)
            }
            forumCache.getAllAnnouncements()
        }
    }
}
