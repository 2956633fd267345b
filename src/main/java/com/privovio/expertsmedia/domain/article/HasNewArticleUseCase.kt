package com.privovio.expertsmedia.domain.article

import com.privovio.expertsmedia.domain.article.entity.ChargeType
import kotlin.time.Duration

/**
 * This only reads the stored time and never writes it. Only SetLastKnownArticleReleaseTimeUseCase
 * updates it.
 */
interface HasNewArticleUseCase {

    /**
     * 判斷文章是否有需要更新的！依據文章的近期發文日期與上一次文章的発文日期來決定是否有需要更新！
     *
     * @param pageId 該文章頁面唯一識別 id.
     * @param noteId 文章來源 id.
     * @param fetchCount 取得文章數量
     * @param duration 判斷需要更新的間隔時間; 例如設為 1.days, 如果有新文章且距離當前時間為 1 天內, 則表示該文章為重要更新!
     */
    suspend operator fun invoke(
        pageId: String,
        noteId: Long,
        fetchCount: Int,
        coAuthorIds: List<Long>,
        tags: List<String>,
        chargeType: ChargeType,
        duration: Duration,
    ): Boolean
}
