/*
 * Keeps an in-memory cache of index candlestick tick lists, keyed by commodity key, minute
 * interval, processing steps and cache strategy, with an expiry time in milliseconds for each key.
 * Each caller passes a JSON request string that is parsed into that key. insertMultiple merges
 * incoming ticks into the stored list and registers the key under its class, queryMultiple returns
 * the stored list, and isExpiredMultiple compares the stored expiry with the current UTC time.
 * Pushed IndexCalculation updates arrive through onInformation and only change keys that
 * insertMultiple has already filled. Every access to the three maps happens under one Mutex.
 */
package cmoney.linenru.stock.model.candlestick

import cmoney.linenru.stock.model.additionalinfo.MemoryCacheMultipleReceiverManager
import cmoney.linenru.stock.model.data.CandleStickRequestValue
import cmoney.linenru.stock.model.data.IndexCalculation
import cmoney.linenru.stock.model.data.IndexCommodityCandlestickTick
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
 * gson parses the request strings, while timeProvider and cacheTimeCalculator decide expiry.
 * Classes other than IndexCommodityCandlestickTick are ignored: they are never stored, query
 * returns an empty list, and the expiry check returns true.
 */
class MemoryCacheIndexCandleStickReceiverManagerImpl(
    private val gson: Gson,
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    // 協程調度器
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) : MemoryCacheMultipleReceiverManager {

    /**
     * Holds the tick list for each key; mergeData keeps it sorted ascending by index and without
     * duplicate indexes.
     */
    private val cacheMap = mutableMapOf<CacheKey, List<IndexCommodityCandlestickTick>>()
    /**
     * Holds the expiry instant in epoch milliseconds for each key, written by updateExpiredTime. A
     * key with no entry counts as expired.
     */
    private val historyExpired = mutableMapOf<CacheKey, Long>()

    /**
     * 建立 KClass 與 CacheKey的關聯
     */
    private val kClassToCacheKeysMap = mutableMapOf<KClass<*>, MutableSet<CacheKey>>()

    /**
     * 多執行緒保護互斥鎖
     */
    private val candleStickMutex = Mutex()

    /**
     * As a data class, its equality and hash cover all four fields, so the same commKey and
     * interval under different processing steps or strategies are separate cache entries.
     */
    private data class CacheKey(
        val commKey: String,
        val minuteInterval: Int,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy
    )

    /**
     * 支援的KClass
     */
    override fun getSupportKClassList(): List<KClass<*>> = listOf(
        IndexCommodityCandlestickTick::class
    )

    /**
     * Returns true for an unsupported class, for a key never inserted or already deleted, and when
     * now is strictly later than the stored expiry. Equal milliseconds still count as valid.
     */
    override suspend fun isExpiredMultiple(typeKClass: KClass<*>, keyNamePath: List<String>, value: String, processingSteps: List<ProcessingStep>, strategy: CacheStrategy): Boolean = withContext(dispatcherProvider.compute()) {
        when (typeKClass) {
            IndexCommodityCandlestickTick::class -> {
                /**
                 * Key直接是CandleStickRequestValue的子element
                 * 所以value就是 => CandleStickRequestValue的json
                 */
                val requestValue = value.asRequestValue()
                val cacheKey = CacheKey(
                    requestValue.commKey,
                    requestValue.minuteInterval,
                    processingSteps,
                    strategy
                )
                candleStickMutex.withLock {
                    val isExpired = this@MemoryCacheIndexCandleStickReceiverManagerImpl.historyExpired[cacheKey]?.let {
                        val currentTimeInMillis = timeProvider.utcTime().timeInMillis
                        val expiredTimeInMillis = it
                        currentTimeInMillis > expiredTimeInMillis
                    } ?: true
                    isExpired
                }
            }

            else -> true
        }
    }

    override suspend fun insertMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ): Unit = withContext(dispatcherProvider.compute()) {
        when (typeKClass) {
            IndexCommodityCandlestickTick::class -> {
                /**
                 * 過濾出指數蠟燭棒object
                 */
                val indexCommodityCandlestickTickList = informationList.filterIsInstance<IndexCommodityCandlestickTick>()

                /**
                 * Key直接是CandleStickRequestValue的子element
                 * 所以value就是 => CandleStickRequestValue的json
                 */
                val requestValue = value.asRequestValue()
                val cacheKey = CacheKey(
                    requestValue.commKey,
                    requestValue.minuteInterval,
                    processingSteps,
                    strategy
                )
                candleStickMutex.withLock {
                    // On a first insert this yields an empty list, so the merge only dedups and
                    // sorts the new ticks.
                    val oldData: List<IndexCommodityCandlestickTick> = this@MemoryCacheIndexCandleStickReceiverManagerImpl.cacheMap.getOrPut(cacheKey) { emptyList() }
                    val combineData = mergeData(oldData, indexCommodityCandlestickTickList)
                    // The key is also recorded per class below, which is how onInformation later
                    // finds keys by commKey.
                    this@MemoryCacheIndexCandleStickReceiverManagerImpl.cacheMap[cacheKey] = combineData
                    /**
                     * 同一種KClass有支援多種CacheKey的可能
                     */
                    kClassToCacheKeysMap.getOrPut(typeKClass) {
                        mutableSetOf()
                    }.run {
                        add(cacheKey)
                    }
                    // Expiry is refreshed on every insert, even when the filtered input was empty
                    // and nothing changed.
                    updateExpiredTime(cacheKey)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Removes the key from all three maps, so a later query returns an empty list and the expiry
     * check returns true.
     */
    override suspend fun deleteMultiple(typeKClass: KClass<*>, keyNamePath: List<String>, value: String, processingSteps: List<ProcessingStep>, strategy: CacheStrategy): Unit = withContext(dispatcherProvider.compute()) {
        when (typeKClass) {
            IndexCommodityCandlestickTick::class -> {
                /**
                 * Key直接是CandleStickRequestValue的子element
                 * 所以value就是 => CandleStickRequestValue的json
                 */
                val requestValue = value.asRequestValue()
                val cacheKey = CacheKey(
                    requestValue.commKey,
                    requestValue.minuteInterval,
                    processingSteps,
                    strategy
                )
                candleStickMutex.withLock {
                    this@MemoryCacheIndexCandleStickReceiverManagerImpl.historyExpired.remove(cacheKey)
                    kClassToCacheKeysMap[typeKClass]?.remove(cacheKey)
                    this@MemoryCacheIndexCandleStickReceiverManagerImpl.cacheMap.remove(cacheKey)
                }
            }

            else -> {
            }
        }
    }

    override suspend fun queryMultiple(typeKClass: KClass<*>, keyNamePath: List<String>, value: String, processingSteps: List<ProcessingStep>, strategy: CacheStrategy): List<AdditionalInformation> = withContext(dispatcherProvider.compute()) {
        when (typeKClass) {
            IndexCommodityCandlestickTick::class -> {
                /**
                 * Key直接是CandleStickRequestValue的子element
                 * 所以value就是 => CandleStickRequestValue的json
                 */
                val requestValue = value.asRequestValue()
                val cacheKey = CacheKey(
                    requestValue.commKey,
                    requestValue.minuteInterval,
                    processingSteps,
                    strategy
                )
                // A key that was never inserted gives null, which orEmpty turns into an empty
                // list.
                candleStickMutex.withLock {
                    this@MemoryCacheIndexCandleStickReceiverManagerImpl.cacheMap.get(cacheKey)
                }.orEmpty()
            }

            else -> {
                emptyList()
            }
        }
    }

    /**
     * Only IndexCalculation pushes are handled; each one is folded into the last bar of every
     * matching cached series.
     */
    override suspend fun onInformation(information: AdditionalInformation): Unit = withContext(dispatcherProvider.compute()) {
        when (information) {
            is IndexCalculation -> {
                candleStickMutex.withLock {
                    // Keys are matched on commKey alone, so one push can update several intervals,
                    // processing-step lists and strategies at once.
                    val cacheKeys = kClassToCacheKeysMap[IndexCommodityCandlestickTick::class]?.toList().orEmpty().filter {
                        it.commKey == information.commKey
                    }

                    cacheKeys.forEach { cacheKey ->
                        /**
                         * 防止資料還沒存入就接到推播，直接忽略此筆資料
                         */
                        var oldData = cacheMap[cacheKey] ?: return@forEach

                        // Converts the pushed index into the key's interval unit by division; for
                        // example, index 125 with minuteInterval 5 gives 25.
                        val minimumUnitIndex = information.index / cacheKey.minuteInterval

                        // An empty stored list is replaced by a single tick built from the push.
                        when (val lastTick = oldData.lastOrNull()) {
                            null -> {
                                oldData = listOf(information.toChartTick())
                            }
                            else -> {
                                when {
                                    // The last bar belongs to an earlier unit, so a new bar is
                                    // appended. For example, a last index of 24 against unit 25
                                    // appends a bar.
                                    lastTick.index < minimumUnitIndex -> {
                                        oldData = oldData + information.toChartTick()
                                    }
                                    // Same unit with a newer sequence number: the last bar keeps
                                    // its other fields, widens high and low to include
                                    // strikePrice, and takes that price as close. A push with an
                                    // equal or older seqNo, or a last bar at a later unit, matches
                                    // no branch and leaves the list as it was.
                                    lastTick.index == minimumUnitIndex && lastTick.seqNo < information.seqNo -> {
                                        val new = lastTick.copy(
                                            seqNo = information.seqNo,
                                            highestPrice = Math.max(lastTick.highestPrice, information.strikePrice),
                                            lowestPrice = Math.min(lastTick.lowestPrice, information.strikePrice),
                                            closePrice = information.strikePrice,
                                            totalPrice = information.totalTransactionAmount,
                                            timestamp = information.timestamp
                                        )
                                        // index相同且seqNo較大，則替換最後一個元素
                                        oldData = oldData.toMutableList().apply {
                                            set(size - 1, new)
                                        }
                                    }
                                }
                            }
                        }
                        // The list is written back and the expiry refreshed even when no branch
                        // changed it.
                        cacheMap[cacheKey] = oldData
                        updateExpiredTime(cacheKey)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Empties the lists and expiries but keeps the key sets. onInformation then finds no list for
     * those keys and skips them until insertMultiple fills them again. Unlike the other
     * operations, this runs on the caller's dispatcher.
     */
    override suspend fun clearMultiple(payloads: List<Any>) {
        candleStickMutex.withLock {
            historyExpired.clear()
            cacheMap.clear()
        }
    }

    /**
     * Malformed JSON makes Gson throw, and the exception propagates out of the calling operation.
     */
    private fun String.asRequestValue(): CandleStickRequestValue {
        return gson.fromJson(this, CandleStickRequestValue::class.java)
    }

    /**
     * Places new ticks before old ones and groups them by index, keeping one tick per index. A
     * lone tick is kept as is; for several ticks, maxOrNull picks the greatest under the tick
     * type's own ordering. For example, old indexes 1 and 2 plus new indexes 2 and 3 give 1, 2 and
     * 3, with the greater of the two index-2 ticks.
     */
    private fun mergeData(oldList: List<IndexCommodityCandlestickTick>, newList: List<IndexCommodityCandlestickTick>): List<IndexCommodityCandlestickTick> {
        /**
         * 步驟1：按index分組並合併
         */
        return (newList + oldList).groupBy { it.index }
            .mapNotNull { (_, ticksWithSameIndex) ->
                when {
                    ticksWithSameIndex.size == 1 -> ticksWithSameIndex.first()
                    ticksWithSameIndex.size > 1 -> ticksWithSameIndex.maxOrNull()
                    else -> null
                }
            }.sortedBy { it.index }
    }

    /**
     * 更新安全有效期限
     */
    private fun updateExpiredTime(cacheKey: CacheKey) {
        val strategy = cacheKey.strategy
        // The expiry is derived from the current UTC time and the key's strategy.
        val expiredTime = cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), strategy)
        historyExpired[cacheKey] = expiredTime.timeInMillis
    }
}
