/*
 * Builds a horizontally scrollable tab row driven by an Accompanist pager, plus tabs for it that
 * can show a red dot. The row takes its selected index from the pager's current page and moves a
 * 2dp indicator with pagerTabIndicatorOffset, so the indicator follows the pager's scroll
 * position. MediaPagerTab calls can fill the row's tabs lambda. All default colors are read from
 * LocalExpertsmediaColors.
 */
package com.privovio.expertsmedia.ui.media

import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset

/**
 * 可橫向滾動的媒體Tab RowView
 *
 * @param pagerState PagerState
 * @param tabs 放Tab(MediaPagerTab)
 * @param modifier Modifier
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun MediaPagerScrollableTabRow(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    tabs: @Composable () -> Unit
) {
    // The background uses this value, while the indicator lambda reads the same composition local
    // again inside its own scope.
    val colors = LocalExpertsmediaColors.current
    // A zero edgePadding starts the first tab at the row's edge, and the empty divider lambda
    // replaces the default bottom divider.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier,
        backgroundColor = colors.backgroundColor,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.pagerTabIndicatorOffset(
                    pagerState = pagerState,
                    tabPositions = tabPositions
                ),
                height = 2.dp,
                color = LocalExpertsmediaColors.current.primary
            )
        },
        divider = { },
        tabs = tabs
    )
}

/**
 * 媒體的Tab
 *
 * @param selected 是否被選取.true:被選取.false:沒被選取
 * @param showedRedDot 是否顯示紅點，true:紅點.false:不顯示
 * @param onClick 點選事件
 * @param modifier Modifier
 * @param selectedContentColor 選取的顏色
 * @param unselectedContentColor 沒被選取的顏色
 * @param content Tab顯示內容
 */
@Composable
internal fun MediaPagerTab(
    selected: Boolean,
    showedRedDot: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selectedContentColor: Color = LocalExpertsmediaColors.current.primary,
    unselectedContentColor: Color = LocalExpertsmediaColors.current.secondaryColor2,
    content: @Composable RowScope.() -> Unit
) {
    // Tab handles clicks and applies the selected or unselected content color, which default to
    // the theme's primary and secondaryColor2.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        selectedContentColor = selectedContentColor,
        unselectedContentColor = unselectedContentColor,
        content = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The caller's content gets this RowScope and is drawn first, so the dot always
                // sits after the label.
                content.invoke(this)

                // When showedRedDot is false, nothing is added and the tab is only as wide as its
                // content.
                if (showedRedDot) {
                    Spacer(modifier = Modifier.width(2.dp))
                    // drawCircle with no radius fills the 6dp box, giving a 3dp radius;
                    // Alignment.Top keeps the dot at the label's top.
                    Canvas(modifier = Modifier.size(6.dp), onDraw = {
                        drawCircle(Color(0xFFF84444))
                    })
                }
            }
        }
    )
}

/**
 * Empty content means this preview shows only the selected state and the red dot.
 */
@Preview
@Composable
private fun MediaTabPreview() {
    MediaPagerTab(
        selected = true,
        showedRedDot = true,
        onClick = { },
        content = { }
    )
}
