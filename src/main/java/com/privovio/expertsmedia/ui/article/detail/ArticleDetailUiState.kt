package com.privovio.expertsmedia.ui.article.detail

import com.privovio.expertsmedia.domain.article.entity.Article

/**
 * The article shown in the detail page and whether it is bookmarked.
 */
data class ArticleDetailUiState(
    val article: Article,
    val isBookmarked: Boolean
)
