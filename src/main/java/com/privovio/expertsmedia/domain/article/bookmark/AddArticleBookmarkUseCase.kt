/*
 * Contract for bookmarking one article, invoked directly on an instance as useCase(article).
 */
package com.privovio.expertsmedia.domain.article.bookmark

import com.privovio.expertsmedia.domain.article.entity.Article

/**
 * 加入文章到收藏
 */
interface AddArticleBookmarkUseCase {

    suspend operator fun invoke(article: Article)
}
