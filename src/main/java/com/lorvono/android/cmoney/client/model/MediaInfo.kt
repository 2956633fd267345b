/*
 * Holds one media item's detail that Gson fills from JSON keys, with a default for every field.
 * Read-only views force https on the download and preview urls and flag live items by media type
 * code. createTime is a String, while start and end are Long values named in seconds.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

data class MediaInfo(
    @SerializedName("CreateTime")
    val createTime: String = "",
    @SerializedName("Description")
    val description: String = "",
    @SerializedName("DownloadFileUrl")
    val downloadFileUrl: String = "",
    @SerializedName("EndTime")
    val endTimeSec: Long = 0,
    @SerializedName("HasAuth")
    val hasAuth: Boolean = false,
    @SerializedName("Id")
    val id: Long = 0,
    @SerializedName("MediaOverview")
    val mediaOverView: String = "",
    @SerializedName("MediaType")
    val mediaTypeCode: Int = 0,
    @SerializedName("OnlineCount")
    val onlineCount: Int = 0,
    @SerializedName("OriginalPrice")
    val originalPrice: Double = 0.0,
    @SerializedName("PreviewImageUrl")
    val previewImageUrl: String = "",
    @SerializedName("Price")
    val price: Double = 0.0,
    @SerializedName("PurchaseCount")
    val purchaseCount: Int = 0,
    @SerializedName("RoomId")
    val roomId: Int = 0,
    @SerializedName("StartTime")
    val startTimeSec: Long = 0,
    @SerializedName("Title")
    val title: String = ""

) {
    val downloadFileUrls: String
        get() {
            val url = downloadFileUrl
            val string = url.split("://")
            return if (string.size > 1 && !string[0].contains("https")) "https://${string[1]}" else url
        }

    val previewImageUrls: String
        get() {
            // This applies the same rewrite to previewImageUrl and keeps any scheme that already
            // contains https.
            val url = previewImageUrl
            val string = url.split("://")
            return if (string.size > 1 && !string[0].contains("https")) "https://${string[1]}" else url
        }

    /**
     * Only mediaTypeCode 3 counts as live, so every other code, including the default 0, gives
     * false.
     */
    val isLive: Boolean
        get() = mediaTypeCode == 3
}
