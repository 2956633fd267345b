/*
 * Turns the user's bookmarked articles into list items, marks each one read or unread, and lets
 * the screen add or remove bookmarks. The bookmark flow is mapped from domain articles to UI
 * items, then combined with the flow of read article ids, and the result is held as a StateFlow in
 * the view model's scope. Adding and removing bookmarks runs in view model coroutines and never
 * writes uiState directly.
 */
package com.privovio.expertsmedia.ui.article.collection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.expertsmedia.domain.article.bookmark.AddArticleBookmarkUseCase
import com.privovio.expertsmedia.domain.article.bookmark.GetArticleBookmarksUseCase
import com.privovio.expertsmedia.domain.article.bookmark.RemoveArticleBookmarkUseCase
import com.privovio.expertsmedia.domain.article.entity.Article
import com.privovio.expertsmedia.domain.article.readarticle.GetReadArticlesUseCase
import com.privovio.expertsmedia.ui.article.list.ArticleItemUiState
import com.privovio.expertsmedia.ui.media.MediaItemUiState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ArticleCollectionsViewModel(
    getArticleBookmark: GetArticleBookmarksUseCase,
    private val addArticleBookmark: AddArticleBookmarkUseCase,
    private val removeArticleBookmark: RemoveArticleBookmarkUseCase,
    private val getReadArticles: GetReadArticlesUseCase
) : ViewModel() {

    /**
     * Built on first use. Dates print as year/month/day in GMT+8, so a time just after midnight
     * GMT+8 shows that day even where UTC is still on the previous one.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).apply { timeZone = TimeZone.getTimeZone("GMT+8") }
    }

    /**
     * Lazily starts the upstream on the first collector and keeps it running until viewModelScope
     * ends. The value stays empty until both the bookmark flow and the read-ids flow have each
     * emitted at least once.
     */
    val uiState: StateFlow<List<ArticleItemUiState>> = checkIfRead(
        mapToArticleItemUiState(getArticleBookmark())
    )
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = emptyList()
        )

    private fun Date.format(format: SimpleDateFormat): String {
        return format.format(this)
    }

    private fun checkIfRead(
        uiState: Flow<List<ArticleItemUiState>>
    ): Flow<List<ArticleItemUiState>> {
        // Reruns on every emission from either flow, so an article newly marked read updates the
        // list without a change to the bookmarks.
        return uiState.combine(
            getReadArticles()
        ) { articleItems, readArticleIds ->
            articleItems.map { articleItemUiState ->
                articleItemUiState.copy(
                    media = articleItemUiState.media.copy(
                        isRead = readArticleIds.contains(articleItemUiState.media.id.toLongOrNull())
                    )
                )
            }
        }
    }

    /**
     * 依 bookmarked 新增或移除文章收藏
     */
    fun bookmarkArticle(article: ArticleItemUiState, bookmarked: Boolean) {
        if (bookmarked) {
            viewModelScope.launch {
                // A non-numeric id ends the coroutine silently, with no bookmark added.
                val id = article.media.id.toLongOrNull() ?: return@launch
                // Builds the domain article from the item's raw releaseTime, not from the
                // formatted string shown in media.
                val gainedArticle = Article(
                    id = id,
                    title = article.media.title,
                    releaseTime = article.releaseTime,
                    thumbnailUrl = article.media.thumbnailUrl,
                    viewCount = article.media.viewCount,
                    isVip = article.media.isVip,
                    commodities = article.commodities
                )
                addArticleBookmark.invoke(gainedArticle)
            }
        } else {
            viewModelScope.launch {
                // Same guard as the add branch: a non-numeric id leaves the bookmarks unchanged.
                val id = article.media.id.toLongOrNull() ?: return@launch
                removeArticleBookmark.invoke(id)
            }
        }
    }

    private fun mapToArticleItemUiState(
        originData: Flow<List<Article>>
    ): Flow<List<ArticleItemUiState>> {
        return originData.map { list ->
            list.map { article ->
                ArticleItemUiState(
                    media = MediaItemUiState(
                        id = article.id.toString(),
                        title = article.title,
                        releaseTime = article.releaseTime?.time?.format(dateFormat).orEmpty(),
                        thumbnailUrl = article.thumbnailUrl,
                        viewCount = article.viewCount,
                        isVip = article.isVip,
                        false,
                        true,
                        isRead = false
                    ),
                    releaseTime = article.releaseTime,
                    commodities = article.commodities
                )
            }
        }
    }
}
