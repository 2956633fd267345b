/*
 * Shows an article collection as a lazy list driven by a view model's state flow.
 * ArticleCollectionsRoute collects the list and hands it to ArticleCollectionsScreen. The screen
 * adds either a centred empty-state item or one row per article through two LazyListScope
 * extensions. A bookmark toggle travels from a row up through a curried callback to the route's
 * caller and then to the view model's bookmarkArticle.
 */
package com.privovio.expertsmedia.ui.article.collection

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.privovio.expertsmedia.R
import com.privovio.expertsmedia.ui.article.list.ArticleItem
import com.privovio.expertsmedia.ui.article.list.ArticleItemUiState
import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors

import org.koin.androidx.compose.getViewModel

/**
 * Binds the stateless screen to ArticleCollectionsViewModel, which Koin supplies unless a caller
 * passes one. Only the bookmark callback is wrapped. Item, commodity and empty-list clicks go
 * straight to the caller.
 */
@Composable
fun ArticleCollectionsRoute(
    onItemClick: (ArticleItemUiState) -> Unit,
    modifier: Modifier = Modifier,
    onBookmarkedChange: (ArticleItemUiState, Boolean) -> Unit = { _, _ -> },
    onCommodityClick: (companyId: String, commodityId: String) -> Unit = { _, _ -> },
    onEmptyListButtonClick: () -> Unit = {},
    viewModel: ArticleCollectionsViewModel = getViewModel(),
) {
    // Collection runs only while the lifecycle is at least STARTED, so a hidden screen does not
    // keep consuming updates.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // In the wrapped bookmark callback, the caller's handler runs before
    // viewModel.bookmarkArticle, so the caller sees each toggle first.
    ArticleCollectionsScreen(uiState = uiState,
        modifier = modifier,
        onBookmarkedChange = { articleItemUiState, isFavorite ->
            onBookmarkedChange(articleItemUiState, isFavorite)
            viewModel.bookmarkArticle(articleItemUiState, isFavorite)
        },
        onItemClick = onItemClick,
        onCommodityClick = onCommodityClick,
        onEmptyListButtonClick = onEmptyListButtonClick)
}

@Composable
fun ArticleCollectionsScreen(
    uiState: List<ArticleItemUiState>,
    modifier: Modifier = Modifier,
    onBookmarkedChange: (ArticleItemUiState, Boolean) -> Unit,
    onItemClick: (ArticleItemUiState) -> Unit,
    onCommodityClick: (companyId: String, commodityId: String) -> Unit,
    onEmptyListButtonClick: () -> Unit,
) {
    LazyColumn(modifier) {
        // For an empty list, the placeholder item is added and articleItems then adds no rows, so
        // only the placeholder shows.
        if(uiState.isEmpty()) {
            emptyContent(onButtonClick = onEmptyListButtonClick)
        }
        articleItems(
            items = uiState,
            onBookmarkedChange = { model -> { isFavorite -> onBookmarkedChange(model, isFavorite) } },
            onItemClick = onItemClick,
            onCommodityClick = onCommodityClick,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.articleItems(
    items: List<ArticleItemUiState>,
    onBookmarkedChange: (ArticleItemUiState) -> (Boolean) -> Unit,
    onItemClick: (ArticleItemUiState) -> Unit,
    onCommodityClick: (companyId: String, commodityId: String) -> Unit,
) {
    // Keys rows by media id so placement animation and remembered state follow an article when the
    // list reorders. Ids must be distinct, because LazyColumn rejects duplicate keys.
    itemsIndexed(
        items = items,
        key = { _, item -> item.media.id },
    ) { index, item ->
        // New articles are highlighted with the line color
        val lineColor = if (item.media.isNew) LocalExpertsmediaColors.current.lineColor else Color.Unspecified
        // Every row has the same fixed height, whatever its content.
        val height: Dp = 142.dp
        // Modifier order matters here. Background and the click ripple cover the full 142dp row,
        // while padding, applied last, only insets ArticleItem's content.
        ArticleItem(
            modifier = Modifier
                .height(height)
                .background(lineColor)
                .animateItemPlacement()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = LocalExpertsmediaColors.current.textColor),
                    onClick = {
                        onItemClick(item)
                    }
                )
                .padding(16.dp),
            article = item,
            onBookmarkedChange = onBookmarkedChange(item),
            onCommodityClick = onCommodityClick,
        )
        // Draws dividers only between rows. With three articles, dividers follow indices 0 and 1
        // but not the last row. The divider sits in the same item, so it moves with its row.
        if (index != items.lastIndex) {
            Divider(
                modifier = Modifier.animateItemPlacement(),
                color = LocalExpertsmediaColors.current.lineColor,
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.emptyContent(onButtonClick: () -> Unit,
                               modifier: Modifier = Modifier,) {
    item {
        // fillParentMaxSize lets this single item take the whole viewport, which is what allows
        // the vertical centring to take effect.
        Column(
            modifier = modifier.fillParentMaxSize().animateItemPlacement(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.expertsmedia_ic_media_list_empty),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.expertsmedia_media_collection_list_empty_content),
                color = LocalExpertsmediaColors.current.textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The click goes to the onEmptyListButtonClick the route received.
            Button(
                onClick = onButtonClick,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                contentPadding = PaddingValues(0.dp),
            ) {

            }
        }
    }
}
