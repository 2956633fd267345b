/*
 * Declares the data source behind the article use cases: filtered article lists, article URLs, a
 * bookmark store exposed as a flow, per-page last known release times, and read article ids.
 */
package com.privovio.expertsmedia.domain.article

import com.privovio.expertsmedia.domain.article.entity.Article
import com.privovio.expertsmedia.domain.article.entity.ChargeType
import java.util.Calendar
import kotlinx.coroutines.flow.Flow

interface ArticleRepository {
    suspend fun getArticles(
        noteId: Long,
        fetchCount: Int,
        coAuthorIds: List<Long> = emptyList(),
        tags: List<String> = emptyList(),
        chargeType: ChargeType = ChargeType.ALL,
    ): Result<List<Article>>

    suspend fun getArticleUrl(id: Long): String

    suspend fun addArticleBookmark(article: Article)

    suspend fun removeArticleBookmark(id: Long)

    fun articleBookmarkFlow(): Flow<List<Article>>

    fun setLastKnownArticleReleaseTime(
        pageId: String,
        releaseTime: Calendar,
    )

    /**
     * HasNewArticle treats a null result as nothing stored yet, so any fetched article counts as
     * new.
     */
    fun getLastKnownArticleReleaseTime(pageId: String): Calendar?

    fun addReadArticle(id: Long)

    fun getReadArticleIds(): Flow<Set<Long>>
}
