/*
 * Keeps one UI state per pager page, in the order the pages were given, and tracks each page's
 * new-article red dot. When uiState is first collected, it asks hasNewArticle about every Cmoney
 * page on Dispatchers.Default and publishes the results. Any page already cleared through
 * hideRedDot stays cleared, because both paths share hiddenRedDots under its lock.
 * getArticleListViewModel builds a list view model for one page from the same use cases.
 */
package com.privovio.expertsmedia.ui.article.page

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.expertsmedia.domain.article.GetArticlesUseCase
import com.privovio.expertsmedia.domain.article.GetLastKnownArticleReleaseTimeUseCase
import com.privovio.expertsmedia.domain.article.HasNewArticleUseCase
import com.privovio.expertsmedia.domain.article.SetLastKnownArticleReleaseTimeUseCase
import com.privovio.expertsmedia.domain.article.bookmark.AddArticleBookmarkUseCase
import com.privovio.expertsmedia.domain.article.bookmark.GetArticleBookmarksUseCase
import com.privovio.expertsmedia.domain.article.bookmark.RemoveArticleBookmarkUseCase
import com.privovio.expertsmedia.domain.article.readarticle.GetReadArticlesUseCase
import com.privovio.expertsmedia.ui.article.list.ArticleListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class ArticlePagerViewModel(
    articlePages: List<ArticlePage>,
    private val hasNewArticle: HasNewArticleUseCase,
    private val getArticles: GetArticlesUseCase,
    private val setLastKnownArticleReleaseTime: SetLastKnownArticleReleaseTimeUseCase,
    private val getLastKnownArticleReleaseTime: GetLastKnownArticleReleaseTimeUseCase,
    private val getArticleBookmark: GetArticleBookmarksUseCase,
    private val addArticleBookmark: AddArticleBookmarkUseCase,
    private val removeArticleBookmark: RemoveArticleBookmarkUseCase,
    private val getReadArticles: GetReadArticlesUseCase
) : ViewModel() {

    /**
     * Every red dot starts off, and index i always matches articlePages[i].
     */
    private val _uiState: MutableStateFlow<List<ArticlePageUiState>> = MutableStateFlow(
        articlePages.map { ArticlePageUiState(it, false) }
    )

    // Indices hidden through hideRedDot. Guarded by synchronizing on the set itself.
    private val hiddenRedDots = mutableSetOf<Int>()

    /**
     * Lazily starts on the first collector and never stops, so the refresh runs once per view
     * model. Until it finishes, collectors see the initial all-false list, and hideRedDot changes
     * reach uiState only after that.
     */
    val uiState: StateFlow<List<ArticlePageUiState>> = _uiState
        .onStart {
            // Optimistic retry: it reads the state, recomputes every page's red dot, and swaps
            // only if nothing changed meanwhile. Pages hidden by hideRedDot stay hidden, so its
            // update isn't silently overwritten.
            while (true) {
                val currentValue = _uiState.value
                val newValue = articlePages.map {
                    if (it is ArticlePage.Cmoney) {
                        // Checks for one article (fetchCount = 1) under this page's filters, and
                        // the answer decides the dot.
                        val showedRedDot = hasNewArticle(
                            pageId = it.pageId,
                            noteId = it.noteId,
                            fetchCount = 1,
                            coAuthorIds = it.coAuthorIds,
                            tags = it.tags,
                            chargeType = it.chargeType,
                            duration = it.duration
                        )
                        ArticlePageUiState(it, showedRedDot)
                    } else {
                        ArticlePageUiState(it, false)
                    }
                }
                // Under the lock, hideRedDot can't change the state or the set during the swap, so
                // a hide either comes before and is reapplied here, or comes after and updates the
                // swapped value.
                val swapped = synchronized(hiddenRedDots) {
                    _uiState.compareAndSet(
                        currentValue,
                        newValue.mapIndexed { index, state ->
                            if (index in hiddenRedDots) state.copy(showedRedDot = false) else state
                        }
                    )
                }
                // On failure, another update landed after currentValue was read, so every page is
                // recomputed and hasNewArticle is called again.
                if (swapped) return@onStart
            }
        }
        .flowOn(Dispatchers.Default)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = _uiState.value
        )

    /**
     * index must lie within the page list, or the list write throws IndexOutOfBoundsException. The
     * index is kept so the running refresh also leaves the dot off, and repeat calls change
     * nothing.
     */
    fun hideRedDot(index: Int) {
        synchronized(hiddenRedDots) {
            _uiState.update {
                it.toMutableList().also {
                    it[index] = it[index].copy(showedRedDot = false)
                }
            }
            hiddenRedDots.add(index)
        }
    }

    /**
     * Each call builds a new ArticleListViewModel from this page's filters and pageId, leaving out
     * duration.
     */
    fun getArticleListViewModel(articlePage: ArticlePage.Cmoney): ArticleListViewModel {
        return ArticleListViewModel(
            getArticles = getArticles,
            setLastKnownArticleReleaseTime = setLastKnownArticleReleaseTime,
            getLastKnownArticleReleaseTime = getLastKnownArticleReleaseTime,
            getArticleBookmark = getArticleBookmark,
            addArticleBookmark = addArticleBookmark,
            removeArticleBookmark = removeArticleBookmark,
            getReadArticles = getReadArticles,
            noteId = articlePage.noteId,
            coAuthorIds = articlePage.coAuthorIds,
            tags = articlePage.tags,
            chargeType = articlePage.chargeType,
            pageId = articlePage.pageId
        )
    }
}
