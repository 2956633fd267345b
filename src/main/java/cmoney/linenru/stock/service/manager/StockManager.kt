/*
 * Keeps an app-wide, in-memory view of every traded target. Batches of calculations, commodities,
 * five-day volumes, basic info and signals are merged into keyed cache maps and pushed as
 * snapshots into BehaviorSubjects. The init block combines the three price-related subjects into
 * PriceVolume rows. subscribeSecondaryData joins those rows with signals, basic info and the
 * target lists into TargetInfo entries in concurrentHashMap, which subjectCurrentTargetInfoMap
 * republishes. Live calculations then patch those entries in place and report the changed ids,
 * while readers query the map under its lock and get placeholders for unknown ids.
 */
package cmoney.linenru.stock.service.manager

import cmoney.linenru.stock.AppManager
import cmoney.linenru.stock.model.MainFilter
import cmoney.linenru.stock.model.data.BaseListEnum
import cmoney.linenru.stock.model.data.ConditionEnum
import cmoney.linenru.stock.model.data.FiveDayAverageVolume
import cmoney.linenru.stock.model.data.LinEnRuBasicInfo
import cmoney.linenru.stock.model.data.StockCalculation
import cmoney.linenru.stock.model.data.StockCommodity
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.utility.Logg
import com.privovio.domain_additionalinformation.data.Signal
import com.lorvono.android.cmoney.client.model.BasicInfo
import com.lorvono.android.cmoney.client.model.PriceVolume
import com.lorvono.android.cmoney.client.model.StockSignal
import com.lorvono.android.cmoney.client.model.StockTarget
import com.lorvono.android.cmoney.client.model.TargetInfo
import com.lorvono.android.extension.toDoubleSafely
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Single instance obtained through getInstance and registered with AppManager; clear drops it.
 */
class StockManager private constructor() : AppManager.SharedProtocol, KoinComponent {

    /**
     * TargetInfo per commKey. Although the map is concurrent, every multi-step read or update here
     * runs inside synchronized(concurrentHashMap), so readers holding the same lock never see half
     * of a batch.
     */
    private val concurrentHashMap = ConcurrentHashMap<String, TargetInfo>()

    /**
     * Receives concurrentHashMap itself, not a copy, after each update, so a subscriber that reads
     * it later also sees later changes.
     */
    val subjectCurrentTargetInfoMap: BehaviorSubject<Map<String, TargetInfo>> =
        BehaviorSubject.create()

    /**
     * Ids whose total volume grew in the last updateByStockCalculation call; it starts as an empty
     * set, so new subscribers get a value at once.
     */
    val priceVolumeUpdateId: BehaviorSubject<Set<String>> =
        BehaviorSubject.createDefault(setOf())

    /**
     * Written only by the 250 ms buffer in init: the union of ids from stockSignalUpdateId over
     * one window, never an empty set.
     */
    val performedSignalUpdatedId: BehaviorSubject<Set<String>> =
        BehaviorSubject.createDefault(mutableSetOf<String>())

    internal val stockSignalUpdateId: BehaviorSubject<Set<String>> =
        BehaviorSubject.createDefault(setOf())

    /**
     * Latest PriceVolume rows built by the combine in init; one of the four inputs of
     * subscribeSecondaryData.
     */
    private val priceVolumeInfoSubject =
        BehaviorSubject.create<ArrayList<PriceVolume>>()

    internal val stockSignalSubject: BehaviorSubject<Map<String, StockSignal>> =
        BehaviorSubject.create()

    internal val basicInfoSubject: BehaviorSubject<HashMap<String, BasicInfo>> =
        BehaviorSubject.create()

    /**
     * Result of the last setStockTargetResult. A failure here still drives subscribeSecondaryData,
     * which then only skips publishing subjectStockTarget.
     */
    internal val stockTargetResultSubject: BehaviorSubject<kotlin.Result<StockTarget>> =
        BehaviorSubject.create()

    val subjectStockTarget: BehaviorSubject<StockTarget> =
        BehaviorSubject.create()

