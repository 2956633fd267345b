// Stand-in for the maker's backend2 mobile-ocean create-article request parts
// (com.privovio.backend2.mobileocean.service.api.createarticle.requestbody): the club to post in,
// the stock tags, images, topic and poll of a new article.
package com.privovio.backend2.mobileocean.service.api.createarticle.requestbody

import java.io.File

/** The club (channel) to post in; [useClub] posts as the club, [isTeamChannel] marks a team channel. */
data class ArticleAppendClubParam(
    val clubId: Long,
    val useClub: Boolean = false,
    val isTeamChannel: Boolean = false
)

/** Bullish, bearish or no view of a tagged stock. */
enum class StockTag(val value: Int) {
    Unchanged(0),
    Bull(1),
    Bear(2);

    companion object {
        fun getType(value: Int): StockTag = values().firstOrNull { it.value == value } ?: Unchanged
    }
}

data class ArticleStockTag(
    val stockId: String,
    val type: StockTag
)

data class ArticleAppendParam(
    val topic: String? = null,
    val stockTags: List<ArticleStockTag>? = null,
    val images: List<File>? = null,
    val pollSubject: String? = null,
    val pollItem: List<String>? = null
) {
    constructor(appendStockTags: List<ArticleStockTag>, imageFiles: List<File>) :
            this(stockTags = appendStockTags, images = imageFiles)

    /** An article about one stock, tagged without a view. */
    constructor(stockID: String, photos: List<File>) :
            this(stockTags = listOf(ArticleStockTag(stockID, StockTag.Unchanged)), images = photos)
}
