/*
 * Models a blog note filled by Gson. createdTime stays null until setCreatedTime converts the
 * seconds-based CreateTime, so callers must invoke it after parsing.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName
import java.util.Date

class BlogArticle(@field:SerializedName("NoteId") val id: Int) {

    @SerializedName("CreateTime")
    private var createdSeconds: Long = 0

    var createdTime: Date? = null
       private set
    @SerializedName("CurrentTime")
    var currentSeconds: Long = 0

    var hasViewed: Boolean = false

    @SerializedName("Price")
    var price: Int = 0

    @SerializedName("ViewCount")
    var viewCount: Int = 0

    @SerializedName("Title")
    var title: String = ""

    @SerializedName("Image")
    var imageUrl: String = ""

    @SerializedName("CoAuthorName")
    var authorName: String = ""

    val webUrl: String
        get() = "https://www.cmoney.tw/notes/onlynotecontent.aspx?nid=$id"

    /**
     * Multiplies seconds by 1000 for Date's milliseconds; an absent CreateTime leaves 0, giving
     * the epoch.
     */
    fun setCreatedTime() {
        this.createdTime = Date(createdSeconds * 1000)
    }

}
