/*
 * Builds a tabbed video pager in Compose: VideoPagerRoute reads the page list state from a
 * Koin-provided VideoPagerViewModel, adds tab analytics and a dot marker on tab labels, then
 * passes everything to VideoPagerScreen. VideoPagerScreen renders each page through MediaPager,
 * picking a remote video list or the collections list by page type, and clears a page's dot once
 * the user starts scrolling away from it. Item taps log an event and go through openVideoDetail,
 * which either starts VideoDetailActivity or calls onNoAuth. One PagerState is shared by both
 * composables, and its page and scroll flags drive the logging and the dot clearing.
 */
package com.privovio.expertsmedia.ui.videopager

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.privovio.expertsmedia.analytic.ExpertsMediaLogger
import com.privovio.expertsmedia.analytic.event.video.VideoCollectEvent
import com.privovio.expertsmedia.analytic.event.video.VideoCollectPageEvent
import com.privovio.expertsmedia.analytic.event.video.VideoListEvent
import com.privovio.expertsmedia.analytic.event.video.VideoTabEvent
import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.ui.media.page.MediaPager
import com.privovio.expertsmedia.ui.video.VideoItemUiState
import com.privovio.expertsmedia.ui.video.VideoListRoute
import com.privovio.expertsmedia.ui.video.VideoListViewModel
import com.privovio.expertsmedia.ui.video.collection.VideoCollectionsRoute
import com.privovio.expertsmedia.ui.video.collection.VideoCollectionsViewModel
import com.privovio.expertsmedia.ui.videodetail.VideoDetailActivity
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.flow.reduce
import org.koin.android.compat.ViewModelCompat
import org.koin.core.parameter.parametersOf

/**
 * Stateful entry point: it owns the view model and the logging, while VideoPagerScreen receives
 * plain state and callbacks, so the screen can be driven without a view model.
 */
@Composable
fun VideoPagerRoute(
    videoPages: List<VideoPage>,
    dynamicLinkSetting: VideoDetailActivity.DynamicLinkSetting,
    videoDetailTheme: VideoDetailActivity.Theme,
    onNoAuth: () -> Unit, // 沒有該影音權限
    onEmptyCollectionsButtonClick: () -> Unit,
    tabContent: @Composable ColumnScope.(index: Int) -> Unit,
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState(),
    model: VideoPagerViewModel = ViewModelCompat.getViewModel(
        LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
        VideoPagerViewModel::class.java,
        null
    ) {
        // Passes videoPages to the Koin definition of VideoPagerViewModel, so the model's page
        // list starts from what the caller supplied.
        parametersOf(videoPages)
    }
) {
    // Because uiState is a delegated property, each read inside the effect and the tab lambda sees
    // the latest list, not a value captured at launch.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Keyed on state, so a new PagerState restarts the collector, while recompositions with the
    // same state leave it running.
    LaunchedEffect(key1 = state) {
        // snapshotFlow emits only when the pair changes, so a page change during a swipe is not
        // logged until the pager comes to rest, e.g. (1,true) then (2,true) then (2,false) logs
        // page 2 once; the first emission at start logs the initial page.
        snapshotFlow { state.currentPage to state.isScrollInProgress }
            .collect { (page, scrollInProgress) ->
                if (!scrollInProgress) {
                    ExpertsMediaLogger.onEvent(VideoTabEvent(page))
                    // getOrNull leaves the page event logged but skips the collection event if the
                    // list has no entry for that page yet.
                    if (uiState.getOrNull(page)?.videoPage is VideoPage.Collection) {
                        ExpertsMediaLogger.onEvent(VideoCollectPageEvent)
                    }
                }
            }
    }
    // Wraps the caller's tab content so every tab gets the same dot logic without the caller
    // knowing about showedRedDot.
    val tabContentMapping: (@Composable ColumnScope.(index: Int) -> Unit) = { index ->
        this.tabContent(index)
        if (uiState[index].showedRedDot) {
            // The 2 dp spacer and 6 dp canvas are added after the caller's content in the same
            // ColumnScope, so they stack below the label.
            Spacer(modifier = Modifier.width(2.dp))
            Canvas(modifier = Modifier.size(6.dp)) {
                drawCircle(color = Color(0xFFF84444))
            }
        }
    }
    // Method references bind the callbacks to this model, so dot hiding and per-page model lookups
    // go through VideoPagerViewModel.
    VideoPagerScreen(
        videoPageUiStateList = uiState,
        dynamicLinkSetting = dynamicLinkSetting,
        videoDetailTheme = videoDetailTheme,
        onNoAuth = onNoAuth,
        onEmptyCollectionsButtonClick = onEmptyCollectionsButtonClick,
        tabContent = tabContentMapping,
        hideRedDot = model::hideRedDot,
        getVideoListViewModel = model::getVideoListViewModel,
        getVideoCollectionsViewModel = model::getVideoCollectionsViewModel,
        modifier = modifier,
        state = state
    )
}

/**
 * Holds no state of its own apart from the remembered per-page models; tab count comes from the
 * size of videoPageUiStateList.
 */
