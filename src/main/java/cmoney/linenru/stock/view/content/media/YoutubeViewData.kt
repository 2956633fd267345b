/*
 * Holds one page of videos for the media lists. nextPageToken may be null. The mutable itemList is
 * what the week-report fragment submits to its adapter. Items default isAddFavorite to false and
 * viewCount to null.
 */
package cmoney.linenru.stock.view.content.media

/**
 *  youtube 小學堂
 *  @property nextPageToken 下一頁token, 可能為空
 */
data class YoutubeViewData(
    val nextPageToken: String?,
    val itemList: MutableList<Item>,
    val totalCount: Int
) {

    data class Item(
        val videoId: String,
        val status: String,
        val publishDate: String,
        val title: String,
        val imageUrl: String,
        val isCheck: Boolean,
        val channelTitle: String,
        val isAddFavorite: Boolean = false,
        val viewCount: Long? = null
    )
}