    /**
     * Loading flag, written several times for each emission in subscribeSecondaryData; the last
     * write wins.
     */
    private val subjectIsLoadingSuccess: BehaviorSubject<Boolean> = BehaviorSubject.create()

    internal val subjectStockCalculation =
        BehaviorSubject.create<Map<String, StockCalculation>>()
    /**
     * Accumulates every StockCalculation by commKey across batches; a newer entry replaces the
     * older one and nothing here removes entries.
     */
    internal val stockCalculationCacheMap = linkedMapOf<String, StockCalculation>()

    internal val subjectStockCommodity =
        BehaviorSubject.create<Map<String, StockCommodity>>()
    internal val stockCommodityCacheMap = linkedMapOf<String, StockCommodity>()

    /**
     * True when the current time is before the open time of a sampled commodity;
     * updateByStockCalculation sets it back to false.
     */
    val isBeforeCommodityOpen: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val commodityOPenTime = BehaviorSubject.create<Date>()

    internal val subjectFiveDayVolume =
        BehaviorSubject.create<Map<String, FiveDayAverageVolume>>()
    internal val fiveDayVolumeCacheMap = linkedMapOf<String, FiveDayAverageVolume>()

    internal val subjectLinEnRuBasicInfo = BehaviorSubject.create<Map<String, LinEnRuBasicInfo>>()
    /**
     * Plain HashMap, guarded only by the synchronized block in setLinEnRuBasicInfo.
     */
    internal val linEnRuBasicInfoCacheMap = hashMapOf<String, LinEnRuBasicInfo>()

    /**
     * Signal flags per commKey; setStockSignal rebuilds it from scratch and
     * updateTargetInfoStockSignal patches single entries.
     */
    internal val stockSignalCacheMap = ConcurrentHashMap<String, StockSignal>()

    private val sharedPreferenceManager: SharedPreferenceManager = get()

    /**
     * Computed once, on first use, from the cached key-to-name preference, so later changes to
     * that preference are not picked up. It is empty when nothing is cached.
     */
    val cacheStockKeyNameMap by lazy {
        sharedPreferenceManager.twKeyNameMapCache?.value?.map { it.key to it.value.name }?.toMap()
            ?: mapOf()
    }

    private val computeDispatcher = Dispatchers.Default
    /**
     * SupervisorJob keeps one failed launch from cancelling the other jobs in this scope.
     */
    private val computeScope = CoroutineScope(computeDispatcher + SupervisorJob())
    private val disposables = CompositeDisposable()

    init {
        // Collects id sets for 250 ms and emits their union. Example: {A} at 10 ms and {B, A} at
        // 120 ms give one emission {A, B}. Windows holding only empty sets, such as the initial
        // default, are dropped.
        stockSignalUpdateId
            .buffer(250, TimeUnit.MILLISECONDS)
            .map { it.flatten().toSet() }
            .filter { it.isNotEmpty() }
            .subscribe { performedSignalUpdatedId.onNext(it) }
            .addTo(disposables)

        // Emits only after all three subjects have a value, then rebuilds the whole row list from
        // the latest snapshots on each change. Rows follow the commodity map: a commodity with no
        // calculation gets totalVolume 0, and one with no five-day entry gets AVGOL5 "0.0".
        Observables.combineLatest(
            subjectFiveDayVolume,
            subjectStockCalculation,
            subjectStockCommodity
        )
            .observeOn(Schedulers.computation())
            .map { (fiveDayVolumeMap, stockCalculationMap, stockCommodityMap: Map<String, StockCommodity>) ->
                stockCommodityMap.asSequence().map {
                    val commKey = it.value.commKey
                    val commName = it.value.commName

                    val stockCalculation = stockCalculationMap[commKey]
                    val fiveDayAverageVolume = fiveDayVolumeMap[commKey]

                    // instantTradingMillionPrice is the transaction amount in millions, so
                    // 2,500,000,000 becomes 2500.0.
                    PriceVolume(
                        commKey,
                        commName,
                        stockCalculation?.strikePrice.toString(),
                        stockCalculation?.changeRatio.toString(),
                        totalVolume = stockCalculation?.totalVolume?.toInt() ?: 0,
                        refPrice = it.value.settlementPrice.toString(),
                        limitUpPrice = it.value.limitUp.toString(),
                        limitDownPrice = it.value.limitDown.toString(),
                        AVGOL5 = (fiveDayAverageVolume?.volume ?: 0.0).toString(),
                        instantTradingMillionPrice = (stockCalculation?.totalTransactionAmount
                            ?: 0L) / 1000000.0
                    )
                }.toCollection(ArrayList())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                Logg.d(TAG, "combineLatest PriceVolumeInfo success size = ${list.size}")
                // The rows are mapped on the computation scheduler and delivered here on the main
                // thread.
                priceVolumeInfoSubject.onNext(list)
            }
            .addTo(disposables)
    }

