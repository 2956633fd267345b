/*
 * Maps each price status to the arrow drawable, background color, price text color and other text
 * color used to display it.
 */
package cmoney.linenru.stock.view.stockDetail.additional.data

import cmoney.linenru.stock.R

enum class StockStatus(
    val upDownDrawableResId: Int,
    val backgroundResId: Int,
    val priceTextColorResId: Int,
    val normalTextColorResId: Int
) {
    UP(
        upDownDrawableResId = R.drawable.red_arrow_up,
        backgroundResId = R.color.all_transparent,
        priceTextColorResId = R.color.red_bull_market,
        normalTextColorResId = R.color.red_bull_market
    ),
    /**
     * Limit states fill the background with the market color and make the price text white, while
     * other text keeps the market color, as in UP and DOWN.
     */
    LIMIT_UP(
        upDownDrawableResId = R.drawable.red_arrow_up,
        backgroundResId = R.color.red_bull_market,
        priceTextColorResId = R.color.white_255,
        normalTextColorResId = R.color.red_bull_market
    ),
    DOWN(
        upDownDrawableResId = R.drawable.green_arrow_down,
        backgroundResId = R.color.all_transparent,
        priceTextColorResId = R.color.green_bear_market,
        normalTextColorResId = R.color.green_bear_market
    ),
    LIMIT_DOWN(
        upDownDrawableResId = R.drawable.green_arrow_down,
        backgroundResId = R.color.green_bear_market,
        priceTextColorResId = R.color.white_255,
        normalTextColorResId = R.color.green_bear_market
    ),
    /**
     * No movement uses the invisible arrow resource and white text for both the price and other
     * text.
     */
    UNCHANGED(
        upDownDrawableResId = R.drawable.invisible_arrow_chart_activity,
        backgroundResId = R.color.all_transparent,
        priceTextColorResId = R.color.white_255,
        normalTextColorResId = R.color.white_255
    )
}
