/*
 * Holds a theme palette in which each slot is Compose snapshot state, so a composable that reads a
 * color recomposes when that color changes. Values are set at construction and change afterwards
 * only through updateColorsFrom, which copies all eleven slots from another instance; copy builds
 * a separate instance instead. isDarkTheme is computed from backgroundColor's luminance on each
 * read, so it follows updates with no state of its own.
 */
package com.privovio.expertsmedia.ui.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

class ExpertsmediaColor(
    primary: Color,
    primaryGradientTarget: Color,
    primaryGradient: Brush,
    backgroundColor: Color,
    backgroundColor2: Color,
    lineColor: Color,
    lineColor2: Color,
    secondaryColor: Color,
    secondaryColor2: Color,
    textColor: Color,
    textColor2: Color,
) {
    /**
     * Delegating to mutableStateOf gives each slot its own state object, and the private setter
     * keeps writes inside this class.
     */
    var primary by mutableStateOf(primary)
        private set
    var primaryGradientTarget by mutableStateOf(primaryGradientTarget)
        private set
    var primaryGradient by mutableStateOf(primaryGradient)
        private set
    var backgroundColor by mutableStateOf(backgroundColor)
        private set
    var backgroundColor2 by mutableStateOf(backgroundColor2)
        private set
    var lineColor by mutableStateOf(lineColor)
        private set
    var lineColor2 by mutableStateOf(lineColor2)
        private set
    var secondaryColor by mutableStateOf(secondaryColor)
        private set
    var secondaryColor2 by mutableStateOf(secondaryColor2)
        private set
    var textColor by mutableStateOf(textColor)
        private set
    var textColor2 by mutableStateOf(textColor2)
        private set

    /** A dark background makes a dark theme. */
    val isDarkTheme: Boolean
        get() = backgroundColor.luminance() < 0.5f

    /**
     * Returns a new instance with new state holders, so readers of the original see no change.
     * Providing the copy in place of the original swaps the instance rather than updating it.
     */
    fun copy(
        primary: Color = this.primary,
        primaryGradientTarget: Color = this.primaryGradientTarget,
        primaryGradient: Brush = this.primaryGradient,
        backgroundColor: Color = this.backgroundColor,
        backgroundColor2: Color = this.backgroundColor2,
        lineColor: Color = this.lineColor,
        lineColor2: Color = this.lineColor2,
        secondaryColor: Color = this.secondaryColor,
        secondaryColor2: Color = this.secondaryColor2,
        textColor: Color = this.textColor,
        textColor2: Color = this.textColor2,
    ): ExpertsmediaColor = ExpertsmediaColor(
        primary = primary,
        primaryGradientTarget = primaryGradientTarget,
        primaryGradient = primaryGradient,
        backgroundColor = backgroundColor,
        backgroundColor2 = backgroundColor2,
        lineColor = lineColor,
        lineColor2 = lineColor2,
        secondaryColor = secondaryColor,
        secondaryColor2 = secondaryColor2,
        textColor = textColor,
        textColor2 = textColor2
    )

    /**
     * Mutates this instance in place so readers recompose without a new provided value.
     * primaryGradient, textColor and textColor2 are taken from color as well.
     */
    fun updateColorsFrom(color: ExpertsmediaColor) {
        // Each assignment writes one state object. Under the default structural-equality policy,
        // writing a value equal to the current one does not invalidate readers, so only slots
        // whose values differ trigger recomposition.
        primary = color.primary
        primaryGradientTarget = color.primaryGradientTarget
        primaryGradient = color.primaryGradient
        backgroundColor = color.backgroundColor
        backgroundColor2 = color.backgroundColor2
        lineColor = color.lineColor
        lineColor2 = color.lineColor2
        secondaryColor = color.secondaryColor
        secondaryColor2 = color.secondaryColor2
        textColor = color.textColor
        textColor2 = color.textColor2
    }
}
