// Stand-in for the maker's backend2 mobile-ocean popular articles
// (com.privovio.backend2.mobileocean.service.api.getforumpopulararticles).
package com.privovio.backend2.mobileocean.service.api.getforumpopulararticles

data class StockInfo(
    val key: String?,
    val name: String?
)

data class PopularArticle(
    val articleId: Long?,
    val authorImage: String?,
    val authorName: String?,
    val likeCount: Int?,
    val isLiked: Boolean?,
    val createTime: Long?,
    val content: String?,
    val replyCount: Int?,
    val stockInfo: List<StockInfo?>?,
    val contentImage: String?
)

data class GetForumPopularArticlesResponse(val articles: List<PopularArticle?>?)
