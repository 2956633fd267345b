/*
 * Callback contract for chart tick data: single realtime ticks, batches of ticks, and a
 * string-keyed map of commodities.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.data.StockCommodity
import com.privovio.domain_additionalinformation.data.AdditionalInformation

interface ChartTickRepositoryListener {

    fun onRealtimeTick(data: AdditionalInformation)

    fun onInformedTicks(ticks: List<AdditionalInformation>)

    fun onInformedStockCommodity(stockCommodityMap: Map<String, StockCommodity>)
}
