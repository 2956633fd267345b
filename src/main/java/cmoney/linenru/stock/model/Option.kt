/*
 * A UI option that pairs a Name label with an integer code; isChecked and isLock are var, so one
 * instance can be flipped in place.
 */
package cmoney.linenru.stock.model

import cmoney.linenru.stock.R
import cmoney.linenru.stock.utility.getResString

/**
 * 顯示UI使用
 * @property name Name
 * @property isChecked Boolean
 * @property code Int
 * @constructor
 */
data class Option(val name: Name, var isChecked: Boolean, val code: Int, var isLock: Boolean = false) {
    /**
     * Each text is resolved by getResString once, when the enum class is first initialized, and
     * then stays fixed; EMPTY has an empty text.
     */
    enum class Name(val text: String) {
        EQUITIES_OVER_20E(getResString(R.string.equities_over_20e)),
        HIGHER_THAN_THREAD(getResString(R.string.high_than_thread)),
        GAP_AND_OVERPRICE(getResString(R.string.gap_and_overprice)),
        STRONG_LIST(getResString(R.string.strong_list)),
        TREND_UP_WARD(getResString(R.string.trend_upward)),
        BREAK_THROUGH(getResString(R.string.break_through)),
        GOLD_CROSS(getResString(R.string.gold_cross)),
        LOWER_THAN_THREAD(getResString(R.string.lower_than_thread)),
        GAP_AND_DOWN_PRICE(getResString(R.string.gap_and_down_price)),
        WEAK_LIST(getResString(R.string.weak_list)),
        TREND_DOWN_WARD(getResString(R.string.trend_downward)),
        FALL_BACK(getResString(R.string.fall_back)),
        DEAD_CROSS(getResString(R.string.dead_cross)),
        EMPTY("")
    }
}
