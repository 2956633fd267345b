/*
 * Builds the detail screen state for one fixed article and handles its bookmark actions. The
 * bookmarked-article list is mapped to a state whose isBookmarked flag tells whether this
 * article's id is in that list, and the article is recorded as read when that flow starts.
 * Bookmark toggles launch add or remove use cases; the state changes only through what the
 * bookmark flow emits next.
 */
package com.privovio.expertsmedia.ui.article.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privovio.expertsmedia.domain.article.GetArticleUrlUseCase
import com.privovio.expertsmedia.domain.article.bookmark.AddArticleBookmarkUseCase
import com.privovio.expertsmedia.domain.article.bookmark.GetArticleBookmarksUseCase
import com.privovio.expertsmedia.domain.article.bookmark.RemoveArticleBookmarkUseCase
import com.privovio.expertsmedia.domain.article.entity.Article
import com.privovio.expertsmedia.domain.article.readarticle.AddReadArticleUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

class ArticleDetailViewModel(
    private val article: Article,
    private val getArticleUrl: GetArticleUrlUseCase,
    getArticleBookmarks: GetArticleBookmarksUseCase,
    private val addArticleBookmark: AddArticleBookmarkUseCase,
    private val removeArticleBookmark: RemoveArticleBookmarkUseCase,
    private val addReadArticle: AddReadArticleUseCase,
) : ViewModel() {
    /**
     * With Lazily, one shared upstream starts at the first subscriber and stays active for the
     * ViewModel's life, so onStart runs once; until the first list arrives, isBookmarked is false.
     */
    val uiState: StateFlow<ArticleDetailUiState> =
        getArticleBookmarks()
            .map { articles ->
                ArticleDetailUiState(
                    article = article,
                    isBookmarked = articles.contains(article.id),
                )
            }
            // Marks the article as read once collection starts
            .onStart { addReadArticle(article.id) }
            .flowOn(Dispatchers.Default)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = ArticleDetailUiState(
                    article = article,
                    isBookmarked = false,
                ),
            )

    /**
     * Matches by id only, so an entry with id 7 counts for id 7 even if its other fields differ.
     */
    private fun List<Article>.contains(id: Long): Boolean =
        any { it.id == id }

    /**
     * Explicit invoke reaches the use case property; calling getArticleUrl(id) here would resolve
     * to this function and recurse.
     */
    suspend fun getArticleUrl(id: Long): String =
        getArticleUrl.invoke(id)

    /**
     * Each call launches its own coroutine and does not cancel an earlier one.
     */
    fun bookmarkArticle(bookmarked: Boolean) {
        if (bookmarked) {
            viewModelScope.launch {
                addArticleBookmark(article)
            }
        } else {
            viewModelScope.launch {
                removeArticleBookmark(article.id)
            }
        }
    }
}
