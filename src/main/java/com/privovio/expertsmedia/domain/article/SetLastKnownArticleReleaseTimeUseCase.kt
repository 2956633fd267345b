package com.privovio.expertsmedia.domain.article

import java.util.Calendar

/**
 * After the newest release time is stored, HasNewArticle returns false until a newer article
 * appears.
 */
interface SetLastKnownArticleReleaseTimeUseCase {
    /**
     * 設定使用者看過哪一篇文章！
     *
     * @param pageId 該文章頁面唯一識別 id.
     * @param releaseTime 發文時間.
     */
    suspend operator fun invoke(pageId: String, releaseTime: Calendar)
}
