// Stand-in for the maker's backend2 mobile-ocean replies of an article
// (com.privovio.backend2.mobileocean.service.api.getreplyarticlelist).
package com.privovio.backend2.mobileocean.service.api.getreplyarticlelist

data class ReplyArticle(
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

data class GetReplyArticleListResponse(val articles: List<ReplyArticle?>?)
