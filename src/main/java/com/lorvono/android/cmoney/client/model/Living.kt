/*
 * Models a Gson-mapped payload that carries a list of rooms and a response code. Each Room fills
 * the MediaDetail contract from its JSON keys and adds room-only fields such as status, host, and
 * start and end times.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Living(

    @SerializedName("Rooms")
    var rooms: ArrayList<Room> = ArrayList(),

    @SerializedName("ResponseCode")
    var responseCode: Int = 1

) {
    /**
     * Each annotated property reads the JSON key named in its SerializedName, while hasViewed has
     * no annotation, so Gson matches it by its own field name.
     */
    data class Room(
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

        @SerializedName("Description")
        var description: String = "",

        @SerializedName("RoomStatus")
        var roomStatus: Int = 0,

        @SerializedName("Host")
        var host: String = "",

        @SerializedName("StartTime")
        var startTime: Long = 0,

        @SerializedName("EndTime")
        var endTime: Long = 0,

        @SerializedName("ImageName")
        var imageName: String = "",

        override var hasViewed: Boolean = false,

        ):
        MediaDetail
}
