/*
 * Holds fixed details of an index commodity; IndexCalculation.toMarketIndexInfo reads its
 * settlementPrice as the reference price.
 */
package cmoney.linenru.stock.model.data

import com.privovio.domain_additionalinformation.data.AdditionalInformation

data class IndexCommodity(
    val commKey: String,
    val tradeUnit: Long,
    val commName: String,
    val settlementPrice: Double,
    val openTime: Long,
    val closeTime: Long
) : AdditionalInformation() {

    companion object {
        const val TYPE_NAME = "IndexCommodity"
    }
}
