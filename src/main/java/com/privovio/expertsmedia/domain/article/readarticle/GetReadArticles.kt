/*
 * Returns the repository's flow of read article ids unchanged.
 */
package com.privovio.expertsmedia.domain.article.readarticle

import com.privovio.expertsmedia.domain.article.ArticleRepository
import kotlinx.coroutines.flow.Flow

/**
 * [GetReadArticlesUseCase] 實作
 *
 * @param repository [ArticleRepository]
 */
internal class GetReadArticles(private val repository: ArticleRepository) : GetReadArticlesUseCase {
    /**
     * Because each emission is a Set, an id appears at most once in it.
     */
    override fun invoke(): Flow<Set<Long>> {
       return repository.getReadArticleIds()
    }
}
