/*
 * Immutable holder for a video's id, title, thumbnail URL and hasAuth flag.
 */
package com.privovio.expertsmedia.domain.video.cmoney.entity

data class CmoneyVideoSimpleInfo(
    val id: String,
    val title: String,
    val thumbnailUrl: String,
    val hasAuth: Boolean
)
