/*
 * Supplies the fixed pieces of a paged list's footer and its action labels: an end-of-list
 * message, a loading spinner, a retry label and a refresh label. The first two run in
 * LazyItemScope, so animateItemPlacement can animate the footer row when items above it shift. The
 * last two run in RowScope, matching row-based content slots. All text colors and the gradient
 * come from localExpertsmediaColors at composition time.
 */
package com.privovio.expertsmedia.ui.media

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.privovio.expertsmedia.R
import com.privovio.expertsmedia.ui.theme.localExpertsmediaColors

object `ComposableSingletons$MediaListKt` {

    /**
     * The opt-in is required because animateItemPlacement is marked as experimental foundation
     * API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    internal val lambda_1: @Composable LazyItemScope.() -> Unit =
        @Composable {
            // Full width combined with TextAlign.Center keeps the end-of-pagination message
            // centered across the whole list rather than only within its own text width.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateItemPlacement(),
                text = stringResource(R.string.expertsmedia_media_list_append_end_of_pagination_reached),
                style = TextStyle(
                    color = localExpertsmediaColors.current.textColor,
                    textAlign = TextAlign.Center
                )
            )
        }

    @OptIn(ExperimentalFoundationApi::class)
    internal val lambda_2: @Composable LazyItemScope.() -> Unit =
        @Composable {
            // The full-width box centers the spinner in the footer row, and the 10dp padding adds
            // to the indicator's own size, giving the row extra height.
            Box(
                Modifier
                    .fillMaxWidth()
                    .animateItemPlacement(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.padding(10.dp)
                )
            }
        }

    /**
     * The retry label uses textColor2.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit =
        @Composable {
            Text(
                text = stringResource(R.string.expertsmedia_media_list_retry),
                color = localExpertsmediaColors.current.textColor2
            )
        }

    /**
     * The refresh label sits on the primaryGradient background. Because background comes before
     * padding in the chain, the gradient also covers the 16dp horizontal and 8dp vertical padding
     * around the text.
     */
    internal val lambda_4: @Composable RowScope.() -> Unit =
        @Composable {
            Box(
                modifier = Modifier
                    .background(localExpertsmediaColors.current.primaryGradient)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.expertsmedia_media_list_refresh),
                    color = localExpertsmediaColors.current.textColor2,
                    fontSize = 14.sp
                )
            }
        }
}
