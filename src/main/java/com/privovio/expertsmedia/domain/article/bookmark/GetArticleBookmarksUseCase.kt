/*
 * Contract for observing bookmarked articles as a flow of lists, invoked directly as useCase().
 */
package com.privovio.expertsmedia.domain.article.bookmark

import com.privovio.expertsmedia.domain.article.entity.Article
import kotlinx.coroutines.flow.Flow

/**
 * 取得收藏文章列表
 */
interface GetArticleBookmarksUseCase {

    operator fun invoke(): Flow<List<Article>>
}
