/*
 * Builds a rounded tab row whose selection and sliding indicator follow an Accompanist PagerState,
 * plus a two-tab preview. The caller supplies the Tab composables. Their count and order must
 * match the pager's pages, because the indicator is placed from the pager state against the
 * measured tab positions.
 */
package com.privovio.expertsmedia.ui.media

import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ExpertsMediaTabRow(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    tabs: @Composable () -> Unit,
) {
    // The selected index is read from currentPage, so the row follows swipes. Tab clicks must
    // scroll the pager themselves for the selection to move.
    val tabState = pagerState.currentPage
    // The indicator is a full-height rounded box inset by 2dp, and pagerTabIndicatorOffset makes
    // it slide between tabs during a swipe. The default divider is replaced by an empty slot.
    TabRow(
        modifier = modifier.clip(RoundedCornerShape(6.dp)),
        selectedTabIndex = tabState,
        backgroundColor = LocalExpertsmediaColors.current.backgroundColor,
        indicator = { tabPositions ->
            Box(
                modifier = Modifier
                    .pagerTabIndicatorOffset(pagerState, tabPositions)
                    .fillMaxSize()
                    .padding(2.dp)
                    .background(
                        color = LocalExpertsmediaColors.current.primary,
                        shape = RoundedCornerShape(4.dp),
                    ),
            )
        },
        divider = { },
        tabs = tabs
    )
}

@Preview(showBackground = true)
@Composable
private fun ExpertsMediaRowPreview() {
    // Preview on a fresh pager state at page 0 with fixed selected flags, and clicks do nothing.
    ExpertsMediaTabRow(
        pagerState = rememberPagerState(initialPage = 0),
    ) {
        Tab(
            text = {
                Text(
                    text = "Tab 1"
                )
            },
            selected = true,
            onClick = { }
        )
        Tab(
            text = {
                Text(
                    text = "Tab 2"
                )
            },
            selected = false,
            onClick = { }
        )
    }
}
