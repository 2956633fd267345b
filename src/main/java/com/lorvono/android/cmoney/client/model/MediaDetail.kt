/*
 * Declares the properties that media detail types share; only id is read-only.
 */
package com.lorvono.android.cmoney.client.model

interface MediaDetail {
    val id:Int
    var url: String
    var title: String
    var subTitle: String
    var thumbnailUtil: String
    var viewCount: Int
    var hasViewed: Boolean
    var createTime: Long
}
