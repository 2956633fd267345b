package com.privovio.expertsmedia.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The experts media theme in effect: the colors provided through [LocalExpertsmediaColors].
 */
object ExpertsmediaTheme {
    val colors: ExpertsmediaColor
        @Composable
        @ReadOnlyComposable
        get() = LocalExpertsmediaColors.current
}
