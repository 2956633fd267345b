/*
 * Renders one media entry from a MediaItemUiState in two layouts: MediaLargeItem stacks a
 * full-width thumbnail over the title and metadata rows, while MediaItem places a thumbnail beside
 * MediaContent in a single row. Both layouts hand the image to MediaThumbnail, which loads the URL
 * with Coil and layers a placeholder, VIP and read badges and caller content inside a Box. These
 * composables keep no state of their own. The caller supplies the MediaItemUiState and gets
 * bookmark toggles back through onBookmarkedChange, as the two previews do with a remembered
 * mutableStateOf.
 */
package com.privovio.expertsmedia.ui.media

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.privovio.expertsmedia.R
import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors

/**
 * Vertical card layout: the thumbnail takes the full width, and the text rows below it are inset
 * by 8dp on each side. The thumbnailContent slot is forwarded untouched to MediaThumbnail, so
 * callers can draw extra overlays on the image.
 */
@Composable
fun MediaLargeItem(
    media: MediaItemUiState,
    onBookmarkedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    thumbnailContent: @Composable BoxScope.() -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both callers pass an empty placeholder, so nothing covers the image area while loading.
        // The image area stays blank until Coil succeeds.
        MediaThumbnail(
            thumbnailUrl = media.thumbnailUrl,
            isVip = media.isVip,
            isRead = media.isRead,
            modifier = Modifier
                .fillMaxWidth(),
            placeholder = {},
            content = thumbnailContent,
        )
        Spacer(modifier = Modifier.size(8.dp))
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Weight 1f lets the title take whatever width remains after the 8dp spacer and the
            // bookmark button. maxLines = 2 caps long titles like the preview's at two lines with
            // an ellipsis. The title turns Medium weight only for new items.
            Text(
                text = media.title,
                modifier = Modifier
                    .weight(1f),
                color = LocalExpertsmediaColors.current.textColor,
                fontSize = 14.sp,
                fontWeight = if (media.isNew) FontWeight.Medium else FontWeight.Normal,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(modifier = Modifier.width(8.dp))
            // Centred vertically against the title, so the button sits midway between the two
            // lines when the title wraps.
            BookmarkToggleButton(
                modifier = Modifier.align(
                    alignment = Alignment.CenterVertically
                ),
                bookmarked = media.isBookmarked,
                onBookmarkedChange = onBookmarkedChange
            )
        }
        Spacer(modifier = Modifier.size(8.dp))
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = media.releaseTime,
                color = LocalExpertsmediaColors.current.secondaryColor2,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
            )

            // A null viewCount is passed to the format string as an empty argument rather than the
            // text "null". The surrounding resource text is still shown.
            val viewCountText = stringResource(
                R.string.expertsmedia_media_list_views,
                media.viewCount?.toString() ?: ""
            )
            // Weight 1f plus TextAlign.End pushes the count to the right edge while the release
            // time keeps its natural width on the left.
            Text(
                text = viewCountText,
                modifier = Modifier.weight(1f),
                color = LocalExpertsmediaColors.current.secondaryColor2,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * Horizontal list-row layout. The thumbnail and MediaContent share the width left after the fixed
 * 16dp spacer in a 0.408 : 0.592 ratio, and the weights sum to 1. For a 343dp row, 327dp remains,
 * giving about 133dp for the thumbnail and 194dp for the text.
 */
@Composable
fun MediaItem(
    media: MediaItemUiState,
    onBookmarkedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    thumbnailContent: @Composable BoxScope.() -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        MediaThumbnail(
            thumbnailUrl = media.thumbnailUrl,
            isVip = media.isVip,
            isRead = media.isRead,
            modifier = Modifier
                .weight(0.408f),
            placeholder = {},
            content = thumbnailContent,
        )
        Spacer(modifier = Modifier.size(16.dp))
        MediaContent(
            media = media,
            onBookmarkedChange = onBookmarkedChange,
            modifier = Modifier.weight(0.592f),
        )
    }
}

/**
 * Text column for the row layout. The title has no maxLines and instead fills whatever height the
 * column leaves after the spacer and bottom row. The column therefore needs a bounded height from
 * its caller, as the preview's height(113.dp) gives it, for the title to be ellipsized rather than
 * growing.
 */
@Composable
fun MediaContent(
    media: MediaItemUiState,
    onBookmarkedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The column weight makes the title absorb all spare vertical space, which keeps the
        // metadata row pinned to the bottom of the item.
        Text(
            text = media.title,
            modifier = Modifier
                .weight(1f),
            color = LocalExpertsmediaColors.current.textColor,
            fontSize = 12.sp,
            fontWeight = if (media.isNew) FontWeight.Medium else FontWeight.Normal,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
        )
        Spacer(modifier = Modifier.size(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The release time and view count each get weight 1f, so they split equally the width
            // left after the 8dp spacer and the bookmark button. Bottom alignment lines their
            // baselines up near the bottom of the taller toggle button.
            Text(
                text = media.releaseTime,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.Bottom),
                color = LocalExpertsmediaColors.current.secondaryColor2,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
            )

            val viewCountText = stringResource(
                R.string.expertsmedia_media_list_views,
                media.viewCount?.toString() ?: ""
            )
            // Unlike MediaLargeItem, no end alignment is set here, so the count starts at the left
            // of its half rather than hugging the button.
            Text(
                text = viewCountText,
                style = TextStyle(
                    color = LocalExpertsmediaColors.current.secondaryColor2,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                ),
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.Bottom),
            )
            Spacer(modifier = Modifier.size(8.dp))
            BookmarkToggleButton(
                bookmarked = media.isBookmarked,
                onBookmarkedChange = onBookmarkedChange
            )
        }
    }
}

