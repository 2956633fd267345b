package com.privovio.expertsmedia.domain.article.entity

import java.util.Calendar

/**
 * 文章資料
 *
 * @property title 標題
 * @property releaseTime 發布時間
 * @property viewCount 觀看人數
 * @property isVip 是否屬於VIP文章
 * @property commodities 文章關聯標的
 */
data class Article(
    val id: Long,
    val title: String = "",
    val releaseTime: Calendar? = null,
    val thumbnailUrl: String = "",
    val viewCount: Int? = null,
    val isVip: Boolean = false,
    val commodities: List<ArticleCommodity> = emptyList(),
)
