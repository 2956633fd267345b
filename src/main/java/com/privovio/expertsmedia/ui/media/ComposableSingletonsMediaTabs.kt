/*
 * Holds an empty composable and a row-scoped text label showing a fixed literal string; neither
 * reads any state.
 */
package com.privovio.expertsmedia.ui.media

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object `ComposableSingletons$MediaTabsKt` {

    internal val lambda_1: @Composable () -> Unit =
        @Composable {
        }

    internal val lambda_2: @Composable RowScope.() -> Unit =
        @Composable {
            Text(text = "123")
        }
}
