/*
 * Shows a row of tabs above a horizontally swipeable set of pages, with one PagerState shared by
 * both so tapping a tab and swiping always agree on the current page. A tab tap starts a coroutine
 * that animates the shared state. A LaunchedEffect watches that state and sends analytics events
 * each time scrolling stops. Every page supplies its own tab label and content.
 */
package com.privovio.expertsmedia.ui.media.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.privovio.expertsmedia.analytic.ExpertsMediaLogger
import com.privovio.expertsmedia.analytic.event.article.NotesEvent
import com.privovio.expertsmedia.analytic.event.article.NotesTabEvent
import com.privovio.expertsmedia.analytic.event.video.VideoEvent
import com.privovio.expertsmedia.ui.media.ExpertsMediaTabRow
import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

/**
 * A caller can pass its own PagerState to read or set the current page from outside this screen.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun ExpertsMediaScreen(
    pages: List<ExpertsMediaPage>,
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState(),
    tabRowWidth: Dp = Dp.Unspecified,
) {
    // Tab onClick is not a suspend context, so animateScrollToPage has to run in this scope, which
    // is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Log the page once scrolling has settled
    LaunchedEffect(state) {
        // The pair emits when either the page or the scroll flag changes. Swiping from page 0 to
        // page 1 ends with (1, false), which logs page 1 once.
        snapshotFlow { state.currentPage to state.isScrollInProgress }
            .collect { (pageIndex, isScrollInProgress) ->
                if (!isScrollInProgress) {
                    // The tab event is sent for every settled index, before the page-type check.
                    ExpertsMediaLogger.onEvent(NotesTabEvent(tabIndex = pageIndex))
                    // getOrNull yields null for an index outside pages, such as page 0 of an empty
                    // list, so only the tab event is logged.
                    when (pages.getOrNull(pageIndex)) {
                        is ExpertsMediaPage.Video -> ExpertsMediaLogger.onEvent(VideoEvent)
                        is ExpertsMediaPage.Article -> ExpertsMediaLogger.onEvent(NotesEvent)
                        else -> {}
                    }
                }
            }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A fixed 44dp strip centers the tab row whatever width it is given.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(LocalExpertsmediaColors.current.backgroundColor2),
            contentAlignment = Alignment.Center,
        ) {
            ExpertsMediaTabRow(
                pagerState = state,
                modifier = Modifier.width(tabRowWidth),
            ) {
                // Tabs follow the list order, so a tab's index equals its page index in the shared
                // state.
                pages.forEachIndexed { index, page ->
                    Tab(
                        selected = state.currentPage == index,
                        onClick = {
                            coroutineScope.launch {
                                // The animation changes the shared state, and the logger above
                                // fires once it settles.
                                state.animateScrollToPage(index)
                            }
                        },
                        modifier = Modifier
                            .zIndex(2f)
                            .padding(vertical = 4.dp),
                        selectedContentColor = LocalExpertsmediaColors.current.backgroundColor2,
                        unselectedContentColor = LocalExpertsmediaColors.current.secondaryColor2,
                    ) {
                        Text(text = page.tabName)
                    }
                }
            }
        }
        // The count is pages.size, so every page index given to the content lambda is valid in
        // pages.
        HorizontalPager(
            count = pages.size,
            modifier = Modifier.fillMaxSize(),
            state = state,
        ) { page ->
            pages[page].pageContent()
        }
    }
}
