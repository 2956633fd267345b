/*
 * Defines the four filter categories and, for each, the column titles to show in bull and bear
 * markets. Each entry's list is built once, when the enum is initialised, from string resources.
 * The declaration order is also the segment order, because the SegmentedGroup extensions map a
 * child's position to values() by index.
 */
package cmoney.linenru.stock.view.stock

import cmoney.linenru.stock.R
import cmoney.linenru.stock.utility.getResString

enum class FilterSelected(val titleParams: ArrayList<TitleParam>) {
    /**
     * PRICE and TYPE hold four titles, TECH and BASIC three; every weight keeps its default of 1F.
     */
    PRICE(arrayListOf(
            TitleParam(getResString(R.string.deal_price),
                    getResString(R.string.deal_price)),
            TitleParam(getResString(R.string.fluctuation_in_stock_page),
                    getResString(R.string.fluctuation_in_stock_page)),
            TitleParam(getResString(R.string.avgol5),
                    getResString(R.string.avgol5)),
            TitleParam(getResString(R.string.wls_total_volume),
                    getResString(R.string.wls_total_volume))
    )),
    /**
     * TYPE and TECH pair opposite labels, so getParamName returns the first string under BULL and
     * the second under BEAR; PRICE and BASIC repeat one string for both, so their titles never
     * change with the market state.
     */
    TYPE(arrayListOf(
            TitleParam(getResString(R.string.high_than_thread),
                    getResString(R.string.lower_than_thread)),
            TitleParam(getResString(R.string.gap_and_overprice),
                    getResString(R.string.gap_and_down_price)),
            TitleParam(getResString(R.string.strong_list),
                    getResString(R.string.weak_list)),
            TitleParam(getResString(R.string.trend_upward),
                    getResString(R.string.trend_downward))
    )),
    TECH(arrayListOf(
            TitleParam(getResString(R.string.over_day_20ma_title),
                    getResString(R.string.below_20ma_title)),
            TitleParam(getResString(R.string.break_through),
                    getResString(R.string.fall_back)),
            TitleParam(getResString(R.string.gold_cross),
                    getResString(R.string.dead_cross))
    )),
    BASIC(arrayListOf(
            TitleParam(getResString(R.string.deal_price_million),
                    getResString(R.string.deal_price_million)),
            TitleParam(getResString(R.string.industry_classification),
                    getResString(R.string.industry_classification)),
            TitleParam(getResString(R.string.share_capital_billion),
                    getResString(R.string.share_capital_billion))
    ))
}
