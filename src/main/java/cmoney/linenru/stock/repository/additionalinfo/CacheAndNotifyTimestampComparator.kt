/*
 * Orders candlestick ticks by timestamp so that sorting a tick list puts the earliest tick first.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.data.IndexCommodityCandlestickTick

import java.util.Comparator

import kotlin.comparisons.compareValues

class CacheAndNotifyTimestampComparator<T>: Comparator<IndexCommodityCandlestickTick> {

    override fun compare(o1: IndexCommodityCandlestickTick, o2: IndexCommodityCandlestickTick): Int {
        // compareValues returns zero for equal timestamps, so those ticks count as equal.
        return compareValues(o1.timestamp, o2.timestamp)
    }
}
