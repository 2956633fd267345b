/*
 * Reports a new article when the first fetched article is newer than the time stored for the page
 * and was released within duration of now. It only reads the stored time and never writes it.
 */
package com.privovio.expertsmedia.domain.article

import com.privovio.expertsmedia.domain.article.entity.ChargeType
import java.util.Calendar
import java.util.Locale
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HasNewArticle(
    private val getArticles: GetArticlesUseCase,
    private val getLastKnownArticleReleaseTime: GetLastKnownArticleReleaseTimeUseCase,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : HasNewArticleUseCase {
    override suspend operator fun invoke(
        pageId: String,
        noteId: Long,
        fetchCount: Int,
        coAuthorIds: List<Long>,
        tags: List<String>,
        chargeType: ChargeType,
        duration: Duration,
    ): Boolean {
        return withContext(defaultDispatcher) {
            val articles = getArticles(
                noteId = noteId,
                fetchCount = fetchCount,
                coAuthorIds = coAuthorIds,
                tags = tags,
                chargeType = chargeType,
            )
            // A failed Result, an empty list or a null release time all return false, and the
            // first element is treated as the latest.
            val latestArticle = articles.getOrNull()?.firstOrNull()
            val latestArticleReleaseTime = latestArticle?.releaseTime
                ?: return@withContext false

            val lastKnownArticleReleaseTime = getLastKnownArticleReleaseTime(pageId)
            // True when nothing is stored for the page, so the check passes without comparing
            // times.
            val hasSavedTime = (lastKnownArticleReleaseTime != null).not()
            val isNewArticle = hasSavedTime || lastKnownArticleReleaseTime!!.timeInMillis < latestArticleReleaseTime.timeInMillis

            val now = Calendar.getInstance(Locale.TAIWAN).timeInMillis
            // For example, 1.days is 86,400,000 ms, and an article released two hours ago gives
            // 7,200,000, so this is true.
            val isRenewalDuration = now - latestArticleReleaseTime.timeInMillis <= duration.inWholeMilliseconds

            return@withContext isNewArticle && isRenewalDuration
        }
    }
}
