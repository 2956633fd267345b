/*
 * Shows a swipe-to-refresh, paged list of videos. The first VideoListRoute gets a
 * VideoListViewModel from Koin, stored per pageId in the current ViewModelStoreOwner, and passes
 * it to the second overload. That overload collects the view model's uiState as LazyPagingItems
 * and wraps the bookmark callback so both the caller and the view model see each change.
 * VideoListScreen places the rows inside SwipeRefreshList, and videoItems builds each row: an
 * optional large first item, a highlight for new media, and a divider between rows. VideoDuration
 * draws the minutes:seconds badge shown over a row's content.
 */
package com.privovio.expertsmedia.ui.video

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.paging.PagingSource
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.privovio.expertsmedia.ui.media.itemsIndexed
import com.privovio.expertsmedia.domain.video.Video
import com.privovio.expertsmedia.ui.media.MediaItem
import com.privovio.expertsmedia.ui.media.MediaLargeItem
import com.privovio.expertsmedia.ui.media.SwipeRefreshList
import com.privovio.expertsmedia.ui.theme.localExpertsmediaColors
import kotlin.time.Duration
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

@Composable
fun VideoListRoute(
    pageId: String,
    getPagingSource: () -> PagingSource<*, Video>,
    onItemClick: (VideoItemUiState) -> Unit,
    modifier: Modifier = Modifier,
    showedFirstLargeItem: Boolean = true,
    onBookmarkedChange: (VideoItemUiState, Boolean) -> Unit = { _, _ -> },
    emptyListContent: LazyListScope.() -> Unit = {}
) {
    // The lambda is remembered per pageId and getPagingSource, so recompositions reuse the same
    // ParametersHolder supplier. Koin only runs it when the factory below actually creates a view
    // model.
    val parameters = remember(pageId, getPagingSource) {
        { parametersOf(pageId, getPagingSource) }
    }
    // Composing this route without a ViewModelStoreOwner in scope fails with an error instead of
    // falling back to some other store.
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // The store key joins the class name and pageId, so each pageId under one owner gets its own
    // view model, and a repeated pageId reuses the stored one. The factory, and so
    // getPagingSource, is consulted only on first creation. Passing a different getPagingSource
    // for an already stored pageId leaves the existing view model in place.
    val viewModel = ViewModelProvider(
        owner,
        object : ViewModelProvider.Factory {
            // The cast is unchecked because create is only reached through the get call below,
            // which always asks for VideoListViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                GlobalContext.get().get<VideoListViewModel>(parameters = parameters) as T
        }
    ).get(VideoListViewModel::class.java.name + ":" + pageId, VideoListViewModel::class.java)
    VideoListRoute(
        onItemClick = onItemClick,
        viewModel = viewModel,
        modifier = modifier,
        showedFirstLargeItem = showedFirstLargeItem,
        onBookmarkedChange = onBookmarkedChange,
        emptyListContent = emptyListContent
    )
}

@Composable
fun VideoListRoute(
    onItemClick: (VideoItemUiState) -> Unit,
    viewModel: VideoListViewModel,
    modifier: Modifier = Modifier,
    showedFirstLargeItem: Boolean = true,
    onBookmarkedChange: (VideoItemUiState, Boolean) -> Unit = { _, _ -> },
    emptyListContent: LazyListScope.() -> Unit = {}
) {
    // Each bookmark toggle reaches the caller's callback first and then viewModel.bookmarkVideo
    // with the same item and flag.
    VideoListScreen(
        lazyPagingItems = viewModel.uiState.collectAsLazyPagingItems(),
        modifier = modifier,
        showedFirstLargeItem = showedFirstLargeItem,
        onBookmarkedChange = { video, isBookmarked ->
            onBookmarkedChange(video, isBookmarked)
            viewModel.bookmarkVideo(video, isBookmarked)
        },
        onItemClick = onItemClick,
        emptyListContent = emptyListContent
    )
}