    /**
     * Returns the stored entry, or a placeholder named from cacheStockKeyNameMap or "- -". The
     * placeholder is not stored in the map.
     */
    fun getTargetInfoFromConcurrentHashMap(targetId: String): TargetInfo {
        return synchronized(concurrentHashMap) {
            concurrentHashMap[targetId] ?: TargetInfo(
                priceVolume = PriceVolume(targetId, cacheStockKeyNameMap[targetId] ?: "- -"),
                stockSignal = stockSignalCacheMap[targetId] ?: StockSignal(targetId),
                basicInfo = BasicInfo(targetId)
            )
        }
    }

    /**
     * Emits the TargetInfo list for one monitored list whenever the target lists or the info map
     * change, once both have a value. Any other MonitorTargets value yields an empty list. Ids
     * without an entry get a placeholder named "Load..." that is not stored.
     */
    fun combineLatestTargetAndCurrentTargetInfo(enum: MainFilter.MonitorTargets): Observable<List<TargetInfo>> {
        return Observable.combineLatest(
            subjectStockTarget,
            subjectCurrentTargetInfoMap,
            BiFunction { t1: StockTarget, t2: Map<String, TargetInfo> ->
                t1 to t2
            })
            .map { (t1, t2) ->
                val stocks: Set<String> = when (enum) {
                    MainFilter.MonitorTargets.TSE_AND_OTC -> t1.tseAndOtc
                    MainFilter.MonitorTargets.STOCK_FUTURES -> t1.stockFutures
                    MainFilter.MonitorTargets.DAY_TRADE -> t1.dayTrade
                    MainFilter.MonitorTargets.TAIWAN_50 -> t1.taiwanFifty
                    MainFilter.MonitorTargets.TAIWAN_MIDDLE_100 -> t1.taiwanMiddleHundred
                    else -> emptySet()
                }

                stocks.map {
                    t2[it] ?: TargetInfo(
                        priceVolume = PriceVolume(
                            it,
                            cacheStockKeyNameMap[it] ?: "Load..."
                        ),
                        stockSignal = stockSignalCacheMap[it] ?: StockSignal(it),
                        basicInfo = BasicInfo(it)
                    )
                }
            }
    }

    /**
     * The name falls back to the cached key-name map, then to "- - -".
     */
    fun getTargetName(targetId: String): String {
        return synchronized(concurrentHashMap) {
            concurrentHashMap[targetId]?.name
                ?: cacheStockKeyNameMap[targetId]
                ?: "- - -"
        }
    }

    fun getTargetPrice(targetId: String): Double {
        return synchronized(concurrentHashMap) {
            concurrentHashMap[targetId]?.priceVolume?.lastPrice?.toDoubleSafely(0.0) ?: 0.0
        }
    }

    /**
     * Suspends until the batch is merged and published, unlike the launch-based setters below,
     * which return at once. An empty list publishes nothing.
     */
    suspend fun setStockCalculation(list: List<StockCalculation>) {
        withContext(computeDispatcher) {
            if (list.isEmpty()) {
                return@withContext
            }
            Logg.d(TAG, "setStockCalculation ${list.size}")
            val snapshot = synchronized(stockCalculationCacheMap) {
                list.forEach {
                    stockCalculationCacheMap[it.commKey] = it
                }
                stockCalculationCacheMap.toMap()
            }
            // Pushes the copy taken under the lock, so a later batch doesn't change a map that the
            // combine below is still reading.
            subjectStockCalculation.onNext(snapshot)
        }
    }

