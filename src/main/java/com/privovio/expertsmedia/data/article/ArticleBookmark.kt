package com.privovio.expertsmedia.data.article

import java.util.Calendar

/**
 * 收藏文章。
 */
data class ArticleBookmark(
    /** 文章 ID。 */
    val id: Long,
    /** 標題。 */
    val title: String,
    /** 發布時間。 */
    val releaseTime: Calendar?,
    /** 縮圖網址。 */
    val thumbnailUrl: String,
    /** 瀏覽數。 */
    val viewCount: Int?,
    /** VIP 文章。 */
    val isVip: Boolean,
    /** 商品清單。 */
    val commodities: List<Commodity>
) {
    data class Commodity(
        /** 商品 key。 */
        val commKey: String,
        /** 商品名稱。 */
        val name: String
    )
}
