/*
 * Shows a swipeable set of article tabs, each page being either an article list or the user's
 * saved collection, and sends item taps to the article detail screen. ArticlePagerRoute obtains
 * ArticlePagerViewModel through Koin with the page list. It collects the model's per-page UI state
 * and hands it, with the model's red-dot and list-model functions, to ArticlePagerScreen. Both
 * composables watch the same PagerState. The route logs tab views once scrolling settles, and the
 * screen hides a page's red dot when the user starts scrolling away from it. Taps on either page
 * type convert the item to an Article and go through openArticleDetail, which gates VIP articles
 * on isPro.
 */
package com.privovio.expertsmedia.ui.article.page

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.privovio.expertsmedia.analytic.ExpertsMediaLogger
import com.privovio.expertsmedia.analytic.event.article.NotesCollectPageEvent
import com.privovio.expertsmedia.analytic.event.article.NotesTabEvent
import com.privovio.expertsmedia.analytic.event.article.NotesCollectEvent
import com.privovio.expertsmedia.analytic.event.article.NotesListEvent
import com.privovio.expertsmedia.domain.article.entity.Article
import com.privovio.expertsmedia.ui.article.collection.ArticleCollectionsRoute
import com.privovio.expertsmedia.ui.article.detail.ArticleDetailActivity
import com.privovio.expertsmedia.ui.article.list.ArticleItemUiState
import com.privovio.expertsmedia.ui.article.list.ArticleListRoute
import com.privovio.expertsmedia.ui.article.list.ArticleListViewModel
import com.privovio.expertsmedia.ui.media.page.MediaPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.flow.reduce
import org.koin.android.compat.ViewModelCompat
import org.koin.core.parameter.parametersOf

/**
 * The default model comes from the current LocalViewModelStoreOwner, so it outlives recomposition.
 * Composing with no owner in scope throws through error() before anything is shown.
 */
@Composable
internal fun ArticlePagerRoute(
    articlePages: List<ArticlePage>,
    dynamicLinkSetting: ArticleDetailActivity.DynamicLinkSetting,
    articleDetailTheme: ArticleDetailActivity.Theme,
    onCommodityClick: (commodityType: String, identity: String) -> Unit,
    onNoAuth: () -> Unit,
    onEmptyCollectionsButtonClick: () -> Unit,
    isPro: () -> Boolean,
    tabContent: @Composable ColumnScope.(index: Int) -> Unit,
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState(),
    model: ArticlePagerViewModel = ViewModelCompat.getViewModel(
        LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
        ArticlePagerViewModel::class.java,
        null
    ) { parametersOf(articlePages) }
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()

    LaunchedEffect(state) {
        // snapshotFlow emits only when the pair changes, so each settle on a page is logged once.
        // The first emission logs the starting tab even before any swipe. uiState is read through
        // its delegate at collect time, so the check sees the latest list rather than the one
        // present when the effect started.
        snapshotFlow { state.currentPage to state.isScrollInProgress }.collect { (currentPage, isScrollInProgress) ->
            if (!isScrollInProgress) {
                ExpertsMediaLogger.onEvent(event = NotesTabEvent(tabIndex = currentPage))
                // If currentPage is past the end of the list, getOrNull yields null and only the
                // tab event is sent.
                if (uiState.getOrNull(currentPage)?.articlePage is ArticlePage.Collection) {
                    ExpertsMediaLogger.onEvent(event = NotesCollectPageEvent)
                }
            }
        }
    }

    ArticlePagerScreen(
        articlePageUiStateList = uiState,
        dynamicLinkSetting = dynamicLinkSetting,
        articleDetailTheme = articleDetailTheme,
        onCommodityClick = onCommodityClick,
        onNoAuth = onNoAuth,
        onEmptyCollectionsButtonClick = onEmptyCollectionsButtonClick,
        isPro = isPro,
        tabContent = tabContent,
        hideRedDot = model::hideRedDot,
        getVideoListViewModel = model::getArticleListViewModel,
        modifier = modifier,
        state = state
    )
}

