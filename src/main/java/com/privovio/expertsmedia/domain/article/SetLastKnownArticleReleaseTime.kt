/*
 * Stores a page's last known release time by forwarding straight to the repository; HasNewArticle
 * later compares against it.
 */
package com.privovio.expertsmedia.domain.article

import java.util.Calendar

internal class SetLastKnownArticleReleaseTime(
    private val repository: ArticleRepository,
) : SetLastKnownArticleReleaseTimeUseCase {
    override suspend operator fun invoke(pageId: String, releaseTime: Calendar) {
        repository.setLastKnownArticleReleaseTime(pageId, releaseTime)
    }
}
