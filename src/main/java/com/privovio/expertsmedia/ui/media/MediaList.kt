/*
 * Wraps a paged lazy list in pull-to-refresh and adds one trailing status section chosen from the
 * paging load states. SwipeRefreshList gets its data and its refresh and retry actions from a
 * LazyPagingItems. The caller's content comes first, then at most one extra section: empty content
 * or an end marker, an append spinner, an inline RetryButton, a shimmer placeholder, or a
 * full-size ErrorContent. Both error controls call the paging retry.
 */
package com.privovio.expertsmedia.ui.media

import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.privovio.expertsmedia.R
import com.privovio.expertsmedia.ui.theme.localExpertsmediaColors
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * 含有下拉刷新的清單
 *
 * 清單為空時不顯示下拉刷新的 progress，改以 shimmer 顯示載入中。
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun <T : Any> SwipeRefreshList(
    lazyPagingItems: LazyPagingItems<T>,
    modifier: Modifier = Modifier,
    emptyListContent: LazyListScope.() -> Unit = {},
    content: LazyListScope.() -> Unit
) {
    // The flag starts as false. It is then set on every recomposition from the refresh load state,
    // so the spinner follows the pager rather than the pull gesture.
    val swipeRefreshState = rememberSwipeRefreshState(false)
    // A pull calls refresh on the paging items. That sets the refresh state to Loading and
    // recomposes this block.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = lazyPagingItems::refresh,
        modifier = modifier
    ) {
        // Zero items is treated as the first, empty load. It chooses between the spinner and the
        // shimmer, and between the empty content and the end marker.
        val isDebut = lazyPagingItems.itemCount <= 0
        // For example, refresh Loading with 0 items gives false, and the shimmer shows instead.
        // With 12 items it gives true. Any other refresh state gives false.
        swipeRefreshState.isRefreshing = when (lazyPagingItems.loadState.refresh) {
            is LoadState.Loading -> when {
                isDebut -> false
                else -> true
            }
            else -> false
        }
        // The transition is remembered here because the LazyColumn builder lambda is not
        // composable. The one instance is passed to shimmerList.
        val shimmerTransition = rememberInfiniteTransition()
        LazyColumn {
            content()
            // Only the first matching branch adds anything. Append states are checked before
            // refresh states. So the shimmer or the full error appears only when append is not at
            // its end, not loading and not failed.
            when {
                lazyPagingItems.loadState.append is LoadState.NotLoading &&
                    (lazyPagingItems.loadState.append as LoadState.NotLoading).endOfPaginationReached -> {
                    when {
                        // When pagination has ended and there are no items, the caller's empty
                        // content takes the place of the end marker.
                        isDebut -> {
                            emptyListContent()
                        }
                        else -> {
                            item {
                                NoMoreItemContent()
                            }
                        }
                    }

                }
                lazyPagingItems.loadState.append is LoadState.Loading -> {
                    item {
                        BottomLoadingIndicator()
                    }
                }
                lazyPagingItems.loadState.append is LoadState.Error -> {
                    item {
                        // animateItemPlacement is why the function needs the
                        // ExperimentalFoundationApi opt-in.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .animateItemPlacement(),
                            contentAlignment = Alignment.Center
                        ) {
                            RetryButton(onClick = lazyPagingItems::retry)
                        }
                    }
                }
                lazyPagingItems.loadState.refresh is LoadState.Loading -> when {
                    isDebut -> shimmerList(transition = shimmerTransition)
                    else -> {
                        // 已有內容則不去顯示任何東西
                    }
                }
                // fillParentMaxSize sizes the error to the whole list viewport rather than to one
                // row.
                lazyPagingItems.loadState.refresh is LoadState.Error -> item {
                    ErrorContent(
                        retry = lazyPagingItems::retry,
                        modifier = Modifier
                            .fillParentMaxSize()
                            .animateItemPlacement()
                    )
                }
            }
        }
    }
}

/**
 * This is the compact retry shown when loading the next page fails. It uses a filled primary
 * background with the theme's text colour.
 */
@Composable
fun RetryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = localExpertsmediaColors.current.primary
        )
    ) {
        Text(
            text = stringResource(
                id = R.string.expertsmedia_media_list_error_btn
            ),
            color = localExpertsmediaColors.current.textColor,
            fontSize = 16.sp,
            lineHeight = 20.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * This block is shown in place of the list when a refresh fails. It stacks an icon, a message and
 * a retry button, all centred.
 */
@Composable
fun ErrorContent(
    retry: () -> Unit,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(
                id = R.drawable.expertsmedia_ic_media_list_error_content
            ),
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(22.dp))

        Text(
            text = stringResource(
                id = R.string.expertsmedia_media_list_error_content
            ),
            lineHeight = 28.sp,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            color = localExpertsmediaColors.current.textColor,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))

        // The transparent background and empty content padding make this retry look like
        // primary-coloured text, unlike the filled RetryButton.
        Button(
            onClick = retry,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent
            ),
            contentPadding = PaddingValues(),
        ) {
            Text(
                text = stringResource(
                    id = R.string.expertsmedia_media_list_error_btn
                ),
                lineHeight = 20.sp,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                color = localExpertsmediaColors.current.primary
            )
        }
    }
}
