/*
 * Filter choices whose titles are resolved from string resources once, at enum initialization;
 * EMPTY has an empty title.
 */
package cmoney.linenru.stock.model

import cmoney.linenru.stock.R
import cmoney.linenru.stock.utility.getResString

enum class Selection(val title: String) {
    TSE_AND_OTC(getResString(R.string.tse_and_otc)),
    STOCK_FUTURES(getResString(R.string.stock_futures)),
    DAY_TRADE(getResString(R.string.day_trade)),
    CUSTOM_LIST(getResString(R.string.custom_list_all)),
    OR_CONDITION(getResString(R.string.or_condition)),
    AND_CONDITION(getResString(R.string.and_condition)),
    EMPTY("");

    /**
     * String conversion yields the title, so anything that renders values through toString shows
     * it.
     */
    override fun toString(): String {
        return title
    }
}
