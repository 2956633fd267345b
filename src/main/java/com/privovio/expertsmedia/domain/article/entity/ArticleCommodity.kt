package com.privovio.expertsmedia.domain.article.entity

/**
 * 關聯標的
 */
data class ArticleCommodity(
    val commKey: String,
    val name: String,
)
