/*
 * Gson model of one YouTube Data API page, with nested types following the JSON nesting: item,
 * snippet, thumbnails, default, url. Some Kotlin names differ from their JSON keys, such as
 * imageUrl for "thumbnails" and content for "contentDetails". Gson fills fields by reflection, so
 * a field declared non-null, such as itemList or snippet, can still be null when its key is
 * missing.
 */
package cmoney.linenru.stock.api.youtube

import com.google.gson.annotations.SerializedName

/**
 * One page of a playlistItems or videos answer of the YouTube Data API.
 */
data class YoutubeApiData(
    @SerializedName("kind")
    val kind: String?,
    @SerializedName("etag")
    val eTag: String?,
    @SerializedName("nextPageToken")
    val nextPageToken: String?,
    @SerializedName("items")
    val itemList: List<Item>,
    @SerializedName("pageInfo")
    val pageInfo: PageInfo
) {
    /**
     * Both counts are nullable, so a page without them still parses.
     */
    data class PageInfo(
        @SerializedName("totalResults")
        val totalResults: Int?,
        @SerializedName("resultsPerPage")
        val resultsPerPage: Int?
    )

    /**
     * For playlistItems, id is the playlist item and content.videoId the video; for videos, id is
     * the video and statistics is set.
     */
    data class Item(
        @SerializedName("id")
        val id: String?,
        @SerializedName("snippet")
        val snippet: Snippet,
        @SerializedName("contentDetails")
        val content: ContentDetails,
        @SerializedName("status")
        val status: Status,
        @SerializedName("statistics")
        val statistics: YoutubeVideoStatisticData.Statistics?
    )

    /**
     * publishDate stays the raw text from the JSON, with no date parsing here.
     */
    data class Snippet(
        @SerializedName("publishedAt")
        val publishDate: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("thumbnails")
        val imageUrl: Thumbnails?,
        @SerializedName("channelTitle")
        val channelTitle: String?
    )

    /**
     * Only the "default" size is mapped, so other thumbnail sizes in the answer are dropped.
     */
    data class Thumbnails(
        @SerializedName("default")
        val defaultPictureUrl: Thumbnail?
    )

    data class Thumbnail(
        @SerializedName("url")
        val url: String?
    )

    /**
     * Reached from an item as content.videoId.
     */
    data class ContentDetails(
        @SerializedName("videoId")
        val videoId: String?
    )

    /**
     * privacyStatus is kept as the raw string the API sends.
     */
    data class Status(
        @SerializedName("privacyStatus")
        val privacyStatus: String?
    )
}
