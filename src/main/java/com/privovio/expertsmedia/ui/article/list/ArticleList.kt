/*
 * Renders one article row: tappable commodity tags above, then the article's media text beside its
 * thumbnail image. ArticleItem reads everything from one ArticleItemUiState and pushes bookmark
 * and commodity taps up through its two callbacks, holding no state of its own. The preview keeps
 * the media in a remembered state and rebuilds the article from it on each recomposition, so its
 * callbacks visibly change the row.
 */
package com.privovio.expertsmedia.ui.article.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.privovio.expertsmedia.domain.article.entity.ArticleCommodity
import com.privovio.expertsmedia.ui.media.MediaContent
import com.privovio.expertsmedia.ui.media.MediaItemUiState
import com.privovio.expertsmedia.ui.media.MediaThumbnail

/**
 * Stateless: a bookmark change is only reported through onBookmarkedChange, so the caller must
 * feed back a new article for the row to update.
 */
@Composable
fun ArticleItem(
    article: ArticleItemUiState,
    onBookmarkedChange: (Boolean) -> Unit,
    onCommodityClick: (commodityId: String, commodityName: String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Commodity taps go straight to the caller with the id and name of the tapped commodity.
        CommodityList(
            commodities = article.commodities,
            onCommodityClick = onCommodityClick
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The two weights sum to 1, so they split the row width left after the 16dp spacer: in
            // a 316dp row, media gets about 177.6dp and the thumbnail about 122.4dp.
            MediaContent(
                modifier = Modifier.weight(0.592f),
                media = article.media,
                onBookmarkedChange = onBookmarkedChange
            )
            Spacer(modifier = Modifier.size(16.dp))
            // The VIP and read flags come from the same media state as the text, so both sides
            // stay consistent.
            MediaThumbnail(
                modifier = Modifier.weight(0.408f),
                thumbnailUrl = article.media.thumbnailUrl,
                isVip = article.media.isVip,
                isRead = article.media.isRead,
                placeholder = {}
            )
        }
    }
}

@Preview
@Composable
private fun ArticleItemPreview() {
    // Assigning media through this delegate triggers recomposition of the preview.
    var media by remember {
        mutableStateOf(
            MediaItemUiState(
                "",
                "成交量萎縮ing，台股秋意涼？　▍ 台股大盤週報 09/05 ~ 09/08 ♔陳美玲-飆股女王成交量萎縮ing，台股秋意涼？　▍ 台股大盤週報 09/05 ~ 09/08 ♔陳美玲-飆股女王",
                "2022/08/05",
                "",
                759,
                true,
                false,
                false,
                true
            )
        )
    }

    val interactionSource = remember { MutableInteractionSource() }

    // Built anew on each recomposition so it always wraps the latest media value.
    val article = ArticleItemUiState(
        media = media,
        null,
        commodities = listOf(
            ArticleCommodity(
                commKey = "2330",
                name = "台積電"
            )
        )
    )

    // clickable comes before padding, so the whole 113dp area, padding included, reacts to taps
    // and shows the ripple.
    ArticleItem(
        modifier = Modifier
            .height(113.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                // Clicking toggles the VIP and read flags to preview each look
                onClick = { media = media.copy(isVip = !media.isVip, isRead = !media.isRead) }
            )
            .padding(16.dp),
        article = article,
        onBookmarkedChange = {
            media = media.copy(isBookmarked = it)
        },
        onCommodityClick = { _, _ ->

        }
    )
}