@Composable
fun ArticlePagerScreen(
    articlePageUiStateList: List<ArticlePageUiState>,
    dynamicLinkSetting: ArticleDetailActivity.DynamicLinkSetting,
    articleDetailTheme: ArticleDetailActivity.Theme,
    onCommodityClick: (commodityType: String, identity: String) -> Unit,
    onNoAuth: () -> Unit,
    onEmptyCollectionsButtonClick: () -> Unit,
    isPro: () -> Boolean,
    tabContent: @Composable ColumnScope.(index: Int) -> Unit,
    hideRedDot: (index: Int) -> Unit,
    getVideoListViewModel: ArticlePage.Cmoney.() -> ArticleListViewModel,
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState()
) {
    LaunchedEffect(state) {
        // Compares each (page, scrolling) snapshot with the previous one
        snapshotFlow { state.currentPage to state.isScrollInProgress }.reduce { accumulator, value ->
            val isScrollStopped = value.second && !accumulator.second
            // This is true on the change from idle to scrolling. For example, (2,false) then
            // (2,true) calls hideRedDot(2). A move from (2,true) to (3,true) does nothing, and
            // settling on (3,false) does nothing either.
            if (isScrollStopped) {
                hideRedDot(accumulator.first)
            }
            // Returning the new pair makes it the accumulator for the next step, so each emission
            // is compared only with the one right before it. The flow never ends, so reduce stays
            // suspended for the life of the effect and its result is never used.
            value
        }
    }

    val context = LocalContext.current
    // Pages are built by position, so index is at once the tab index, the argument to hideRedDot
    // and the tabIndex in the analytics events.
    MediaPager(
        count = articlePageUiStateList.size,
        tabContent = tabContent,
        pageContent = { index ->
            when (val articlePage = articlePageUiStateList[index].articlePage) {
                is ArticlePage.Cmoney -> {
                    // Kept across recompositions of the page: a new model would start its list
                    // over and drop the load of the one before.
                    val model: ArticleListViewModel = remember(articlePage) { articlePage.getVideoListViewModel() }
                    // The click is always logged, but an item whose id does not parse as a Long
                    // yields no Article, so nothing opens.
                    ArticleListRoute(
                        modifier = Modifier.fillMaxSize(),
                        onItemClick = {
                            ExpertsMediaLogger.onEvent(event = NotesListEvent(tabIndex = index, noteId = it.media.id))
                            context.openArticleDetail(
                                article = it.toArticle() ?: return@ArticleListRoute,
                                dynamicLinkSetting = dynamicLinkSetting,
                                articleDetailTheme = articleDetailTheme,
                                isPro = isPro,
                                onNoAuth = onNoAuth
                            )
                        },
                        onBookmarkedChange = { video, collected ->
                            if (collected) {
                                // Only adding a bookmark is logged; removing one sends no event.
                                ExpertsMediaLogger.onEvent(
                                    event = NotesCollectEvent(
                                        tabIndex = index,
                                        noteId = video.media.id
                                    )
                                )
                            }
                        },
                        onCommodityClick = onCommodityClick,
                        viewModel = model,
                    )
                }

                // Collection pages take no list model from here. ArticleCollectionsRoute gets only
                // callbacks, and its empty-list button goes to onEmptyCollectionsButtonClick.
                ArticlePage.Collection -> {
                    ArticleCollectionsRoute(
                        onItemClick = {
                            ExpertsMediaLogger.onEvent(event = NotesListEvent(tabIndex = index, noteId = it.media.id))
                            context.openArticleDetail(
                                article = it.toArticle() ?: return@ArticleCollectionsRoute,
                                dynamicLinkSetting = dynamicLinkSetting,
                                articleDetailTheme = articleDetailTheme,
                                isPro = isPro,
                                onNoAuth = onNoAuth
                            )
                        },
                        onCommodityClick = onCommodityClick,
                        onEmptyListButtonClick = onEmptyCollectionsButtonClick
                    )
                }
            }
        },
        modifier = modifier,
        state = state
    )
}

private fun Context.openArticleDetail(
    article: Article,
    dynamicLinkSetting: ArticleDetailActivity.DynamicLinkSetting,
    articleDetailTheme: ArticleDetailActivity.Theme,
    isPro: () -> Boolean,
    onNoAuth: () -> Unit
) {
    when {
        // isPro is called at tap time, so a change in status applies from the next tap. A non-pro
        // user on a VIP article gets onNoAuth. Every other case opens the detail screen, including
        // pro users on VIP articles and anyone on a free article.
        !isPro() && article.isVip -> onNoAuth()
        else -> {
            startActivity(
                ArticleDetailActivity.createIntent(
                    context = this,
                    article = article,
                    dynamicLinkSetting = dynamicLinkSetting,
                    theme = articleDetailTheme
                )
            )
        }
    }
}

/**
 * Returns null unless media.id parses as a Long: "42" gives id 42, while "abc" or "4.2" gives
 * null. The other fields are copied across unchanged.
 */
private fun ArticleItemUiState.toArticle(): Article? = media.id.toLongOrNull()?.let { id ->
    Article(
        id = id,
        title = media.title,
        releaseTime = releaseTime,
        thumbnailUrl = media.thumbnailUrl,
        viewCount = media.viewCount,
        isVip = media.isVip,
        commodities = commodities
    )
}
