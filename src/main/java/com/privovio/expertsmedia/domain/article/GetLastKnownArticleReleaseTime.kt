/*
 * Returns the page's stored release time straight from the repository, null included, without
 * switching dispatcher.
 */
package com.privovio.expertsmedia.domain.article

import java.util.Calendar

internal class GetLastKnownArticleReleaseTime(
    private val repository: ArticleRepository,
) : GetLastKnownArticleReleaseTimeUseCase {
    override suspend operator fun invoke(pageId: String): Calendar? {
        return repository.getLastKnownArticleReleaseTime(pageId)
    }
}
