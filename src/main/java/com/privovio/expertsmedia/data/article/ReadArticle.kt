package com.privovio.expertsmedia.data.article

/**
 * 已讀文章。
 */
data class ReadArticle(
    /** ID。 */
    val id: Long
)