    /**
     * The merge and publish run in computeScope, while the open-time check below runs right away
     * on the caller's thread.
     */
    fun setStockCommodity(list: List<StockCommodity>) {
        computeScope.launch {
            if (list.isEmpty()) {
                return@launch
            }

            Logg.d(TAG, "setStockCommodity ${list.size}")

            val snapshot = synchronized(stockCommodityCacheMap) {
                list.forEach {
                    stockCommodityCacheMap[it.commKey] = it
                }
                stockCommodityCacheMap.toMap()
            }
            subjectStockCommodity.onNext(snapshot)
        }

        if (list.isNotEmpty()) {
            // Samples one random commodity's openTime, which Date reads as epoch milliseconds.
            // Example: an open time of 09:00 with a current time of 08:45 gives true.
            val date = Date(list.random().openTime)
            val beforeCommodityOpenTime = Date().before(date)
            commodityOPenTime.onNext(date)
            isBeforeCommodityOpen.onNext(beforeCommodityOpenTime)
        }
    }

    /**
     * Same merge-then-snapshot pattern as setStockCommodity. An empty list leaves the subject
     * untouched.
     */
    fun setFiveDayVolume(list: List<FiveDayAverageVolume>) {
        computeScope.launch {
            if (list.isEmpty()) {
                return@launch
            }

            Logg.d(TAG, "setFiveDayVolume ${list.size}")
            val snapshot = synchronized(fiveDayVolumeCacheMap) {
                list.forEach {
                    fiveDayVolumeCacheMap[it.commKey] = it
                }
                fiveDayVolumeCacheMap.toMap()
            }
            subjectFiveDayVolume.onNext(snapshot)
        }
    }

    /**
     * basicInfoSubject gets only this batch converted to BasicInfo, not the whole cache, so
     * subscribeSecondaryData gives ids outside the batch a default BasicInfo.
     * subjectLinEnRuBasicInfo gets the full cache map object.
     */
    fun setLinEnRuBasicInfo(list: List<LinEnRuBasicInfo>) {
        computeScope.launch {
            if (list.isEmpty()) {
                return@launch
            }

            Logg.d(TAG, "setLinEnRuBasicInfo ${list.size}")
            synchronized(linEnRuBasicInfoCacheMap) {
                val map = linkedMapOf<String, BasicInfo>()

                list.forEach {
                    linEnRuBasicInfoCacheMap[it.commKey] = it
                    map[it.commKey] = BasicInfo(
                        it.commKey,
                        it.turnOverAmount,
                        it.industryClassify,
                        it.equity.toString()
                    )
                }
                // Pushed while the lock is still held, so subscribers without observeOn run inside
                // it and the next batch waits for them.
                basicInfoSubject.onNext(HashMap(map))
            }
            subjectLinEnRuBasicInfo.onNext(linEnRuBasicInfoCacheMap)
        }
    }

