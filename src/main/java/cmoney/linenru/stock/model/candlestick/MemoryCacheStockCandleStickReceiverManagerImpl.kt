/*
 * Keeps candlestick ticks in memory, one sorted list per commodity key, minute interval,
 * processing steps and strategy, with an expiry time for each list. The request value is JSON that
 * is parsed into that key. Inserts merge new ticks into the stored list by candle index. Live
 * StockCalculation ticks then change the newest candle or add a new one. One mutex guards the tick
 * map, the expiry map and the class-to-key index, and every suspend method runs on the compute
 * dispatcher.
 */
package cmoney.linenru.stock.model.candlestick

import cmoney.linenru.stock.model.additionalinfo.MemoryCacheMultipleReceiverManager
import cmoney.linenru.stock.model.data.CandleStickRequestValue
import cmoney.linenru.stock.model.data.CommodityStockCandlestickTick
import cmoney.linenru.stock.model.data.StockCalculation
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.CacheTimeCalculator
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.google.gson.Gson
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/**
 * 股票 k 線記憶體快取實作
 */
class MemoryCacheStockCandleStickReceiverManagerImpl(
    private val gson: Gson,
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCacheMultipleReceiverManager {

    /**
     * 緩存過期時間, Key:[CacheKey]
     * Value:[Calendar.getTimeInMillis]
     */
    private val historyExpired = mutableMapOf<CacheKey, Long>()

    /**
     * Each list is sorted by index with one tick per index after mergeData. onInformation may
     * later append to it or replace its last element.
     */
    private val cacheMap = mutableMapOf<CacheKey, List<CommodityStockCandlestickTick>>()
    /**
     * Lets onInformation find, under the lock, every key that holds a given commodity's ticks,
     * whatever its interval.
     */
    private val kClassToCacheKeysMap = mutableMapOf<KClass<*>, MutableSet<CacheKey>>()

    /**
     * 同步鎖
     */
    private val candleStickMutex = Mutex()

    /**
     * Every other method returns early for any class other than this one.
     */
    override fun getSupportKClassList(): List<KClass<*>> {
        return listOf(CommodityStockCandlestickTick::class)
    }

    override suspend fun isExpiredMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean = withContext(dispatcherProvider.compute()) {
        // A type this cache does not hold is always reported as expired.
        if (typeKClass != CommodityStockCandlestickTick::class) return@withContext true

        // keyNamePath plays no part in the key, so two requests that differ only there share one
        // entry.
        val requestValue = value.asRequestValue()

        val cacheKey = CacheKey(
            commKey = requestValue.commKey,
            minuteInterval = requestValue.minuteInterval,
            processingSteps = processingSteps,
            strategy = strategy
        )
        // A key with no expiry counts as expired. With a stored expiry of 1000, a time of 1000 is
        // still fresh and 1001 is expired.
        candleStickMutex.withLock {
            !(historyExpired[cacheKey]?.let {
                it >= timeProvider.utcTime().timeInMillis
            } ?: false)
        }
    }

    override suspend fun insertMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) = withContext(dispatcherProvider.compute()) {
        if (typeKClass != CommodityStockCandlestickTick::class) return@withContext

        // Items of any other type are dropped without notice.
        val cast = informationList.mapNotNull { it as? CommodityStockCandlestickTick }

        val requestValue = value.asRequestValue()

        val cacheKey = CacheKey(
            commKey = requestValue.commKey,
            minuteInterval = requestValue.minuteInterval,
            processingSteps = processingSteps,
            strategy = strategy
        )
        // The lambda's write of an empty list is overwritten at once by the merged result.
        candleStickMutex.withLock {
            //合併先前資料
            cacheMap[cacheKey] = cacheMap.getOrElse(cacheKey) {
                cacheMap[cacheKey] = emptyList()
                emptyList()
            }.let { oldList ->
                mergeData(
                    oldList = oldList,
                    newList = cast
                )
            }
            // Registers the key so that later StockCalculation updates reach this list.
            kClassToCacheKeysMap.getOrPut(typeKClass) {
                mutableSetOf()
            }.add(cacheKey)
            // Each insert restarts the expiry from the current time, even if no ticks were added.
            updateExpiredTime(cacheKey)
        }
    }

    override suspend fun deleteMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Unit = withContext(dispatcherProvider.compute()) {
        if (typeKClass != CommodityStockCandlestickTick::class) return@withContext

        val requestValue = value.asRequestValue()

        val cacheKey = CacheKey(
            commKey = requestValue.commKey,
            minuteInterval = requestValue.minuteInterval,
            processingSteps = processingSteps,
            strategy = strategy
        )
        // Removes the key from all three maps so that onInformation no longer updates it.
        candleStickMutex.withLock {
            historyExpired.remove(cacheKey)
            kClassToCacheKeysMap[typeKClass]?.remove(cacheKey)
            cacheMap.remove(cacheKey)
        }
    }

    override suspend fun queryMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> = withContext(dispatcherProvider.compute()) {
        if (typeKClass != CommodityStockCandlestickTick::class) return@withContext emptyList()
        val requestValue = value.asRequestValue()
        val cacheKey =
            CacheKey(
                commKey = requestValue.commKey,
                minuteInterval = requestValue.minuteInterval,
                processingSteps = processingSteps,
                strategy = strategy
            )
        // Expiry is not checked here, so an expired list is still returned until it is deleted or
        // cleared.
        candleStickMutex.withLock {
            cacheMap[cacheKey] ?: emptyList()
        }
    }

    override suspend fun onInformation(information: AdditionalInformation) =
        withContext(dispatcherProvider.compute()) {
            // Only StockCalculation changes candles. Everything else is ignored.
            if (information !is StockCalculation) return@withContext

            candleStickMutex.withLock {
                // toList copies the keys before the loop. The filter means one trade updates every
                // interval cached for that commodity.
                val cacheKeys = kClassToCacheKeysMap[CommodityStockCandlestickTick::class]
                    ?.toList().orEmpty().filter { it.commKey == information.commKey }

                for (cacheKey in cacheKeys) {
                    val list = cacheMap[cacheKey] ?: continue

                    // Integer division maps the trade to its candle. For example, index 125 with a
                    // 5-minute interval gives candle 25.
                    val index = information.index / cacheKey.minuteInterval
                    val item = list.lastOrNull()

                    // An empty list starts with this tick. A later candle index appends a new
                    // candle. The same index with a higher seqNo folds the trade into the last
                    // candle. An older index, or a seqNo that is not higher, leaves the list
                    // unchanged.
                    val complete = when {
                        item == null -> {
                            listOf(information.toChartTick())
                        }

                        item.index < index -> {
                            list + information.toChartTick()
                        }

                        // Example: the last candle has high 10, low 9 and interval volume 100. A
                        // trade at 11 for 5 gives high 11, low 9, close 11 and volume 105.
                        // totalVolume and totalPrice are replaced, not added.
                        item.index == index && item.seqNo < information.seqNo -> {
                            val newItem = item.copy(
                                seqNo = information.seqNo,
                                highestPrice = maxOf(item.highestPrice, information.strikePrice),
                                lowestPrice = minOf(item.lowestPrice, information.strikePrice),
                                closePrice = information.strikePrice,
                                intervalTotalVolume = item.intervalTotalVolume + information.volume,
                                totalVolume = information.totalVolume,
                                totalPrice = information.totalTransactionAmount,
                                timestamp = information.timestamp
                            )
                            // Only the last element is swapped out, so the earlier candles keep
                            // their order.
                            val res = list.toMutableList().apply {
                                val lastIndex = size - 1
                                removeAt(lastIndex)
                                add(lastIndex, newItem)
                            }
                            res
                        }

                        else -> {
                            list
                        }
                    }
                    // Writes the list back even when it is unchanged.
                    cacheMap[cacheKey] = complete

                    // Every update resets this key's expiry.
                    updateExpiredTime(cacheKey)
                }
            }
        }

    /**
     * payloads are ignored. Keys stay in kClassToCacheKeysMap, but onInformation skips them
     * because their lists are gone from cacheMap.
     */
    override suspend fun clearMultiple(payloads: List<Any>) {
        candleStickMutex.withLock {
            historyExpired.clear()
            cacheMap.clear()
        }
    }

    /**
     * 更新緩存過期時間
     */
    private fun updateExpiredTime(cacheKey: CacheKey) {
        // The expiry is derived from the current UTC time and the key's strategy.
        val expired =
            cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), cacheKey.strategy)
        historyExpired[cacheKey] = expired.timeInMillis
    }

    /**
     * 將 value 資料轉換為 [CandleStickRequestValue], 此值用來與
     * [CommodityStockCandlestickTick]關聯
     *
     * @see [CandleStickRequestValue.commKey]
     * @see [CandleStickRequestValue.minuteInterval]
     */
    private fun String.asRequestValue(): CandleStickRequestValue {
        // Gson throws when the string is not valid JSON for CandleStickRequestValue.
        return gson.fromJson(this, CandleStickRequestValue::class.java)
    }

    private fun mergeData(
        oldList: List<CommodityStockCandlestickTick>,
        newList: List<CommodityStockCandlestickTick>
    ): List<CommodityStockCandlestickTick> {
        // New ticks are placed first, so in each index group they come before the old ones.
        // maxOrNull keeps the first of equal maxima, so a new tick wins a tie.
        val sourceList = (newList + oldList)
        return sourceList
            .groupBy { it.index }
            .let { groupBy ->
                groupBy.mapNotNull {
                    // Groups are never empty, so maxOrNull does not return null here. The result
                    // is chosen by the tick type's own ordering.
                    val max = if (it.value.size == 1) {
                        it.value.first()
                    } else {
                        it.value.maxOrNull()
                    }
                    max
                }
            }
            .sortedBy { it.index }
    }

    /**
     * As a data class, it compares all four fields, and processingSteps is compared element by
     * element.
     */
    private data class CacheKey(
        val commKey: String,
        val minuteInterval: Int,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy
    )
}
