/*
 * Gson model of a `videos` reply that requested only the `statistics` part. Each Item pairs a
 * video id with its counters. pageInfo reuses the PageInfo type from YoutubeApiData.
 */
package cmoney.linenru.stock.api.youtube

import com.google.gson.annotations.SerializedName

data class YoutubeVideoStatisticData(
    @SerializedName("kind")
    val kind: String?,
    @SerializedName("etag")
    val eTag: String?,
    @SerializedName("items")
    val itemList: List<Item>,
    @SerializedName("pageInfo")
    val pageInfo: YoutubeApiData.PageInfo
) {
    data class Item(
        @SerializedName("kind")
        val kind: String?,
        @SerializedName("etag")
        val eTag: String?,
        @SerializedName("id")
        val id: String,
        @SerializedName("statistics")
        val statistics: Statistics
    )

    /**
     * Every counter is a nullable Long, so a count the reply leaves out becomes null rather than
     * 0.
     */
    data class Statistics(
        @SerializedName("viewCount")
        val viewCount: Long?,
        @SerializedName("likeCount")
        val likeCount: Long?,
        @SerializedName("dislikeCount")
        val dislikeCount: Long?,
        @SerializedName("favoriteCount")
        val favoriteCount: Long?,
        @SerializedName("commentCount")
        val commentCount: Long?
    )
}
