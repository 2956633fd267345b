/*
 * Draws a bookmark icon that works as a checkbox-role toggle. The caller owns the bookmarked state
 * and receives the flipped value through onBookmarkedChange. The icon only changes once the caller
 * passes the new value back in.
 */
package com.privovio.expertsmedia.ui.media

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.privovio.expertsmedia.R
import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors

@Composable
fun BookmarkToggleButton(
    bookmarked: Boolean,
    onBookmarkedChange: (bookmarked: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The drawable comes from the state passed in, so a tap shows no change until the caller
    // recomposes with the new value.
    val resId =
        if (bookmarked) R.drawable.expertsmedia_ic_bookmark_on else R.drawable.expertsmedia_ic_collection_off
    val painter = painterResource(resId)

    // Remembered so the ripple's press state survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // The Color.Unspecified tint keeps the drawable's own colors, and the unbounded 24dp ripple
    // uses the theme's text color.
    Icon(
        modifier = modifier.toggleable(
            value = bookmarked,
            role = Role.Checkbox,
            onValueChange = onBookmarkedChange,
            interactionSource = interactionSource,
            indication = ripple(
                bounded = false,
                radius = 24.dp,
                color = LocalExpertsmediaColors.current.textColor
            )
        ),
        painter = painter,
        contentDescription = null,
        tint = Color.Unspecified,
    )
}
