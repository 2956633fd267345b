/*
 * Builds a one-row toolbar for a media detail screen: a back icon, a single-line title, an
 * optional bookmark toggle and a share icon. It holds no state of its own. The caller owns the
 * bookmarked flag and receives every tap through the callbacks. Passing null for
 * onBookmarkedChange removes the toggle and its spacer from the row. The preview feeds in a long
 * title so that the truncation can be seen.
 */
package com.privovio.expertsmedia.ui.media

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.privovio.expertsmedia.R
import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors

/**
 * 影音詳細頁的工具列
 */
@Composable
fun MediaDetailToolbar(
    title: String,
    bookmarked: Boolean,
    onBackClick: () -> Unit,
    onBookmarkedChange: ((Boolean) -> Unit)?,
    onSharedClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies only to the row. Each child builds its own modifier and
    // centres itself vertically.
    Row(
        modifier = modifier
    ) {
        // Tint Color.Unspecified draws the drawable in its own colours. The ripple is unbounded
        // with a 24.dp radius, so the touch feedback can spread past the icon's bounds.
        Icon(
            painter = painterResource(id = R.drawable.expertsmedia_ic_go_back),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        bounded = false,
                        radius = 24.dp,
                        color = LocalExpertsmediaColors.current.textColor
                    ),
                    onClick = onBackClick
                ),
            tint = Color.Unspecified
        )

        Spacer(modifier = Modifier.width(8.dp))

        // weight(1f) gives the title all the width left over after the fixed-size icons and
        // spacers, which keeps the share icon at the right edge. A long title is cut to one line
        // ending in an ellipsis.
        Text(
            text = title,
            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            color = LocalExpertsmediaColors.current.textColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // When this callback is null, the bookmarked argument is never read.
        if (onBookmarkedChange != null) {
            // show bookmarked button
            Spacer(modifier = Modifier.width(8.dp))
            BookmarkToggleButton(
                bookmarked = bookmarked,
                onBookmarkedChange = onBookmarkedChange,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
        }

        // This spacer and the share icon are always shown, whether or not the bookmark toggle is
        // present.
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(id = R.drawable.expertsmedia_ic_share),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        bounded = false,
                        radius = 24.dp,
                        color = LocalExpertsmediaColors.current.textColor,
                    ),
                    onClick = onSharedClick
                ),
            tint = Color.Unspecified
        )
    }
}

/**
 * 未收藏狀態的預覽
 */
@Preview
@Composable
private fun MediaDetailToolbarPreview() {
    // A non-null bookmark lambda makes the toggle appear in its unbookmarked state. The title is
    // long enough to overflow and show the ellipsis.
    MediaDetailToolbar(
        title = "【MJ 選股方程式】第 1 集｜超級數字力Ａ...【MJ 選股方程式】第 1 集｜超級數字力Ａ...",
        bookmarked = false,
        onBackClick = {  },
        onBookmarkedChange = {  },
        onSharedClick = {  }
    )
}
