package cmoney.linenru.stock.view.custom

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.privovio.tools_android.extension.dpToPx

/**
 * 輪播顯示指示器
 *
 * @param index 現在的index
 * @param count 列表的大小
 */
@Composable
fun PagerIndicator(index: Int, count: Int) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(5.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A count of zero or less draws no dots.
        repeat(count) {
            // Each dot animates its color as index moves. An index outside 0 until count
            // highlights no dot.
            val color by animateColorAsState(targetValue = if (index == it) Color(0xFFE2E2E2) else Color(0xFF5C5C5C))

            Canvas(modifier = Modifier.size(5.dp)) {
                // A 2.5dp radius fills the 5dp canvas around its centre.
                drawCircle(color = color, radius = 2.5.dpToPx())
            }
        }
    }
}
