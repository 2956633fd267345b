/*
 * Builds the paged article list for one page key and marks each item as new, bookmarked or read.
 * Paging's Pager pulls articles through ArticlePagingSource and caches the pages in
 * viewModelScope. Each Article is turned into an ArticleItemUiState with all three flags false,
 * and three steps then set one flag each. Each step combines the paged flow with another flow: the
 * stored last release time, the bookmarks, or the read articles. bookmarkArticle writes bookmark
 * changes back through the add and remove use cases.
 */
package com.privovio.expertsmedia.ui.article.list

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.privovio.expertsmedia.domain.article.GetArticlesUseCase
import com.privovio.expertsmedia.domain.article.GetLastKnownArticleReleaseTimeUseCase
import com.privovio.expertsmedia.domain.article.SetLastKnownArticleReleaseTimeUseCase
import com.privovio.expertsmedia.domain.article.bookmark.AddArticleBookmarkUseCase
import com.privovio.expertsmedia.domain.article.bookmark.GetArticleBookmarksUseCase
import com.privovio.expertsmedia.domain.article.bookmark.RemoveArticleBookmarkUseCase
import com.privovio.expertsmedia.domain.article.entity.Article
import com.privovio.expertsmedia.domain.article.entity.ChargeType
import com.privovio.expertsmedia.domain.article.readarticle.GetReadArticlesUseCase
import com.privovio.expertsmedia.ui.media.MediaItemUiState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * When pageId is not given, it is built from the list and enum string forms, so coAuthorIds [1,
 * 2], tags [news] and ChargeType.ALL give "[1, 2]_[news]_ALL". noteId and fetchCount are not part
 * of that key.
 */
