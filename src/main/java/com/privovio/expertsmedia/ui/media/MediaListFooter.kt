package com.privovio.expertsmedia.ui.media

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.privovio.expertsmedia.R
import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors

/** The end-of-list line under the last page. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyItemScope.NoMoreItemContent() {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .animateItemPlacement(),
        text = stringResource(R.string.expertsmedia_media_list_append_end_of_pagination_reached),
        style = TextStyle(
            color = LocalExpertsmediaColors.current.textColor,
            textAlign = TextAlign.Center
        )
    )
}

/** The progress row while the next page loads. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyItemScope.BottomLoadingIndicator() {
    Box(
        Modifier
            .fillMaxWidth()
            .animateItemPlacement(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(modifier = Modifier.padding(10.dp))
    }
}

/**
 * Adds one row per paged item with its index; a row whose item is not loaded yet gets null.
 * [key] is asked only for loaded items; rows not loaded yet are keyed by their index.
 */
fun <T : Any> LazyListScope.itemsIndexed(
    items: LazyPagingItems<T>,
    key: ((index: Int, item: T) -> Any)? = null,
    itemContent: @Composable LazyItemScope.(index: Int, item: T?) -> Unit
) {
    items(
        count = items.itemCount,
        key = key?.let { itemKey -> { index: Int -> items.peek(index)?.let { itemKey(index, it) } ?: index } }
    ) { index ->
        itemContent(index, items[index])
    }
}
