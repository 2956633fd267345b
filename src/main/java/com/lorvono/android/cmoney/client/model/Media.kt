/*
 * Gson model for a media response: a playlist of Video entries plus a response code, with each
 * Video supplying the MediaDetail properties and adding a duration string.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * All parameters have defaults, so missing keys leave an empty playlist and a responseCode of 1.
 */
data class Media(
    @SerializedName("Media")
    var playList: ArrayList<Video> = arrayListOf<Video>(),
    @SerializedName("ResponseCode")
    var responseCode: Int = 1
) {
    /**
     * Equality covers hasViewed too, so two copies of the same video compare unequal once one of
     * them is marked viewed.
     */
    data class Video(
        @SerializedName("Id")
        override val id: Int,
        @SerializedName("Title")
        override var title: String = "",
        @SerializedName("Subtitle")
        override var subTitle: String = "",
        @SerializedName("CreateTime")
        override var createTime: Long = 0,
        @SerializedName("ViewCount")
        override var viewCount: Int = 0,
        @SerializedName("Url")
        override var url: String = "",
        @SerializedName("ThumbnailUrl")
        override var thumbnailUtil: String = "",
        @SerializedName("Duration")
        var duration: String = "",
        override var hasViewed: Boolean = false
    ) : MediaDetail
}