@Composable
fun VideoPagerScreen(
    videoPageUiStateList: List<VideoPageUiState>,
    dynamicLinkSetting: VideoDetailActivity.DynamicLinkSetting,
    videoDetailTheme: VideoDetailActivity.Theme,
    onNoAuth: () -> Unit, // 沒有該影音權限
    onEmptyCollectionsButtonClick: () -> Unit,
    tabContent: @Composable ColumnScope.(index: Int) -> Unit,
    hideRedDot: (index: Int) -> Unit,
    getVideoListViewModel: (source: VideoPage.RemoteSource) -> VideoListViewModel,
    getVideoCollectionsViewModel: () -> VideoCollectionsViewModel,
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState()
) {
    // reduce never finishes on this endless flow, so it runs until the effect is cancelled; the
    // accumulator is always the previous emission, e.g. (1,false) then (1,true) calls
    // hideRedDot(1).
    LaunchedEffect(key1 = state) {
        // Hide the red dot of the page being left once a scroll starts
        snapshotFlow { state.currentPage to state.isScrollInProgress }.reduce { accumulator, value ->
            if (value.second && !accumulator.second) {
                // Uses the page from before the scroll began, since currentPage may already point
                // at the new page while scrolling.
                hideRedDot(accumulator.first)
            }
            value
        }
    }
    // Read here in composition because the click lambdas run outside composition and cannot read
    // LocalContext themselves.
    val context = LocalContext.current
    MediaPager(
        count = videoPageUiStateList.size,
        tabContent = tabContent,
        modifier = modifier,
        state = state,
        pageContent = { index ->
        val videoPage = videoPageUiStateList[index].videoPage
        when (videoPage) {
            is VideoPage.RemoteSource -> {
                // The lookup builds a new model on each call, so the page keeps the one it got
                // for its source across recompositions.
                val videoListViewModel = remember(videoPage) { getVideoListViewModel(videoPage) }
                // Taps and bookmarks carry the pager index as tabIndex, so events from the same
                // video on different tabs stay distinct.
                VideoListRoute(
                    onItemClick = { item ->
                        ExpertsMediaLogger.onEvent(
                            VideoListEvent(
                                tabIndex = index,
                                videoId = item.media.id
                            )
                        )
                        openVideoDetail(
                            context = context,
                            item = item,
                            dynamicLinkSetting = dynamicLinkSetting,
                            videoDetailTheme = videoDetailTheme,
                            onNoAuth = onNoAuth
                        )
                    },
                    viewModel = videoListViewModel,
                    modifier = Modifier.fillMaxSize(),
                    onBookmarkedChange = { video, isLiked ->
                        if (isLiked) {
                            // Only a new bookmark is logged; removing one raises no event.
                            ExpertsMediaLogger.onEvent(
                                VideoCollectEvent(
                                    tabIndex = index,
                                    videoId = video.media.id
                                )
                            )
                        }
                    },
                    emptyListContent = {
                        emptyListContent()
                    }
                )
            }

            // Collection is matched by equality rather than a type check, and pages of any other
            // kind fall to the empty else branch and show nothing.
            VideoPage.Collection -> {
                // The collections model is remembered without a key, so it is fetched once per
                // composition of this page slot.
                VideoCollectionsRoute(
                    onItemClick = { item ->
                        ExpertsMediaLogger.onEvent(
                            VideoListEvent(
                                tabIndex = index,
                                videoId = item.media.id
                            )
                        )
                        openVideoDetail(
                            context = context,
                            item = item,
                            dynamicLinkSetting = dynamicLinkSetting,
                            videoDetailTheme = videoDetailTheme,
                            onNoAuth = onNoAuth
                        )
                    },
                    onEmptyListButtonClick = onEmptyCollectionsButtonClick,
                    viewModel = remember { getVideoCollectionsViewModel() }
                )
            }

            else -> {}
        }
    })
}

/**
 * 點擊影音項目
 */
private fun openVideoDetail(
    context: Context,
    item: VideoItemUiState,
    dynamicLinkSetting: VideoDetailActivity.DynamicLinkSetting,
    videoDetailTheme: VideoDetailActivity.Theme,
    onNoAuth: () -> Unit
) {
    // The auth flag on the tapped item decides between opening the detail screen and handing
    // control to the caller.
    if (item.hasAuth) {
        // Started from the composable's context, so the new activity is launched from whatever
        // hosts this pager.
        context.startActivity(
            VideoDetailActivity.createIntent(
                context = context,
                video = item.toVideo(),
                dynamicLinkSetting = dynamicLinkSetting,
                theme = videoDetailTheme
            )
        )
    } else {
        onNoAuth()
    }
}

/**
 * hasAuth is copied from the item. Only items that passed the auth
 * check reach here.
 */
private fun VideoItemUiState.toVideo(): Video {
    // Fields come from two places: id, title, thumbnail, view count and VIP flag from media, the
    // rest straight from the item.
    return Video(
        id = this.media.id,
        service = this.service,
        title = this.media.title,
        releaseTime = this.releaseTime,
        thumbnailUrl = this.media.thumbnailUrl,
        viewCount = this.media.viewCount,
        duration = this.duration,
        isVip = this.media.isVip,
        hasAuth = this.hasAuth
    )
}

/**
 * This adds the one empty-list item to the list.
 */
private fun LazyListScope.emptyListContent() {
    // Used as the emptyListContent of every remote-source page, so the item is added in that
    // page's own LazyListScope.
    item(content = emptyVideoListItem)
}
