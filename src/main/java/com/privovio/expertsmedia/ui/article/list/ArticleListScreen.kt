/*
 * Shows a paged, swipe-to-refresh list of articles. ArticleListRoute gets a Koin-built
 * ArticleListViewModel that takes the filter arguments, collects its paged UI state and hands it
 * to ArticleListScreen. ArticleListScreen wraps the list in SwipeRefreshList, with emptyContent as
 * the empty state. articleItems draws the first article as a large media card and every later one
 * as a fixed-height row, with dividers between rows. Bookmark toggles reach the caller's callback
 * and then the view model.
 */
package com.privovio.expertsmedia.ui.article.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.privovio.expertsmedia.ui.media.itemsIndexed

import com.privovio.expertsmedia.domain.article.entity.ChargeType
import com.privovio.expertsmedia.ui.media.MediaLargeItem
import com.privovio.expertsmedia.ui.media.SwipeRefreshList
import com.privovio.expertsmedia.ui.theme.ExpertsmediaTheme
import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors

import org.koin.android.compat.ViewModelCompat
import org.koin.core.parameter.parametersOf

/**
 * The default viewModel receives coAuthorIds, tags, chargeType and noteId, in that order, through
 * parametersOf. It throws an error when no ViewModelStoreOwner is provided in composition.
 */
@Composable
fun ArticleListRoute(
    modifier: Modifier = Modifier,
    noteId: Long = 0L,
    coAuthorIds: List<Long> = emptyList(),
    tags: List<String> = emptyList(),
    chargeType: ChargeType = ChargeType.ALL,
    onItemClick: (ArticleItemUiState) -> Unit = {},
    onBookmarkedChange: (item: ArticleItemUiState, isBookmarked: Boolean) -> Unit = { _, _ -> },
    onCommodityClick: (name: String, code: String) -> Unit = { _, _ -> },
    viewModel: ArticleListViewModel = ViewModelCompat.getViewModel(
        LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
        ArticleListViewModel::class.java,
        null
    ) { parametersOf(coAuthorIds, tags, chargeType, noteId) },
) {
    // The bookmark lambda calls the caller's onBookmarkedChange first and then
    // viewModel.bookmarkArticle, so the caller sees each toggle before the view model handles it.
    ArticleListScreen(
        lazyPagingItems = viewModel.uiState.collectAsLazyPagingItems(),
        onBookmarkedChange = { article, isBookmarked ->
            onBookmarkedChange(article, isBookmarked)
            viewModel.bookmarkArticle(article, isBookmarked)
        },
        onItemClick = onItemClick,
        onCommodityClick = onCommodityClick,
        modifier = modifier,
    )
}

@Composable
fun ArticleListScreen(
    lazyPagingItems: LazyPagingItems<ArticleItemUiState>,
    onBookmarkedChange: (item: ArticleItemUiState, isBookmarked: Boolean) -> Unit,
    onItemClick: (item: ArticleItemUiState) -> Unit,
    onCommodityClick: (name: String, code: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    SwipeRefreshList(
        modifier = modifier,
        lazyPagingItems = lazyPagingItems,
        emptyListContent = {
            emptyContent()
        }
    ) {
        // The curried lambda binds each row's item ahead of time, so a row's content gets a
        // callback that needs only the new isBookmarked value.
        articleItems(
            lazyPagingItems,
            { item -> { isBookmarked -> onBookmarkedChange(item, isBookmarked) } },
            onItemClick,
            onCommodityClick,
        )
    }
}

/**
 * Each item is keyed by media.id, so ids must be unique across all loaded pages, because lazy
 * lists reject duplicate keys. The key also lets animateItemPlacement follow an article when it
 * moves.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.articleItems(
    lazyPagingItems: LazyPagingItems<ArticleItemUiState>,
    onBookmarkedChange: (ArticleItemUiState) -> (isBookmarked: Boolean) -> Unit,
    onItemClick: ArticleItemUiState.() -> Unit,
    onCommodityClick: (name: String, code: String) -> Unit,
) {
    // A null item, such as a placeholder that has not loaded yet, draws nothing here, not even a
    // divider.
    itemsIndexed(
        lazyPagingItems,
        key = { _, article -> article.media.id }) { index, item ->
        if (item != null) {
            // Articles flagged isNew get the theme's lineColor as their background. All others get
            // Color.Unspecified, which paints no fill.
            val backGroundColor =
                if (item.media.isNew) LocalExpertsmediaColors.current.lineColor else Color.Unspecified
            // Only the article at index 0 is drawn as a MediaLargeItem. After a refresh, that is
            // whichever article is now first.
            if (index == 0) {
                MediaLargeItem(
                    modifier = Modifier
                        .background(backGroundColor)
                        .animateItemPlacement()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(
                                color = LocalExpertsmediaColors.current.textColor
                            ),
                            onClick = { item.onItemClick() }
                        )
                        .padding(16.dp),
                    onBookmarkedChange = onBookmarkedChange(item),
                    media = item.media
                ) {
                    // CommodityList is placed at the bottom-start corner of the large card's
                    // content.
                    CommodityList(
                        modifier = Modifier.align(Alignment.BottomStart),
                        commodities = item.commodities,
                        contentPadding = PaddingValues(4.dp),
                        onCommodityClick = onCommodityClick
                    )
                }
            } else {
                // Every other row is a fixed 142.dp tall, and its whole area is clickable with a
                // ripple in the theme's textColor.
                ArticleItem(
                    modifier = Modifier
                        .height(142.dp)
                        .background(backGroundColor)
                        .animateItemPlacement()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(
                                color = LocalExpertsmediaColors.current.textColor
                            ),
                            onClick = { item.onItemClick() }
                        )
                        .padding(16.dp),
                    article = item,
                    onBookmarkedChange = onBookmarkedChange(item),
                    onCommodityClick = onCommodityClick
                )
            }
            // The divider is left out after the last loaded item. For example, with itemCount 20,
            // indexes 0 to 18 get a divider and index 19 does not.
            if (index != lazyPagingItems.itemCount - 1) {
                Divider(
                    modifier = Modifier.animateItemPlacement(),
                    color = LocalExpertsmediaColors.current.lineColor
                )
            }
        }
    }
}

/**
 * Adds a single list item holding EmptyScreen, which gets its dark-mode flag from the current
 * theme colors.
 */
internal fun LazyListScope.emptyContent() = item {
    EmptyScreen(isDarkMode = ExpertsmediaTheme.colors.isDarkTheme)
}