/**
 * Box children are drawn in declaration order, so each later element paints over the earlier ones:
 * image, then placeholder, then VIP badge at top-start, then the read icon at top-end, and caller
 * content topmost.
 */
@Composable
fun MediaThumbnail(
    thumbnailUrl: String,
    isVip: Boolean,
    isRead: Boolean,
    modifier: Modifier = Modifier,
    placeholder: @Composable BoxScope.() -> Unit = {},
    content: @Composable BoxScope.() -> Unit = {},
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val context = LocalContext.current
        // Size.ORIGINAL asks Coil to decode the image at its source dimensions instead of the
        // measured layout size. ContentScale.FillWidth then scales it to the box width.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context).data(thumbnailUrl).size(Size.ORIGINAL).build(),
        )
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillWidth,
        )

        // Shown until the image has loaded successfully.
        if (painter.state !is AsyncImagePainter.State.Success) {
            placeholder()
        }

        // With no explicit alignment, the badge takes the Box's TopStart default. Unspecified tint
        // keeps the drawable's own colours.
        if (isVip) {
            Icon(
                painter = painterResource(id = R.drawable.expertsmedia_ic_vip_badge),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }
        // The 2dp padding is applied after align, so the icon is inset from the top-right corner
        // rather than touching it.
        if (isRead) {
            Icon(
                painter = painterResource(id = R.drawable.expertsmedia_ic_bookmark_circle),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 2.dp, end = 2.dp),
                tint = Color.Unspecified,
            )
        }

        // Additional content.
        this.content()
    }
}

/**
 * Interactive preview: tapping flips isVip and isRead together so both badges can be checked, and
 * the bookmark callback writes the new value back so the toggle visibly changes.
 */
@Preview(showBackground = true)
@Composable
private fun MediaLargeItemPreview() {
    val media = remember {
        mutableStateOf(
            MediaItemUiState(
                id = "",
                title = "成交量萎縮ing，台股秋意涼？　▍ 台股大盤週報 09/05 ~ 09/08 ♔王小明-選股達人成交量萎縮ing，台股秋意涼？　▍ 台股大盤週報 09/05 ~ 09/08 ♔王小明-選股達人",
                releaseTime = "2022/08/05",
                thumbnailUrl = "",
                viewCount = 759,
                isVip = true,
                isBookmarked = false,
                isRead = true,
                isNew = false,
            )
        )
    }

    // Reading media.value during composition subscribes this preview to the state, so each copy
    // assigned below triggers a recomposition.
    val mediaItem = media.value

    // clickable comes before padding, so the ripple and touch area cover the 16dp padding as well
    // as the item itself.
    MediaLargeItem(
        modifier = Modifier
            .clickable(
                interactionSource = remember {
                    // The interaction source is remembered so it survives recompositions triggered
                    // by the state changes below.
                    MutableInteractionSource()
                },
                indication = ripple(),
                onClick = {
                    val isRead = !media.value.isRead
                    media.value = media.value.copy(
                        isVip = !media.value.isVip,
                        isRead = isRead,
                    )
                },
            )
            .padding(16.dp),
        media = mediaItem,
        onBookmarkedChange = { isBookmarked ->
            media.value = media.value.copy(isBookmarked = isBookmarked)
        },
    )
}

/**
 * Same state loop as MediaLargeItemPreview, but with the row layout. The fixed 113dp height bounds
 * the row, which gives MediaContent's weighted title a finite height to fill and truncate within.
 */
@Preview(showBackground = true)
@Composable
private fun MediaItemPreview() {
    val media = remember {
        mutableStateOf(
            MediaItemUiState(
                id = "",
                title = "成交量萎縮ing，台股秋意涼？　▍ 台股大盤週報 09/05 ~ 09/08 ♔王小明-選股達人成交量萎縮ing，台股秋意涼？　▍ 台股大盤週報 09/05 ~ 09/08 ♔王小明-選股達人",
                releaseTime = "2022/08/05",
                thumbnailUrl = "",
                viewCount = 759,
                isVip = true,
                isBookmarked = false,
                isRead = true,
                isNew = false,
            )
        )
    }

    // Click and bookmark handlers read media.value when they run, not this snapshot. Each toggle
    // therefore starts from the latest state.
    val mediaItem = media.value

    // Order matters in this modifier chain: height is set first, so the 16dp padding is taken from
    // inside the 113dp, leaving 81dp for the thumbnail and text.
    MediaItem(
        modifier = Modifier
            .height(113.dp)
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = ripple(),
                onClick = {
                    val isRead = !media.value.isRead
                    media.value = media.value.copy(
                        isVip = !media.value.isVip,
                        isRead = isRead,
                    )
                },
            )
            .padding(16.dp),
        media = mediaItem,
        onBookmarkedChange = { isBookmarked ->
            media.value = media.value.copy(isBookmarked = isBookmarked)
        },
    )
}
