/*
 * Fetches relevant comments for the given articles' ids from oceanWeb, maps the response data with
 * toReplayMap, and passes it to forumCache.updateRelevantComments, returning the cache's updated
 * list.
 */
package com.privovio.stockauthorityforum.repository.impl

import com.privovio.stockauthorityforum.model.data.Article

/**
 * 搜尋文章下的相關留言
 *
 * @param articleList 要搜尋留言的文章 list
 */
internal suspend fun ForumRepositoryImpl.updateRelevantCommentsCache(
    articleList: List<Article.Regular>,
    fetch: Long
): Result<List<Article.Regular>> {
    val articleIds = articleList.map { it.articleId }

    // API 失敗時直接回傳原本的失敗結果
    return oceanWeb.getRelevantComments(
        articleIds = articleIds,
        fetch = fetch
    ).mapCatching { apiResponse ->
        val replyMap = apiResponse.data?.let { toReplayMap(it) }

        // Missing response data updates the cache with an empty map instead of failing.
        val updatedArticleList =
            forumCache.updateRelevantComments(replyMap
                ?: emptyMap())

        updatedArticleList
    }
}
