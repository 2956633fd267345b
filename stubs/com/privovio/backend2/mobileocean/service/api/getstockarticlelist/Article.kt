// Stand-in for the maker's backend2 mobile-ocean articles of one stock
// (com.privovio.backend2.mobileocean.service.api.getstockarticlelist).
package com.privovio.backend2.mobileocean.service.api.getstockarticlelist

data class Article(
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

data class GetStockArticleListResponse(val articles: List<Article?>?)
