package com.privovio.expertsmedia.ui.media

/**
 * UI 用的單一項目狀態
 * @property id 唯一識別碼
 * @property title 標題
 * @property releaseTime 發布時間字串
 * @property thumbnailUrl 縮圖網址
 * @property viewCount 觀看次數（可為 null）
 * @property isVip 是否為 VIP 內容
 * @property isNew 是否為新內容
 * @property isBookmarked 是否已被收藏
 * @property isRead 是否已讀
 */
data class MediaItemUiState(
    val id: String,
    val title: String,
    val releaseTime: String,
    val thumbnailUrl: String,
    val viewCount: Int?,
    val isVip: Boolean,
    val isNew: Boolean,
    val isBookmarked: Boolean,
    val isRead: Boolean
)
