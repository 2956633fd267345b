package com.privovio.community.model.usecase.deletecomment

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.ocean.service.OceanWeb

/**
 * Deletes a comment of a writing; the server allows it to the comment's author and the channel's
 * managers.
 */
class DeleteCommentUseCase(private val oceanWeb: OceanWeb) {
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(writingId: Long, commentId: Long): Result<Unit> =
        oceanWeb.deleteArticle(commentId).mapCatching { body ->
            if (body.isSuccess != true) throw ServerException(-1, "comment $commentId not deleted")
        }
}
