/*
 * Draws a placeholder box whose background is a diagonal gradient sweeping across the screen on an
 * endless 3.2-second linear loop. The gradient is placed in screen coordinates, and the element's
 * root position is subtracted so that separate shimmers line up with each other. Any content is
 * drawn in a Box over that background.
 */
package com.privovio.expertsmedia.ui.media

import android.content.res.Resources
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.privovio.expertsmedia.ui.theme.LocalExpertsmediaColors

/**
 * shimmer 圖片
 *
 * @param shimmerColor 底圖顏色
 * @param shape 形狀
 * @param transition transition
 * @param content 要覆蓋到 layout 的 composable
 */
@Composable
internal fun Shimmer(
    modifier: Modifier = Modifier,
    shimmerColor: Color = LocalExpertsmediaColors.current.lineColor,
    shape: Shape = RoundedCornerShape(17.dp),
    transition: InfiniteTransition = rememberInfiniteTransition(),
    content: @Composable BoxScope.() -> Unit = { }
) {
    // The five stops are spread evenly along the gradient, so the faint 0.3-alpha band sits a
    // quarter of the way along it.
    val colors = listOf(
        shimmerColor.copy(alpha = 0.9f),
        shimmerColor.copy(alpha = 0.3f),
        shimmerColor.copy(alpha = 0.9f),
        shimmerColor.copy(alpha = 0.9f),
        shimmerColor.copy(alpha = 0.9f),
    )

    // 讓 shimmer 呈現出動畫效果
    val animateFloat: State<Float> = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = 3200, easing = LinearEasing)
        )
    )

    // 紀錄目前element在root中的座標
    val positionInRootTopBar = remember { mutableStateOf(Offset.Zero) }
    // The position starts at Offset.Zero, so the first frame treats the element as sitting at the
    // root origin until onGloballyPositioned updates the state.
    LocalConfiguration.current.run {
        val height = getPx(screenHeightDp)
        val width = getPx(screenWidthDp)
        // The offset runs from 0 to four screen widths each cycle. For example, with a width of
        // 1080 px at value 0.5, the offset is 2160.
        val offset = (width * animateFloat.value) * 4
        val offsetX = offset - positionInRootTopBar.value.x
        // Continuing that example, an element at x = 100 gives offsetX = 2060 and startX = -100,
        // so the gradient spans from x = -100 to x = 2060.
        val startX = offsetX - width * 2

        modifier.background(
            brush = Brush.linearGradient(
                colors = colors,
                start = Offset(
                    x = startX,
                    y = -positionInRootTopBar.value.y + offset,
                ),
                end = Offset(
                    x = width * 2 + startX,
                    y = height - positionInRootTopBar.value.y + offset,
                )
            ),
            shape = shape
        )
    }.onGloballyPositioned { coordinates ->
        positionInRootTopBar.value = coordinates.positionInRoot()
    }.run {
        // The finished modifier chain is passed as this Box's modifier.
        Box(contentAlignment = Alignment.TopStart, modifier = this, content = content)
    }
}

/**
 * Uses the system display density and truncates to Int. For example, 360 dp at density 3.0 gives
 * 1080 px.
 */
private fun getPx(dp: Int): Int {
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}
