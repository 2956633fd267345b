// Stand-in for the maker's backend2 mobile-ocean latest articles
// (com.privovio.backend2.mobileocean.service.api.getforumlatestarticles).
package com.privovio.backend2.mobileocean.service.api.getforumlatestarticles

data class LatestArticle(
    val articleId: Long?,
    val authorImage: String?,
    val authorName: String?,
    val likeCount: Int?,
    val isLiked: Boolean?,
    val createTime: Long?,
    val content: String?,
    val replyCount: Int?,
    val contentImage: String?
)

data class GetForumLatestArticlesResponse(val articles: List<LatestArticle?>?)
