/*
 * Loads articles by passing every filter argument unchanged to ArticleRepository.getArticles on
 * the injected dispatcher, Dispatchers.Default by default. The repository's Result is returned as
 * is, with no filtering or error handling added here.
 */
package com.privovio.expertsmedia.domain.article

import com.privovio.expertsmedia.domain.article.entity.Article
import com.privovio.expertsmedia.domain.article.entity.ChargeType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetArticles(
    private val repository: ArticleRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : GetArticlesUseCase {
    /**
     * The filter defaults live on GetArticlesUseCase, so callers using the interface may leave out
     * coAuthorIds, tags and chargeType.
     */
    override suspend fun invoke(
        noteId: Long,
        fetchCount: Int,
        coAuthorIds: List<Long>,
        tags: List<String>,
        chargeType: ChargeType,
    ): Result<List<Article>> {
        return withContext(defaultDispatcher) {
            repository.getArticles(
                noteId = noteId,
                fetchCount = fetchCount,
                coAuthorIds = coAuthorIds,
                tags = tags,
                chargeType = chargeType,
            )
        }
    }
}