class ArticleListViewModel internal constructor(
    getArticles: GetArticlesUseCase,
    setLastKnownArticleReleaseTime: SetLastKnownArticleReleaseTimeUseCase,
    getLastKnownArticleReleaseTime: GetLastKnownArticleReleaseTimeUseCase,
    private val getArticleBookmark: GetArticleBookmarksUseCase,
    private val addArticleBookmark: AddArticleBookmarkUseCase,
    private val removeArticleBookmark: RemoveArticleBookmarkUseCase,
    private val getReadArticles: GetReadArticlesUseCase,
    noteId: Long = 0,
    fetchCount: Int = 20,
    coAuthorIds: List<Long> = emptyList(),
    tags: List<String> = emptyList(),
    chargeType: ChargeType = ChargeType.ALL,
    pageId: String = "${coAuthorIds}_${tags}_${chargeType.name}",
    internal val newArticleDuration: Duration = 3.days,
) : ViewModel() {

    /**
     * Last known article release time of this page id; articles released after it and
     * within [newArticleDuration] of the current time are marked as new.
     */
    private val lastKnownArticleReleaseTime: StateFlow<Calendar?> = flow {
        // Emits once, and the StateFlow holds null until this value arrives. A null time counts as
        // "nothing seen yet", so any recent article is marked new until the stored time loads.
        emit(
            getLastKnownArticleReleaseTime.invoke(
                pageId = pageId
            )
        )
    }.flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * cachedIn sits before the mapping steps, so only the loaded pages are cached. When the
     * release time, bookmarks or read list emits, the flags are worked out again without reloading
     * pages. The Article-to-item mapping must come first because the three flag steps take
     * ArticleItemUiState.
     */
    val uiState = Pager(
        config = PagingConfig(pageSize = fetchCount),
        pagingSourceFactory = {
            ArticlePagingSource(
                pageId = pageId,
                getArticles = getArticles,
                setLastKnownArticleReleaseTime = setLastKnownArticleReleaseTime,
                noteId = noteId,
                fetchCount = fetchCount,
                coAuthorIds = coAuthorIds,
                tags = tags,
                chargeType = chargeType
            )
        }
    ).flow
        .cachedIn(viewModelScope)
        .mapToArticleItemUiState()
        .checkIfIsNew()
        .checkIfBookmarked()
        .checkIfRead()
        .flowOn(Dispatchers.Default)

    /**
     * An item is new when its release time is after the last known time (or no time is known) and
     * is at most newArticleDuration old. With 3 days (259,200,000 ms) and a last known time 5 days
     * ago, an article released 2 days ago is new and one released 4 days ago is not. A null
     * release time gives false.
     */
    private fun Flow<PagingData<ArticleItemUiState>>.checkIfIsNew(): Flow<PagingData<ArticleItemUiState>> =
        combine(lastKnownArticleReleaseTime) { data, lastKnownTime ->
            val currentTimeMillis = System.currentTimeMillis()
            // The current time is read once per combined emission, so every item in that
            // PagingData is checked against the same moment.
            data.map { uiState ->
                uiState.copy(
                    media = uiState.media.copy(
                        isNew = uiState.releaseTime?.let { releaseTime ->
                            (lastKnownTime == null || releaseTime > lastKnownTime) && currentTimeMillis - releaseTime.timeInMillis <= newArticleDuration.inWholeMilliseconds
                        } ?: false
                    )
                )
            }
        }

    /**
     * The item id string is parsed to Long. A non-numeric id gives false instead of failing, and a
     * numeric id is matched against the bookmarks with the List<Article> contains below.
     */
    private fun Flow<PagingData<ArticleItemUiState>>.checkIfBookmarked(): Flow<PagingData<ArticleItemUiState>> =
        combine(getArticleBookmark.invoke()) { data, bookmarks ->
            data.map { uiState ->
                val articleId = uiState.media.id.toLongOrNull()
                uiState.copy(
                    media = uiState.media.copy(
                        isBookmarked = articleId?.let { bookmarks.contains(it) }
                            ?: false
                    )
                )
            }
        }

    /**
     * Scans the list in order and compares only ids, so duplicate entries for the same id are
     * harmless.
     */
    @VisibleForTesting
    internal fun List<Article>.contains(id: Long): Boolean {
        return any { it.id == id }
    }

    /**
     * Marks articles that have already been read.
     */
    private fun Flow<PagingData<ArticleItemUiState>>.checkIfRead(): Flow<PagingData<ArticleItemUiState>> {
        // Unlike the bookmark step, the parsed id goes straight to contains, so a non-numeric id
        // passes null.
        return combine(getReadArticles.invoke()) { data, readArticles ->
            data.map { uiState ->
                uiState.copy(
                    media = uiState.media.copy(
                        isRead = readArticles.contains(uiState.media.id.toLongOrNull())
                    )
                )
            }
        }
    }

    /**
     * Only calls format on the given formatter, so the formatter can be swapped in tests.
     */
    @SuppressLint("SimpleDateFormat")
    @VisibleForTesting
    internal fun format(date: Date, simpleDateFormat: SimpleDateFormat): String {
        return simpleDateFormat.format(date)
    }

    @VisibleForTesting
    internal val dateFormat by lazy {
        // Created lazily once per view model. The date is written for a fixed GMT+8 offset
        // whatever the device zone is, so an instant late in the evening UTC shows the next
        // calendar day.
        SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).apply {
            timeZone = TimeZone.getTimeZone("GMT+8")
        }
    }

    /**
     * A null release time gives an empty date string. The raw Calendar is kept as well, for the
     * isNew check and for rebuilding an Article when bookmarking.
     */
    private fun Flow<PagingData<Article>>.mapToArticleItemUiState(): Flow<PagingData<ArticleItemUiState>> =
        map { pagingData ->
            pagingData.map { article ->
                ArticleItemUiState(
                    media = MediaItemUiState(
                        id = article.id.toString(),
                        title = article.title,
                        releaseTime = article.releaseTime?.time?.let { date ->
                            format(
                                date,
                                dateFormat
                            )
                        }.orEmpty(),
                        thumbnailUrl = article.thumbnailUrl,
                        viewCount = article.viewCount,
                        isVip = article.isVip,
                        isNew = false,
                        isBookmarked = false,
                        isRead = false
                    ),
                    releaseTime = article.releaseTime,
                    commodities = article.commodities
                )
            }
        }

    /**
     * true adds the bookmark and false removes it, each in its own coroutine in viewModelScope.
     * The Article for the add step is rebuilt from the item's fields, using the raw release time
     * rather than the formatted string.
     */
    fun bookmarkArticle(article: ArticleItemUiState, bookmarked: Boolean) {
        if (bookmarked) {
            viewModelScope.launch {
                // A media id that is not numeric quietly skips the add.
                val id = article.media.id.toLongOrNull() ?: return@launch
                addArticleBookmark.invoke(
                    Article(
                        id = id,
                        title = article.media.title,
                        releaseTime = article.releaseTime,
                        thumbnailUrl = article.media.thumbnailUrl,
                        viewCount = article.media.viewCount,
                        isVip = article.media.isVip,
                        commodities = article.commodities
                    )
                )
            }
        } else {
            viewModelScope.launch {
                // The same id rule applies here: a non-numeric id skips the remove.
                val id = article.media.id.toLongOrNull() ?: return@launch
                removeArticleBookmark.invoke(id)
            }
        }
    }

}
