package com.privovio.community.page.writingdetail.comment

/**
 * A comment's buttons: each opens the dialog's confirm dialog for that comment.
 */
class CommentClickListener(private val fragment: CommentDialogFragment) {
    fun onDeleteClick(commentId: Long) {
        fragment.createDeleteDialog(commentId).show()
    }

    fun onReportClick(commentId: Long) {
        fragment.createReportDialog(commentId).show()
    }
}
