/*
 * Contract for reading a page's last known article release time.
 */
package com.privovio.expertsmedia.domain.article

import java.util.Calendar

interface GetLastKnownArticleReleaseTimeUseCase {
    suspend operator fun invoke(pageId: String): Calendar?
}
