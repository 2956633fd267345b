/*
 * Adds an article to the bookmarks by handing the whole Article to the repository unchanged.
 */
package com.privovio.expertsmedia.domain.article.bookmark

import com.privovio.expertsmedia.domain.article.ArticleRepository
import com.privovio.expertsmedia.domain.article.entity.Article

/**
 * [AddArticleBookmarkUseCase] 實作
 *
 * @param repository [ArticleRepository]
 */
internal class AddArticleBookmark(private val repository: ArticleRepository) :
    AddArticleBookmarkUseCase {
    /**
     * Suspends until the repository call returns, and any exception it throws reaches the caller.
     */
    override suspend fun invoke(article: Article) {
        repository.addArticleBookmark(article)
    }
}
