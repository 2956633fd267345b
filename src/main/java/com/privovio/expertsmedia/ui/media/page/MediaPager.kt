/*
 * Shows a row of tabs above a horizontal pager, and both share one PagerState. Tapping a tab
 * animates the pager to that page, and swiping updates currentPage, which moves the highlight to
 * the matching tab. Callers supply the content for each tab and page by position, from 0 until
 * count.
 */
package com.privovio.expertsmedia.ui.media.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.privovio.expertsmedia.ui.media.MediaPagerScrollableTabRow
import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun MediaPager(
    count: Int,
    tabContent: @Composable (ColumnScope.(position: Int) -> Unit),
    pageContent: @Composable (PagerScope.(position: Int) -> Unit),
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState()
) {
    // animateScrollToPage is a suspend function and a tab's onClick is not, so clicks launch it in
    // this scope, which is bound to this composition.
    val scope = rememberCoroutineScope()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MediaPagerScrollableTabRow(
            pagerState = state,
            modifier = Modifier
        ) {
            // Tabs and pages both come from the same count, so tab n always maps to page n; a
            // count of zero leaves no tabs and an empty pager.
            for (position in 0 until count) {
                // This is read from the state during composition, so the selection follows the
                // page whenever it changes.
                val selected = position == state.currentPage

                androidx.compose.material.Tab(
                    selected = selected,
                    onClick = {
                        scope.launch {
                            state.animateScrollToPage(position)
                        }
                    },
                    modifier = Modifier
                        .padding(vertical = 8.dp),
                    selectedContentColor = LocalExpertsmediaColors.current.primary,
                    unselectedContentColor = LocalExpertsmediaColors.current.secondaryColor2,
                    content = { tabContent(position) },
                )
            }
        }

        Divider(
            color = LocalExpertsmediaColors.current.lineColor
        )

        // Passing content straight through gives pageContent the PagerScope receiver it declares.
        HorizontalPager(
            count = count,
            modifier = Modifier.fillMaxSize(),
            state = state,
            content = pageContent
        )
    }
}
