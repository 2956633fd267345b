package com.privovio.community.model.usecase.commentcount

import com.privovio.backend2.ocean.service.OceanWeb

/** How many comments a written note has. */
class GetCommentCountByNoteIdUseCase(private val oceanWeb: OceanWeb)
