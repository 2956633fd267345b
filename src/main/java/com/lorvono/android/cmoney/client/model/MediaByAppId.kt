/*
 * Holds one media entry that Gson fills from JSON keys such as "Id" and "TagList", plus a derived
 * thumbnail url. Every field except id has a default value. Each tag is a nested Tag that is also
 * a VideoTag.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

data class MediaByAppId(
    @SerializedName("Id")
    val id: Long,
    @SerializedName("ViewCount")
    val viewCount: Int = 0,
    @SerializedName("Price")
    val price: Int = 0,
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("Subtitle")
    val subtitle: String = "",
    @SerializedName("PreviewImageUrl")
    val thumbnailUrl: String = "",
    @SerializedName("HasAuth")
    val hasAuth: Boolean = false,
    @SerializedName("StartTime")
    val startTime: Long = 0,
    @SerializedName("AuthorName")
    val authorName: String = "",
    @SerializedName("TagList")
    val tagList: ArrayList<Tag> = arrayListOf(),
    @SerializedName("ExpireTime")
    val expireTime: Long = 0,
    @SerializedName("ReleaseTimeMills")
    val releaseTimeMills: Long = 0,
    @SerializedName("IsVIP")
    val isVIP: Boolean = false
) {
    // Thumbnail url with its scheme replaced by https
    val thumbnailUrls: String
        get() {
            val url = thumbnailUrl
            val string = url.split("://")
            return if (string.size > 1 && !string[0].contains("https")) "https://${string[1]}" else url
        }

    /**
     * Its fields are var because they override VideoTag's members.
     */
    data class Tag(
        @SerializedName("TagId")
        override var tagId: Int = 0,
        @SerializedName("TagName")
        override var tagName: String? = ""
    ) : VideoTag
}
