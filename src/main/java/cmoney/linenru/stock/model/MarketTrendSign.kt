/*
 * Trend signs as singletons with integer values: red 1, yellow 0 and green -1, plus Error and
 * UndefineValue.
 */
package cmoney.linenru.stock.model

sealed class MarketTrendSign(val value: Int) {
    object RedLight : MarketTrendSign(1)
    object YellowLight : MarketTrendSign(0)
    object GreenLight : MarketTrendSign(-1)

    object Error : MarketTrendSign(999)
    object UndefineValue : MarketTrendSign(-999)
}
