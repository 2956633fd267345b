/*
 * Provides placeholder content for media images as box-scoped composables in a large and a small
 * size, plus several empty slots. Both placeholders use the same drawable and differ only in box
 * and icon size. Background and tint are read from localExpertsmediaColors each time they compose,
 * so they follow whatever colors the surrounding composition provides.
 */
package com.privovio.expertsmedia.ui.media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.privovio.expertsmedia.R
import com.privovio.expertsmedia.ui.theme.localExpertsmediaColors

object `ComposableSingletons$MediaItemKt` {

    /**
     * Box content that draws nothing.
     */
    internal val lambda_1: @Composable BoxScope.() -> Unit =
        @Composable {
        }

    /**
     * Large placeholder: a full-width band 180dp tall with a centered 97dp icon, leaving (180 -
     * 97) / 2 = 41.5dp above and below the icon.
     */
    internal val lambda_2: @Composable BoxScope.() -> Unit =
        @Composable {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(180.dp)
                    .background(localExpertsmediaColors.current.backgroundColor2),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.expertsmedia_ic_media_list_placeholder),
                    contentDescription = null,
                    modifier = Modifier.size(97.dp),
                    tint = localExpertsmediaColors.current.lineColor2
                )
            }
        }

    internal val lambda_3: @Composable BoxScope.() -> Unit =
        @Composable {
        }

    /**
     * Small placeholder: fills whatever bounds the parent gives instead of a fixed height, so the
     * 46dp icon stays centered in boxes of any size.
     */
    internal val lambda_4: @Composable BoxScope.() -> Unit =
        @Composable {
            Box(
                modifier = Modifier.fillMaxSize().background(localExpertsmediaColors.current.backgroundColor2),
                contentAlignment = Alignment.Center
            ) {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services skip it.
                Icon(
                    painter = painterResource(id = R.drawable.expertsmedia_ic_media_list_placeholder),
                    contentDescription = null,
                    modifier = Modifier.size(46.dp),
                    tint = localExpertsmediaColors.current.lineColor2
                )
            }
        }

    /**
     * lambda_5 and lambda_6, like lambda_1 and lambda_3, emit nothing.
     */
    internal val lambda_5: @Composable BoxScope.() -> Unit =
        @Composable {
        }

    internal val lambda_6: @Composable BoxScope.() -> Unit =
        @Composable {
        }
}
