/*
 * Market index info that republishes accepted updates through BehaviorRelays, which replay their
 * latest value to new subscribers.
 */
package cmoney.linenru.stock.model

import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.MarketIndexInfo

class SymbolMarketIndexInfo(code: String) : MarketIndexInfo(code) {

    val updateInfo = BehaviorRelay.create<MarketIndexInfo>()
    val chartData = BehaviorRelay.create<List<MarketIndexInfo.ChartData>>()

    override fun processInfoUpdate(newInfo: MarketIndexInfo) {
        // An update whose statusCode is not higher is dropped: with a current value of 5, an
        // update of 5 is ignored and 6 is applied.
        if (statusCode >= newInfo.statusCode) {
            return
        }

        super.processInfoUpdate(newInfo)
        updateInfo.accept(newInfo)

        // Same-key entries are overwritten, and the relay receives every accumulated chart point.
        chartDataMap.putAll(newInfo.chartDataMap)
        chartData.accept(chartDataMap.values.toList())
    }
}
