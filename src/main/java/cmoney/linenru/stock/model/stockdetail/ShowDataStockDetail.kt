/*
 * Holds stock detail values that fill Stock's price and limit fields; only commKey is required,
 * other numbers default to zero, and strikePrice, change and changeRange default to null.
 */
package cmoney.linenru.stock.model.stockdetail

import cmoney.linenru.stock.model.Stock

data class ShowDataStockDetail(
    val commKey: String,
    val commName: String = "",
    override val settlementPrice: Double = 0.0,
    override val limitUp: Double = 0.0,
    override val limitDown: Double = 0.0,
    val totalVolume: Long = 0L,
    val volume: Long = 0L,
    override val strikePrice: Double? = null,
    val change: Double? = null,
    val changeRange: Double? = null
) : Stock()
