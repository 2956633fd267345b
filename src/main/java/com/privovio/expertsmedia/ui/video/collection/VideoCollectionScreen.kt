/*
 * Shows a lazily scrolled list of video items, or a full-height empty-state panel with an action
 * button when the list is empty. VideoCollectionsRoute gets the Koin view model, collects its
 * uiState as lifecycle-aware state and hands the current list to VideoCollectionScreen, which
 * keeps no state of its own. Bookmark toggles go back to the view model's bookmarkVideo, while
 * item clicks and the empty-state button go to the caller. Rows are keyed by media id and service
 * so that animated placement can follow each row across list updates.
 */
package com.privovio.expertsmedia.ui.video.collection

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

import com.privovio.expertsmedia.R
import com.privovio.expertsmedia.ui.media.MediaItem
import com.privovio.expertsmedia.ui.media.MediaLargeItem
import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors
import com.privovio.expertsmedia.ui.video.VideoDuration
import com.privovio.expertsmedia.ui.video.VideoItemUiState

import org.koin.android.compat.ViewModelCompat

/**
 * The default viewModel is resolved from LocalViewModelStoreOwner, and checkNotNull throws
 * IllegalStateException if the composition has no owner; both null arguments mean no qualifier and
 * no parameters.
 */
@Composable
fun VideoCollectionsRoute(
    onItemClick: (VideoItemUiState) -> Unit,
    onEmptyListButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: VideoCollectionsViewModel = ViewModelCompat.getViewModel(
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
        VideoCollectionsViewModel::class.java,
        null,
        null
    ),
) {
    // Collection pauses while the lifecycle is below STARTED, and reading state.value here
    // recomposes the route on every new list.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    VideoCollectionScreen(
        uiState = state.value,
        modifier = modifier,
        onItemClick = onItemClick,
        onBookmarkedChange = viewModel::bookmarkVideo,
        onEmptyListButtonClick = onEmptyListButtonClick
    )
}

@Composable
fun VideoCollectionScreen(
    uiState: List<VideoItemUiState>,
    onItemClick: (VideoItemUiState) -> Unit,
    onBookmarkedChange: (VideoItemUiState, Boolean) -> Unit,
    onEmptyListButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both branches add to the same LazyColumn: an empty list gives the single panel item, and
    // videoItems then adds nothing.
    LazyColumn(modifier = modifier) {
        if (uiState.isEmpty()) {
            emptyListContent(onButtonClick = onEmptyListButtonClick)
        }

        // Turns the two-argument bookmark callback into a curried one: for item X it returns a
        // (Boolean) -> Unit that calls onBookmarkedChange(X, checked).
        videoItems(
            items = uiState,
            onBookmarkedChange = { item ->
                { onBookmarkedChange(item, it) }
            },
            onItemClick = onItemClick,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.emptyListContent(onButtonClick: () -> Unit) {
    item {
        // fillParentMaxSize makes this one item as large as the LazyColumn viewport, so
        // Arrangement.Center centres the panel on screen, not just inside its own content height.
        Column(
            modifier = Modifier
                .fillParentMaxSize()
                .animateItemPlacement(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the image as decorative for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.expertsmedia_ic_media_list_empty),
                contentDescription = null,
            )
            Spacer(Modifier.height(16.dp))

            Text(
                text = stringResource(id = R.string.expertsmedia_media_collection_list_empty_content),
                color = LocalExpertsmediaColors.current.textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )

            Spacer(Modifier.height(16.dp))
            // Button
            Button(
                onClick = onButtonClick,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.expertsmedia_ic_media_list_empty_hand),
                        contentDescription = null,
                    )
                    // The fully qualified name resolves to the same material Text that is imported
                    // above.
                    androidx.compose.material.Text(
                        modifier = Modifier.padding(start = 10.dp),
                        text = stringResource(id = R.string.expertsmedia_media_collection_list_empty_button_content),
                        color = LocalExpertsmediaColors.current.textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }

        }
    }
}

/**
 * showedFirstLargeItem defaults to false, and VideoCollectionScreen does not pass it, so on that
 * path every row is a MediaItem.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.videoItems(
    items: List<VideoItemUiState>,
    showedFirstLargeItem: Boolean = false,
    onBookmarkedChange: (VideoItemUiState) -> ((Boolean) -> Unit),
    onItemClick: (VideoItemUiState) -> Unit
) {
    // Keys must be unique within the list, because LazyColumn rejects duplicate keys; two entries
    // with the same media id and service would break this.
    itemsIndexed(
        items = items,
        key = { _, item ->
            item.media.id to item.service
        }) { index: Int, item: VideoItemUiState ->

        val newMark = if (item.media.isNew) {
            // New items are tinted with the theme line colour; Color.Unspecified has zero alpha,
            // so other rows get no visible fill.
            LocalExpertsmediaColors.current.lineColor
        } else {
            Color.Unspecified
        }
        // Only index 0 with the flag set uses the large layout. For example, a list of three items
        // with the flag set gives one MediaLargeItem followed by two MediaItem rows.
        if (index == 0 && showedFirstLargeItem) {
            // Modifier order matters: background and clickable come before padding, so both the
            // tint and the ripple cover the padded 16.dp area as well. The interaction source is
            // remembered per lazy item.
            MediaLargeItem(
                media = item.media,
                onBookmarkedChange = onBookmarkedChange(item),
                modifier = Modifier
                    .background(newMark)
                    .animateItemPlacement()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(
                            color = LocalExpertsmediaColors.current.textColor
                        ),
                        onClick = {
                            onItemClick(item)
                        }
                    )
                    .padding(16.dp)
            ) {
                // A null duration shows no overlay; otherwise the label is pinned to the
                // bottom-end corner through the content lambda's align.
                item.duration?.let {
                    VideoDuration(
                        duration = it,
                        modifier = Modifier.align(alignment = Alignment.BottomEnd)
                    )
                }
            }
        } else {
            // Regular rows have a fixed height of 113.dp, and the padding is applied inside that
            // height.
            MediaItem(
                media = item.media,
                onBookmarkedChange = onBookmarkedChange(item),
                modifier = Modifier
                    .height(113.dp)
                    .background(newMark)
                    .animateItemPlacement()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(
                            color = LocalExpertsmediaColors.current.textColor
                        ),
                        onClick = {
                            onItemClick(item)
                        }
                    )
                    .padding(16.dp)
            ) {
                item.duration?.let {
                    VideoDuration(
                        duration = it,
                        modifier = Modifier.align(alignment = Alignment.BottomEnd)
                    )
                }
            }
        }
        // A divider follows every row except the last, so three items give two dividers. It sits
        // in the same lazy item as its row, so it moves with the row during placement animation.
        if (index != items.lastIndex) {
            Divider(
                modifier = Modifier.animateItemPlacement(),
                color = LocalExpertsmediaColors.current.lineColor,
            )
        }
    }
}
