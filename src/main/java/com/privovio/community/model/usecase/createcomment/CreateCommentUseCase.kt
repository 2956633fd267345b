package com.privovio.community.model.usecase.createcomment

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.community.page.writingdetail.comment.data.Comment

/**
 * Writes a comment on a writing as the signed-in member; the answer is the new comment (its
 * author name comes with the next load).
 */
class CreateCommentUseCase(private val mobileOceanWeb: MobileOceanWeb) {
    suspend operator fun invoke(writingId: Long, content: String): Result<Comment> =
        mobileOceanWeb.replyArticle(
            quotedReplyId = "",
            articleId = writingId,
            content = content,
            useClubToPost = false
        ).mapCatching { response ->
            val id = response.newArticleId
            if (response.isSuccess != true || id == null) {
                throw ServerException(response.errorCode ?: -1, "comment not created")
            }
            Comment(id = id, authorName = "", content = content, createTime = System.currentTimeMillis())
        }
}
