/*
 * Works out a price status by comparing the trade price with the limit prices and the settlement
 * price.
 */
package cmoney.linenru.stock.view.stockDetail.additional.data

import cmoney.linenru.stock.view.stockDetail.additional.data.StockStatus.*

abstract class Stock {

    abstract val strikePrice: Double?

    abstract val settlementPrice: Double

    abstract val limitUp: Double

    abstract val limitDown: Double

    val status: StockStatus
        get() =
            strikePrice?.let {
                // Limits are checked first, so with settlement 100 and limitUp 110 a price of 110
                // is LIMIT_UP, not UP. A null price gives UNCHANGED.
                when {
                    it >= limitUp -> LIMIT_UP
                    it <= limitDown -> LIMIT_DOWN
                    it > settlementPrice -> UP
                    it < settlementPrice -> DOWN
                    else -> UNCHANGED
                }
            } ?: UNCHANGED
}