    /**
     * If result failed, Result.map keeps the failure. On success, each channel list is reduced to
     * the commKeys whose signal isMeet. The two index lists fall back to the keys stored in
     * preferences when their own Result failed.
     */
    suspend fun setStockTargetResult(
        result: kotlin.Result<Map<String, List<Signal>>>,
        taiwanFiftyResult: kotlin.Result<List<String>>,
        taiwanMiddleHundredResult: kotlin.Result<List<String>>
    ) {
        withContext(computeDispatcher) {
            val stockTargetResult = result.map {
                val tseAndOtc =
                    it[BaseListEnum.TSE_AND_OTC.channelId]?.filter { stock -> stock.isMeet }
                        ?.map { stock -> stock.commKey }?.toMutableSet()
                        ?: mutableSetOf()

                val dayTrade =
                    it[BaseListEnum.DAY_TRADE.channelId]?.filter { stock -> stock.isMeet }
                        ?.map { stock -> stock.commKey }?.toMutableSet()
                        ?: mutableSetOf()

                val stockFuture =
                    it[BaseListEnum.STOCK_FUTURE.channelId]?.filter { stock -> stock.isMeet }
                        ?.map { stock -> stock.commKey }?.toMutableSet()
                        ?: mutableSetOf()

                val twFifty = taiwanFiftyResult.getOrNull()?.toMutableSet()
                    ?: sharedPreferenceManager.getTaiwanFiftyCommKeys().toMutableSet()

                val twMiddleHundred: MutableSet<String> =
                    taiwanMiddleHundredResult.getOrNull()?.toMutableSet()
                        ?: sharedPreferenceManager.getTaiwanMiddleHundredCommKeys().toMutableSet()

                // The constructor is positional, in the order tseAndOtc, stockFuture, dayTrade,
                // twFifty, twMiddleHundred, which differs from the declaration order above. Keep
                // it.
                StockTarget(
                    tseAndOtc,
                    stockFuture,
                    dayTrade,
                    twFifty,
                    twMiddleHundred
                )
            }
            stockTargetResultSubject.onNext(stockTargetResult)
        }
    }

    /**
     * Joins the four inputs once each has a value, and every later change on any of them reruns
     * the join. Each call adds another subscription, so calling it twice runs the join twice per
     * change.
     */
    fun subscribeSecondaryData() {
        Observables.combineLatest(
            priceVolumeInfoSubject,
            stockSignalSubject,
            basicInfoSubject,
            stockTargetResultSubject,
        ) { priceVolume, stockCondition, basicInfo, targetsResult ->

            setTargetInfo(
                priceVolumeList = priceVolume,
                stockSignalMap = stockCondition,
                basicInfoMap = basicInfo
            )

            // The flag set here is overwritten two lines down, so after this step it reflects only
            // whether the price list is non-empty.
            targetsResult.onSuccess {
                subjectStockTarget.onNext(it)
                subjectIsLoadingSuccess.onNext(true)
            }.onFailure {
                subjectIsLoadingSuccess.onNext(false)
            }
            subjectIsLoadingSuccess.onNext(priceVolume.isNotEmpty())
        }
            .switchMap {
                // switchMap drops the previous loadData stream when a new join result arrives. The
                // Boolean results of loadData become the loading flag.
                CustomGroupManager.getInstance().loadData()
            }
            .map {
                subjectIsLoadingSuccess.onNext(it)
            }
            .subscribe {
                Logg.d(TAG, "loadData")
            }
            .addTo(disposables)
    }

    /**
     * Patches existing entries in place and inserts new ones for unseen ids. An id counts as
     * updated only when its total volume grew: 1200 to 1500 counts, 1500 to 1500 does not. Newly
     * inserted ids are not counted.
     */
    suspend fun updateByStockCalculation(instantPriceVolume: List<StockCalculation>) {
        withContext(computeDispatcher) {
            val updateIds = mutableSetOf<String>()

            synchronized(concurrentHashMap) {
                instantPriceVolume.forEach {
                    val commKey = it.commKey
                    if (concurrentHashMap.containsKey(commKey)) {
                        val targetInfo = concurrentHashMap[commKey]!!

                        with(targetInfo.priceVolume) {
                            // Compared before the overwrite below, which replaces totalVolume.
                            val isUpdate = this.totalVolume < it.totalVolume
                            if (isUpdate) {
                                updateIds.add(targetInfo.id)
                            }

                            this.lastPrice = it.strikePrice.toString()
                            this.fluctuation = it.changeRatio.toString()
                            this.totalVolume = it.totalVolume.toInt()
                            this.instantTradingMillionPrice = it.totalTransactionAmount / 1000000.0
                        }
                    } else {
                        // The name falls back from the cached key-name map to the commodity cache,
                        // then to "-.-".
                        concurrentHashMap[commKey] = TargetInfo(
                            priceVolume = PriceVolume(
                                commKey,
                                stockName = cacheStockKeyNameMap[commKey] ?: stockCommodityCacheMap[commKey]?.commName
                                ?: "-.-",
                                it.strikePrice.toString(),
                                it.changeRatio.toString(),
                                totalVolume = it.totalVolume.toInt(),
                                instantTradingMillionPrice = it.totalTransactionAmount / 1000000.0
                            ),
                            stockSignal = stockSignalCacheMap[commKey] ?: StockSignal(commKey),
                            basicInfo = BasicInfo(commKey)
                        )
                    }
                }

                subjectCurrentTargetInfoMap.onNext(concurrentHashMap)
            }
            Logg.d(TAG, "更新的id")
            priceVolumeUpdateId.onNext(updateIds)
            // Any call, even with an empty list, clears the before-open flag.
            isBeforeCommodityOpen.onNext(false)
        }
    }

