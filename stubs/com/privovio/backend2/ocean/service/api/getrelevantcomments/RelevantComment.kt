// Stand-in for the maker's backend2 ocean relevant-comments answer
// (com.privovio.backend2.ocean.service.api.getrelevantcomments): the latest comments of one article.
package com.privovio.backend2.ocean.service.api.getrelevantcomments

data class RelevantComment(
    val headArticleId: Long,
    val comments: List<RelevantCommentItem>
)

data class RelevantCommentItem(
    val id: Long?,
    val memberChannelId: Long?,
    val content: String?,
    val imageUrl: String?,
    val cTime: Long?
)

data class GetRelevantCommentsResponseBody(val data: List<RelevantComment>?)
