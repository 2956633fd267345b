/*
 * Price contract for a stock: settlement, optional strike, limit-up and limit-down.
 */
package cmoney.linenru.stock.model

abstract class Stock {
    abstract val settlementPrice: Double
    abstract val strikePrice: Double?
    abstract val limitUp: Double
    abstract val limitDown: Double
}