    /**
     * Copies the signal's channelId and isMeet onto the matching flag of stockSignal.
     */
    internal fun updateByChannelId(stockSignal: StockSignal, signal: Signal) {
        updateByChannelId(stockSignal, signal.channelId, signal.isMeet)
    }

    /**
     * Each known channel id sets exactly one boolean. Unknown ids match no branch and change
     * nothing.
     */
    private fun updateByChannelId(stockSignal: StockSignal, channelId: String, isMeet: Boolean) {
        when (channelId) {
            //多方相關
            ConditionEnum.EQUITY_OVER_TWENTY.channelId -> stockSignal.equitiesOver20E =
                isMeet
            ConditionEnum.HIGHER_THAN_TREND.channelId -> stockSignal.higherThanTrend =
                isMeet
            ConditionEnum.GAP_OVER_PRICE.channelId -> stockSignal.gapAndOverPrice =
                isMeet
            ConditionEnum.STRONG_LISTING.channelId -> stockSignal.strongList =
                isMeet
            ConditionEnum.TREND_UPWARD.channelId -> stockSignal.trendUpward =
                isMeet
            ConditionEnum.OVER_TWENTY_MA.channelId -> stockSignal.overDay20MA =
                isMeet
            ConditionEnum.BREAK_THROUGH.channelId -> stockSignal.breakthrough =
                isMeet
            ConditionEnum.GOLDEN_CROSS.channelId -> stockSignal.goldCross =
                isMeet

            //空方相關
            ConditionEnum.LOWER_THAN_TREND.channelId -> stockSignal.lowerThanTrend =
                isMeet
            ConditionEnum.GAP_DOWN_PRICE.channelId -> stockSignal.gapAndDownPrice =
                isMeet
            ConditionEnum.WEAK_LISTING.channelId -> stockSignal.weakList =
                isMeet
            ConditionEnum.TREND_DOWNWARD.channelId -> stockSignal.trendDownward =
                isMeet
            ConditionEnum.FALL_TWENTY_MA.channelId -> stockSignal.fallBelowDay20MA =
                isMeet
            ConditionEnum.FALL_BACK.channelId -> stockSignal.fallback =
                isMeet
            ConditionEnum.DEAD_CROSS.channelId -> stockSignal.deadCross =
                isMeet
        }
    }

    /**
     * 提供特定種類清單
     */
    fun fetchStockManager(commKeys: List<String>): List<TargetInfo> {
        // Keeps the input order, duplicates included. Unknown keys get a "~ ~" placeholder that is
        // not stored.
        return synchronized(concurrentHashMap) {
            commKeys.map {
                concurrentHashMap[it] ?: TargetInfo(
                    priceVolume = PriceVolume(it, "~ ~"),
                    stockSignal = stockSignalCacheMap[it] ?: StockSignal(it),
                    basicInfo = BasicInfo(it)
                )
            }
        }
    }

