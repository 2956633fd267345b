/*
 * Holds one live video record that Gson fills from JSON through the SerializedName keys, including
 * a nested list of tags, with defaults for any field the JSON leaves out. Only startTimeSec can be
 * reassigned after construction. getPreviewImageUrls rewrites the preview image address so that it
 * uses https.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

/**
Live 视频类
 */
data class LiveVideo (
    // 视频 id
    @SerializedName("Id") val id: Long = 0L,
    // 视频标题
    @SerializedName("Title") val title: String = "",
    // 视频子标题
    @SerializedName("SubTitle")val subTitle: String = "",
    // 视频描述
    @SerializedName("Description") val description: String = "",
    // 视频创建时间
    @SerializedName("CreateTime") val createTime: String = "",
    // 观看人数
    @SerializedName("OnlineCount") val onlineCount: Int = 0,
    // 视频价格
    @SerializedName("Price") val price: Double = 0.0,
    // 视频显示图
    @SerializedName("PreviewImageUrl") val previewImageUrl: String = "",
    // 是否有权限
    @SerializedName("HasAuth") val hasAuth: Boolean = false,
    // 视频开始时间，秒
    @SerializedName("StartTime") var startTimeSec: Long = 0L,
    // 视频结束时间，秒
    @SerializedName("EndTime") val endTimeSec: Long = 0L,
    // 用户昵称
    @SerializedName("AuthorName") val authorName: String = "",
    // 是否是VIP
    @SerializedName("isVIP") val isVip: Boolean = false,
    // tag
    @SerializedName("TagList") val tags: List<Tag> = emptyList()
){
    // tag类
    data class Tag (
        @SerializedName("TagId") val id: String = "",
        @SerializedName("TagName") val name: String = ""
    )

    // 获取封面图
    fun getPreviewImageUrls(): String {
        val list = previewImageUrl.split("://")
        // 没有协议部分时原样返回
        if (list.size < 2) {
            return previewImageUrl
        }
        return if (list[0].contains("https")) {
            previewImageUrl
        } else{
            "https://" + list[1]
        }
    }
}
