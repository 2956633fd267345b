/*
 * Holds one article list item's state: its media state, a release time that may be null, and its
 * linked commodities.
 */
package com.privovio.expertsmedia.ui.article.list

import com.privovio.expertsmedia.domain.article.entity.ArticleCommodity
import com.privovio.expertsmedia.ui.media.MediaItemUiState
import java.util.Calendar

data class ArticleItemUiState(
    val media: MediaItemUiState,
    val releaseTime: Calendar?,
    val commodities: List<ArticleCommodity>
)
