/*
 * Interface for fetching articles; coAuthorIds and tags default to empty lists and chargeType to
 * ChargeType.ALL, matching the repository defaults.
 */
package com.privovio.expertsmedia.domain.article

import com.privovio.expertsmedia.domain.article.entity.Article
import com.privovio.expertsmedia.domain.article.entity.ChargeType

interface GetArticlesUseCase {
    suspend operator fun invoke(
        noteId: Long,
        fetchCount: Int,
        coAuthorIds: List<Long> = emptyList(),
        tags: List<String> = emptyList(),
        chargeType: ChargeType = ChargeType.ALL,
    ): Result<List<Article>>
}
