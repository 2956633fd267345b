/*
 * Removes a bookmark by passing only the article id to the repository, so callers need not hold
 * the Article that was bookmarked.
 */
package com.privovio.expertsmedia.domain.article.bookmark

import com.privovio.expertsmedia.domain.article.ArticleRepository

/**
 * [RemoveArticleBookmarkUseCase] 實作
 *
 * @param repository [ArticleRepository]
 */
internal class RemoveArticleBookmark(private val repository: ArticleRepository) :
    RemoveArticleBookmarkUseCase {

    override suspend fun invoke(id: Long) {
        repository.removeArticleBookmark(id)
    }
}
