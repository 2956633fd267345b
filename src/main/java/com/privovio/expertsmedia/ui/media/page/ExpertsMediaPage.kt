/*
 * Models a media screen's tabs, each pairing a tab label with composable content; the sealed type
 * limits pages to Video or Article.
 */
package com.privovio.expertsmedia.ui.media.page

import androidx.compose.runtime.Composable

sealed interface ExpertsMediaPage {
    val tabName: String
    /**
     * Data-class equality compares this lambda by reference, not behaviour.
     */
    val pageContent: @Composable () -> Unit

    data class Video(
        override val tabName: String,
        override val pageContent: @Composable () -> Unit
    ) : ExpertsMediaPage

    data class Article(
        override val tabName: String,
        override val pageContent: @Composable () -> Unit
    ) : ExpertsMediaPage
}
