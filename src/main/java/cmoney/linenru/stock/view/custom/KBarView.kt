/*
 * Draws one candlestick for a single price bar. Callers pass open, close, high and low through
 * draw(), which stores them as floats and triggers onDraw. onDraw maps prices to vertical
 * positions, with the high at the top and the low at the bottom, and colours the bar by its
 * direction. When the data is missing or flat, it draws only a white horizontal line.
 */
package cmoney.linenru.stock.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import cmoney.linenru.stock.R
import cmoney.linenru.stock.utility.dpToPx
import cmoney.linenru.stock.utility.getResColor

class KBarView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * 0f marks a price as not set, so a real price of exactly 0 is also treated as missing.
     */
    private var inCorrectPrice = 0.0f
    private var openPrice = inCorrectPrice
    private var closePrice = inCorrectPrice
    private var highestPrice = inCorrectPrice
    private var lowestPrice = inCorrectPrice
    private val candleCorePaint = Paint()
    private val candlePaint = Paint()
    private val redBullMarket: Int = context.getResColor(R.color.red_bull_market)
    private val greenBearMarket: Int = context.getResColor(R.color.green_bear_market)

    private val isDataCorrect: Boolean
        get() = !(openPrice == inCorrectPrice
            || closePrice == inCorrectPrice
            || highestPrice == inCorrectPrice
            || lowestPrice == inCorrectPrice)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Stroke widths are reset on each draw because the flat and no-data paths narrow
        // candleCorePaint to 2dp.
        candleCorePaint.strokeWidth = dpToPx(4)
        // The body stroke is as wide as the view, so the body fills it from side to side.
        candlePaint.strokeWidth = width.toFloat()
        // The highest != lowest check keeps the divisions below from dividing by zero.
        if (isDataCorrect && highestPrice != lowestPrice) {
            // Linear mapping of price to y. With height 100, high 110, low 90 and open 100, this
            // gives 100*10/20 = 50, the middle of the view.
            val mCanvasYOpen = height * (highestPrice - openPrice) / (highestPrice - lowestPrice)
            val mCanvasYClose = height * (highestPrice - closePrice) / (highestPrice - lowestPrice)
            val mCanvasX = width.toFloat() / 2
            when {
                closePrice > openPrice -> {
                    candleCorePaint.color = redBullMarket
                    candlePaint.color = redBullMarket
                }
                closePrice < openPrice -> {
                    candleCorePaint.color = greenBearMarket
                    candlePaint.color = greenBearMarket
                }
                else -> {
                    // When open equals close, a white wick and a 2dp horizontal midline are drawn.
                    val midY = height.toFloat() / 2
                    candleCorePaint.color = Color.WHITE
                    canvas.drawLine(mCanvasX, 0f, mCanvasX, height.toFloat(), candleCorePaint)
                    candleCorePaint.strokeWidth = dpToPx(2)
                    canvas.drawLine(0f, midY, width.toFloat(), midY, candleCorePaint)
                }
            }
            //左右上下
            canvas.drawLine(mCanvasX, 0f, mCanvasX, height.toFloat(), candleCorePaint)
            canvas.drawLine(mCanvasX, mCanvasYOpen, mCanvasX, mCanvasYClose, candlePaint)
        } else {
            val midY = height.toFloat() / 2
            candleCorePaint.strokeWidth = dpToPx(2)
            candleCorePaint.color = Color.WHITE
            canvas.drawLine(0f, midY, width.toFloat(), midY, candleCorePaint)
        }
    }

    fun draw(openPrice: Double, closePrice: Double, highestPrice: Double, lowestPrice: Double) {
        this.openPrice = openPrice.toFloat()
        this.closePrice = closePrice.toFloat()
        this.highestPrice = highestPrice.toFloat()
        this.lowestPrice = lowestPrice.toFloat()
        // invalidate schedules onDraw to run with the new prices.
        invalidate()
    }
}
