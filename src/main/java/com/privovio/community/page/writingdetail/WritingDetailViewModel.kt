package com.privovio.community.page.writingdetail

import androidx.lifecycle.ViewModel
import com.privovio.community.model.usecase.commentcount.GetCommentCountByNoteIdUseCase
import com.privovio.community.model.usecase.createcomment.CreateCommentUseCase

/**
 * One written note with its comment box.
 */
class WritingDetailViewModel(
    private val getCommentCountByNoteIdUseCase: GetCommentCountByNoteIdUseCase,
    private val createCommentUseCase: CreateCommentUseCase
) : ViewModel()
