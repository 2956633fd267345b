/*
 * Two market states, each carrying a string key.
 */
package cmoney.linenru.stock.model

enum class MarketState(val key: String) {
    BULL("bull_market"),
    BEAR("bear_market")
}
