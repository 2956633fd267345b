/*
 * Contract for removing a bookmark, keyed by the article's Long id.
 */
package com.privovio.expertsmedia.domain.article.bookmark

/**
 * 從收藏中刪除文章
 */
interface RemoveArticleBookmarkUseCase {

    suspend operator fun invoke(id: Long)
}
