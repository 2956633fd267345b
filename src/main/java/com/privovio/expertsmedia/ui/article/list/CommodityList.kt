/*
 * Draws a horizontal, scrollable row of commodity chips, each a rounded text label that passes its
 * key and name to the caller's callback when tapped. The row and its nested-scroll connection
 * share one LazyListState, so the start and end checks read the layout of the very list being
 * scrolled. Scroll left over after the row has moved is held back from parents unless every item
 * already fits on screen.
 */
package com.privovio.expertsmedia.ui.article.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.privovio.expertsmedia.domain.article.entity.ArticleCommodity
import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors

@Composable
fun CommodityList(
    commodities: List<ArticleCommodity>,
    onCommodityClick: (commKey: String, commName: String) -> Unit,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // The same lazyListState goes to the modifier and to state; a different instance would make
    // the edge checks read another list's layout.
    LazyRow(
        modifier = modifier.commodityListNestedScroll(lazyListState = lazyListState),
        state = lazyListState,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        items(
            items = commodities
        ) { commodity ->
            CommodityChip(
                commKey = commodity.commKey,
                name = commodity.name,
                onCommodityClick = onCommodityClick
            )
        }
    }
}

/**
 * Consumes the leftover scroll so it does not reach the parent, unless the whole list
 * fits in the viewport.
 */
private fun Modifier.commodityListNestedScroll(
    lazyListState: LazyListState,
): Modifier {
    return nestedScroll(
        object : NestedScrollConnection {
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Offset.Zero means the row used up the whole gesture, so there is nothing to
                // intercept and the default (consume nothing) applies.
                return if (available == Offset.Zero) super.onPostScroll(
                    consumed,
                    available,
                    source
                ) else {
                    // Only when both edges are reached at once, i.e. the content fits, does the
                    // leftover pass on; at a single edge, the whole available offset on both axes
                    // is still consumed.
                    return if (lazyListState.isScrolledToEnd() && lazyListState.isScrolledToStart()) {
                        super.onPostScroll(
                            consumed,
                            available,
                            source
                        )
                    }else available
                }
            }
        },
    )
}

@Stable
private fun LazyListState.isScrolledToStart(): Boolean {
    // An empty visible list yields true, so an empty row lets scroll through to the parent.
    return layoutInfo.visibleItemsInfo.firstOrNull()?.let {
        it.index == 0 && it.offset >= layoutInfo.viewportStartOffset
    } ?: true
}

@Stable
private fun LazyListState.isScrolledToEnd(): Boolean {
    return layoutInfo.visibleItemsInfo.lastOrNull()?.let {
        // Only the last visible item's far edge is compared; offset 300 and size 80 against
        // viewport end 400 gives 380 <= 400, so true.
        it.offset + it.size <= layoutInfo.viewportEndOffset
    } ?: true
}

@Composable
internal fun CommodityChip(
    commKey: String,
    name: String,
    onCommodityClick: (commKey: String, commName: String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip comes before background so the fill is rounded, and clickable comes before padding so
    // the ripple and touch area cover the padded chip.
    Text(
        text = name,
        color = LocalExpertsmediaColors.current.textColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(LocalExpertsmediaColors.current.lineColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    color = LocalExpertsmediaColors.current.textColor
                ),
                onClick = { onCommodityClick(commKey, name) }
            )
            .padding(horizontal = 6.dp, vertical = 3.dp),
    )
}
