/*
 * Builds loading placeholders for a lazy media list. shimmerList adds placeholder entries to a
 * LazyListScope, each followed by a themed divider. Both placeholder composables draw their bars
 * through Shimmer and take an InfiniteTransition parameter, so a caller can pass one transition to
 * every bar and drive them all from a single animation clock. ShimmerLargeItem stacks a full-width
 * block above three bars, while ShimmerItem puts a block beside a column of three bars.
 */
package com.privovio.expertsmedia.ui.media

import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors

/**
 * Placeholder list shown while media is loading: one large item followed by ten regular items.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.shimmerList(
    transition: InfiniteTransition
) {
    // Each item call makes one lazy entry holding both the placeholder and its divider, so the two
    // are measured and placed together.
    item {
        // The caller's transition is passed down instead of using the default, so every
        // placeholder in the list shares it.
        ShimmerLargeItem(modifier = Modifier
            .padding(16.dp)
            .animateItemPlacement(), transition = transition)
        Divider(
            modifier = Modifier
                .animateItemPlacement(),
            color = LocalExpertsmediaColors.current.lineColor
        )
    }
    // Ten separate item calls follow the large entry, giving eleven entries in all.
    repeat(10) {
        item {
            ShimmerItem(modifier = Modifier
                .padding(16.dp)
                .animateItemPlacement(), transition = transition)
            Divider(
                modifier = Modifier
                    .animateItemPlacement(),
                color = LocalExpertsmediaColors.current.lineColor
            )
        }
    }
}

/**
 * When no transition is passed, the default remembers one local to this composable, so it animates
 * on its own clock.
 */
@Composable
fun ShimmerLargeItem(
    modifier: Modifier = Modifier,
    transition: InfiniteTransition = rememberInfiniteTransition()
) {
    Column(modifier = modifier) {
        // The image block uses backgroundColor2 and square corners, while the text bars keep
        // Shimmer's defaults. The empty trailing lambda is its content.
        Shimmer(modifier = Modifier
            .fillMaxWidth()
            .height(180.dp),
            shimmerColor = LocalExpertsmediaColors.current.backgroundColor2,
            shape = RoundedCornerShape(0.dp),
            transition = transition
        ) {
        }
        Spacer(modifier = Modifier.height(16.dp))
        Shimmer(modifier = Modifier
            .fillMaxWidth()
            .height(8.dp),
            transition = transition
        )
        Spacer(modifier = Modifier.size(8.dp))
        Shimmer(modifier = Modifier
            .fillMaxWidth()
            .height(8.dp),
            transition = transition
        )
        Spacer(modifier = Modifier.height(24.dp))
        Shimmer(modifier = Modifier
            .width(115.dp)
            .height(8.dp),
            transition = transition
        )
        Spacer(modifier = Modifier.height(4.dp))
    }
}

@Composable
fun ShimmerItem(
    modifier: Modifier = Modifier,
    transition: InfiniteTransition = rememberInfiniteTransition()
) {
    Row(
        modifier = modifier
    ) {
        // Weights 0.408 and 0.592 add up to 1, so the block and column split the width left after
        // the 16 dp spacer. With 312 dp left, that is about 127 dp and 185 dp.
        Shimmer(modifier = Modifier
            .height(80.dp)
            .weight(0.408f),
            shimmerColor = LocalExpertsmediaColors.current.backgroundColor2,
            shape = RoundedCornerShape(0.dp),
            transition = transition
        ) {
        }
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            modifier = Modifier
                .weight(0.592f)
                .padding(vertical = 8.dp)
        ) {
            Shimmer(modifier = Modifier
                .fillMaxWidth()
                .height(8.dp),
                transition = transition
            )
            Spacer(modifier = Modifier.size(8.dp))
            Shimmer(modifier = Modifier
                .fillMaxWidth()
                .height(8.dp),
                transition = transition
            )
            Spacer(modifier = Modifier.size(30.dp))
            Shimmer(modifier = Modifier
                .width(115.dp)
                .height(8.dp),
                transition = transition
            )
        }
    }
}
