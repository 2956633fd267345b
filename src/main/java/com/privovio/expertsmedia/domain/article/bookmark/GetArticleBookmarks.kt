/*
 * Exposes the bookmarked articles as a flow by returning the repository's flow as is, with no
 * mapping or filtering.
 */
package com.privovio.expertsmedia.domain.article.bookmark

import com.privovio.expertsmedia.domain.article.ArticleRepository
import com.privovio.expertsmedia.domain.article.entity.Article
import kotlinx.coroutines.flow.Flow

/**
 * [GetArticleBookmarksUseCase] 實作
 *
 * @param repository [ArticleRepository]
 */
internal class GetArticleBookmarks(private val repository: ArticleRepository) :
    GetArticleBookmarksUseCase {
    /**
     * Not suspend, since it only returns the flow and the caller does the collecting.
     */
    override fun invoke(): Flow<List<Article>> {
        return repository.articleBookmarkFlow()
    }
}
