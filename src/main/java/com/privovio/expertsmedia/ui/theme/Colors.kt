/*
 * Builds the app's color palette and hands it to Compose through a composition local, so
 * composables can read the current ExpertsmediaColor without it being passed down. The factory's
 * defaults form a dark palette, and any argument replaces one slot.
 */
package com.privovio.expertsmedia.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Static local: providing a different instance recomposes the whole provided subtree, while
 * in-place updates to the instance's state reach only the readers of the changed fields. With no
 * provider, readers get the factory's default palette.
 */
internal val LocalExpertsmediaColors = staticCompositionLocalOf { expertsmediaColors() }

// Its own JVM getter name: getLocalExpertsmediaColors is already LocalExpertsmediaColors' getter.
@get:JvmName("localExpertsmediaColors")
internal val localExpertsmediaColors get() = LocalExpertsmediaColors

/**
 * The default primaryGradient is fixed and is not built from primary or primaryGradientTarget, so
 * changing those two leaves the gradient as it was unless it is passed too.
 */
fun expertsmediaColors(
    primary: Color = Color(0xFFFFB13B),
    primaryGradientTarget: Color = Color(0xFFFCA729),
    primaryGradient: Brush = Brush.linearGradient(
        listOf(
            Color(0xFFFFC737),
            Color(0xFFFCA729)
        )
    ),
    backgroundColor: Color = Color(0XFF141414),
    backgroundColor2: Color = Color(0XFF212121),
    lineColor: Color = Color(0XFF2F2F2F),
    lineColor2: Color = Color(0XFF595959),
    secondaryColor: Color = Color(0XFF48698F),
    secondaryColor2: Color = Color(0XFFABABAB),
    textColor: Color = Color.White,
    textColor2: Color = Color.Black,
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
