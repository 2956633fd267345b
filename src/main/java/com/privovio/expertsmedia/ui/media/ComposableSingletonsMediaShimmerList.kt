/*
 * Holds the centered placeholder icons drawn inside shimmer boxes, in a 97dp and a 46dp version.
 * Both use BoxScope's align modifier, so they must be direct content of a Box. The tint is read
 * from the theme composition local on each composition.
 */
package com.privovio.expertsmedia.ui.media

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.privovio.expertsmedia.R
import com.privovio.expertsmedia.ui.theme.localExpertsmediaColors

object `ComposableSingletons$MediaShimmerListKt` {

    internal val lambda_1: @Composable BoxScope.() -> Unit =
        @Composable {
            // align(Alignment.Center) places the icon in the middle of the enclosing box, whatever
            // that box's size.
            Icon(
                modifier = Modifier
                    .size(97.dp)
                    .align(Alignment.Center),
                painter = painterResource(id = R.drawable.expertsmedia_ic_media_list_placeholder),
                contentDescription = null,
                tint = localExpertsmediaColors.current.lineColor2
            )
        }

    internal val lambda_2: @Composable BoxScope.() -> Unit =
        @Composable {
            // Same icon and tint at 46dp, for smaller boxes.
            Icon(
                modifier = Modifier
                    .size(46.dp)
                    .align(Alignment.Center),
                painter = painterResource(id = R.drawable.expertsmedia_ic_media_list_placeholder),
                contentDescription = null,
                tint = localExpertsmediaColors.current.lineColor2
            )
        }
}
