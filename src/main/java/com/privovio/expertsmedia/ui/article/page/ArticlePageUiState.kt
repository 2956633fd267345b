/*
 * Pairs one pager page with whether its new-article red dot shows.
 */
package com.privovio.expertsmedia.ui.article.page

data class ArticlePageUiState(
    val articlePage: ArticlePage,
    val showedRedDot: Boolean
)
