/*
 * Pairs each signal tag with a Long channel and a display label; textResId stores the literal
 * text, not a resource id.
 */
package cmoney.linenru.stock.model.stockdetail

enum class StockSignalTag(val channel: Long, val textResId: String) {
    CAN_DAY_TRADING(3077681L, "可當沖"),
    HAS_WARRANT(5542005L, "有權證"),
    HAS_FUTURE(3072389L, "有股期"),
    HAS_CONVERTIBLE_BOND(5542080L, "有可轉債"),
    IS_TREASURY_STOCK(12022654L, "實施庫藏股"),
    ATTENTION_STOCK(13029009L, "注意股票"),
}
