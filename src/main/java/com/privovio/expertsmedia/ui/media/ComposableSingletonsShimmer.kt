/*
 * Holds a single box-scoped composable lambda that emits nothing, usable wherever box content is
 * required but nothing should be drawn.
 */
package com.privovio.expertsmedia.ui.media

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$ShimmerKt` {

    internal val lambda_1: @Composable BoxScope.() -> Unit =
        @Composable {
        }
}
