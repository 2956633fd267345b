/*
 * Holds fixed composable lambdas for a two-tab header: an empty slot, two text labels, and a
 * lambda that lays out both tabs. The layout lambda reads lambda_2 and lambda_3 as tab content
 * when it runs, not when it is created. Tab selection is fixed: the first tab is always selected,
 * and both click handlers are empty.
 */
package com.privovio.expertsmedia.ui.media

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.unit.dp

object `ComposableSingletons$ExpertsMediaTabsKt` {

    /**
     * Emits nothing, so it can fill a required composable slot without adding any content.
     */
    internal val lambda_1: @Composable () -> Unit =
        @Composable {
        }

    internal val lambda_2: @Composable ColumnScope.() -> Unit =
        @Composable {
            Text(text = "影音")
        }

    internal val lambda_3: @Composable ColumnScope.() -> Unit =
        @Composable {
            Text(text = "文章")
        }

    internal val lambda_4: @Composable () -> Unit =
        @Composable {
            // zIndex(2f) draws each tab above siblings with a lower z-index in the same parent,
            // and the 8dp vertical padding adds height outside the tab's own content.
            Tab(
                modifier = Modifier
                    .zIndex(2f)
                    .padding(vertical = 8.dp),
                selected = true,
                onClick = {
                },
                content = lambda_2
            )
            // Always unselected, and its empty click handler means tapping it never moves the
            // highlight away from the first tab.
            Tab(
                modifier = Modifier
                    .zIndex(2f)
                    .padding(vertical = 8.dp),
                selected = false,
                onClick = {
                },
                content = lambda_3
            )
        }
}
