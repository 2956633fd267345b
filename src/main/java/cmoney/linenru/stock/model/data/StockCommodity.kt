/*
 * Carries a commodity's fixed trading data (name, settlement price, up and down limits, open and
 * close times) as an AdditionalInformation.
 */
package cmoney.linenru.stock.model.data

import com.privovio.domain_additionalinformation.data.AdditionalInformation

data class StockCommodity(
    val commKey: String,
    val commName: String,
    val settlementPrice: Double,
    val limitUp: Double,
    val limitDown: Double,
    val openTime: Long,
    val closeTime: Long,
) : AdditionalInformation() {

    companion object {
        const val TYPE_NAME = "StockCommodity"
    }
}
