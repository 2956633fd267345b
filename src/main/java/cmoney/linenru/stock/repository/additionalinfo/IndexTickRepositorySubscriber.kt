/*
 * Receives index data in three forms: the commodity's intraday info, a batch of recent candlestick
 * ticks chosen by cache strategy, and realtime calculation updates.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.data.IndexCalculation
import cmoney.linenru.stock.model.data.IndexCommodity
import cmoney.linenru.stock.model.data.IndexCommodityCandlestickTick

interface IndexTickRepositorySubscriber {

    /**
     * 盤中指數曝露時的資訊
     */
    fun onInformedCommodity(data: IndexCommodity)

    /**
     * 依據cache策略 提供近期的資料
     */
    fun onInformedTicks(list: List<IndexCommodityCandlestickTick>)

    /**
     * 實時指數資料
     */
    fun onRealtimeCalculation(data: IndexCalculation)

}
