package com.privovio.community.page.writingdetail.comment.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the comments dialog opens with: the writing, the unsent comment text and the comment count.
 */
@Parcelize
data class CommentBundle(
    val writingId: Long,
    val comment: String,
    val commentCount: Int
) : Parcelable

/** One comment of a writing. createTime is in milliseconds. */
data class Comment(
    val id: Long,
    val authorName: String,
    val content: String,
    val createTime: Long
)

/**
 * The comment list to show; [isNewComment] marks a list that just got a comment at its top.
 */
data class CommentListEvent(
    val commentList: List<Comment>,
    val isNewComment: Boolean = false
)

sealed class CreateCommentEvent {
    object Success : CreateCommentEvent()
    object Failure : CreateCommentEvent()
}

sealed class DeleteCommentEvent {
    object Success : DeleteCommentEvent()
    object Failure : DeleteCommentEvent()
}