    /**
     * Runs in computeScope, so it returns before the map changes. Signals come from the passed
     * map, then the cache, then a fresh StockSignal. An existing entry is copied with its three
     * parts replaced, so a PriceVolume patched by updateByStockCalculation is swapped for the row
     * from the join. Ids missing from priceVolumeList keep their entries.
     */
    private fun setTargetInfo(
        priceVolumeList: ArrayList<PriceVolume>,
        stockSignalMap: Map<String, StockSignal>,
        basicInfoMap: HashMap<String, BasicInfo>

    ) {
        computeScope.launch {
            synchronized(concurrentHashMap) {
                val list = priceVolumeList.associate { priceVolume ->
                    val stockID = priceVolume.stockID
                    val value = concurrentHashMap[stockID]

                    val stockSignal = stockSignalMap[stockID]
                        ?: stockSignalCacheMap[stockID]
                        ?: StockSignal(stockID)

                    val basicInfo = basicInfoMap[stockID] ?: BasicInfo(stockID)

                    val targetInfo = value?.copy(
                        priceVolume = priceVolume,
                        stockSignal = stockSignal,
                        basicInfo = basicInfo
                    ) ?: TargetInfo(
                        priceVolume,
                        stockSignal,
                        basicInfo
                    )
                    stockID to targetInfo
                }

                concurrentHashMap.putAll(list)

                subjectCurrentTargetInfoMap.onNext(concurrentHashMap)
            }
        }
    }

    /**
     * Replaces the whole signal cache. The map is cleared, then each signal sets one flag on its
     * commKey's StockSignal, which is created when the key is first seen. Every commKey seen goes
     * into the update ids, which the buffer in init merges. An empty map keeps the old cache.
     */
    suspend fun setStockSignal(signalMap: Map<String, List<Signal>>) {
        withContext(computeDispatcher) {
            if (signalMap.isEmpty()) {
                return@withContext
            }
            Logg.d(TAG, "setStockSignal ${signalMap.size}")
            val updateIds = mutableSetOf<String>()

            stockSignalCacheMap.clear()

            synchronized(stockSignalCacheMap) {
                signalMap.forEach {
                    it.value.forEach { signal ->
                        updateIds.add(signal.commKey)
                        val currentValue = stockSignalCacheMap[signal.commKey]
                        if (currentValue != null) {
                            updateByChannelId(
                                currentValue,
                                signal
                            )
                        } else {
                            stockSignalCacheMap[signal.commKey] = StockSignal(signal.commKey).apply {
                                updateByChannelId(this, signal)
                            }
                        }
                    }
                }
            }
            stockSignalUpdateId.onNext(updateIds)
            // The cache map itself is pushed, not a copy.
            stockSignalSubject.onNext(stockSignalCacheMap)
        }
    }

    /**
     * Single-signal version: sets one flag on an existing or new StockSignal and leaves that
     * entry's other flags and all other entries as they are.
     */
    suspend fun updateTargetInfoStockSignal(signal: Signal) {
        withContext(computeDispatcher) {
            synchronized(stockSignalCacheMap) {
                if (stockSignalCacheMap.containsKey(signal.commKey)) {
                    Logg.d(TAG, "updateTargetInfoStockSignal $signal")
                    stockSignalCacheMap[signal.commKey]?.let {
                        updateByChannelId(it, signal)
                    }
                } else {
                    Logg.d(TAG, "updateTargetInfoStockSignal new signal $signal")
                    stockSignalCacheMap[signal.commKey] = StockSignal(signal.commKey).apply {
                        updateByChannelId(this, signal)
                    }
                }
            }
            stockSignalUpdateId.onNext(setOf(signal.commKey))
            stockSignalSubject.onNext(stockSignalCacheMap)
        }
    }

    /**
     * Clears the subscriptions and forgets the singleton; the next getInstance builds a fresh
     * manager with empty caches.
     */
    override fun clear() {
        disposables.clear()
        privateInstance = null
    }

    companion object {

        private const val TAG = "StockManager"

        private var privateInstance: StockManager? = null

        /**
         * Creates the instance on the first call and adds it to
         * AppManager.instance.sharedInstances; later calls return that same instance until clear
         * runs.
         */
        fun getInstance(): StockManager {
            if (privateInstance == null){
                privateInstance = StockManager()
                AppManager.instance.sharedInstances.add(privateInstance!!)
            }
            return privateInstance!!
        }
    }
}