@Composable
fun VideoListScreen(
    lazyPagingItems: LazyPagingItems<VideoItemUiState>,
    showedFirstLargeItem: Boolean,
    onBookmarkedChange: (VideoItemUiState, Boolean) -> Unit,
    onItemClick: (VideoItemUiState) -> Unit,
    modifier: Modifier = Modifier,
    emptyListContent: LazyListScope.() -> Unit = {}
) {
    SwipeRefreshList(
        lazyPagingItems = lazyPagingItems,
        modifier = modifier,
        emptyListContent = emptyListContent
    ) {
        // The paged items are already VideoItemUiState, so the mapper is the identity. The
        // bookmark callback is curried to fit the (T) -> (Boolean) -> Unit shape that videoItems
        // expects.
        videoItems(
            items = lazyPagingItems,
            showedFirstLargeItem = showedFirstLargeItem,
            videoItemMapper = { it },
            onBookmarkedChange = { item -> { isBookmarked -> onBookmarkedChange(item, isBookmarked) } },
            onItemClick = onItemClick
        )
    }
}

/**
 * The function is generic over T so any paged item type can be shown once videoItemMapper converts
 * it. The mapper runs once to build the key and again to build the row content.
 */
@OptIn(ExperimentalFoundationApi::class)
fun <T : Any> LazyListScope.videoItems(
    items: LazyPagingItems<T>,
    showedFirstLargeItem: Boolean,
    videoItemMapper: (T) -> VideoItemUiState,
    onBookmarkedChange: (T) -> (Boolean) -> Unit,
    onItemClick: (VideoItemUiState) -> Unit
) {
    itemsIndexed(
        items = items,
        // Keyed by media id and service
        key = { _, item: T ->
            videoItemMapper(item!!).run {
                media.id to service
            }
        }
    ) { index, item ->
        item ?: return@itemsIndexed
        val videoItem = videoItemMapper(item)
        // Media flagged as new get the theme's line colour as their row background, while other
        // rows keep an unspecified background.
        val newBackground = if (videoItem.media.isNew) {
            localExpertsmediaColors.current.lineColor
        } else {
            Color.Unspecified
        }
        when {
            // Only index 0 becomes a MediaLargeItem, and only when showedFirstLargeItem is true.
            // Every other row, including index 0 when the flag is false, is a MediaItem with a
            // fixed height of 113dp.
            index == 0 && showedFirstLargeItem ->
                MediaLargeItem(
                    media = videoItem.media,
                    onBookmarkedChange = onBookmarkedChange(item),
                    modifier = Modifier
                        .background(newBackground)
                        .animateItemPlacement()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(
                                color = localExpertsmediaColors.current.textColor
                            )
                        ) { onItemClick.invoke(videoItem) }
                        .padding(16.dp),
                ) {
                    // The duration badge is drawn only when the item has a duration, and it is
                    // aligned to the bottom-end corner of the item's content box.
                    videoItem.duration?.also { duration ->
                        VideoDuration(
                            modifier = Modifier.align(Alignment.BottomEnd),
                            duration = duration
                        )
                    }
                }
            else ->
                MediaItem(
                    media = videoItem.media,
                    onBookmarkedChange = onBookmarkedChange(item),
                    modifier = Modifier
                        .height(113.dp)
                        .background(newBackground)
                        .animateItemPlacement()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(
                                color = localExpertsmediaColors.current.textColor
                            )
                        ) { onItemClick.invoke(videoItem) }
                        .padding(16.dp),
                ) {
                    videoItem.duration?.also { duration ->
                        VideoDuration(
                            modifier = Modifier.align(Alignment.BottomEnd),
                            duration = duration
                        )
                    }
                }
        }
        // A divider follows each row except the one at the last currently loaded index. For
        // example, with itemCount 5, rows 0 to 3 get a divider and row 4 does not.
        if (index != items.itemCount - 1) {
            Divider(
                color = localExpertsmediaColors.current.lineColor,
                modifier = Modifier.animateItemPlacement()
            )
        }
    }
}

@Composable
fun VideoDuration(
    duration: Duration,
    modifier: Modifier
) {
    // Minutes are not split into hours, and seconds are the remainder padded to two digits. For
    // example, 125 seconds gives 2:05, and 3725 seconds gives 62:05.
    val durationText = String.format(
        "%s:%02d",
        duration.inWholeMinutes,
        duration.inWholeSeconds % 60
    )
    // The outer padding keeps the badge off the corner of the content box, and the inner padding
    // spaces the text inside the 60% black rounded background.
    Text(
        modifier = modifier
            .padding(end = 4.dp, bottom = 4.dp)
            .background(
                color = Color(red = 0f, green = 0f, blue = 0f, alpha = 0.6f),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
        style = TextStyle(
            color = Color.White,
            fontSize = 10.sp
        ),
        text = durationText
    )
}
