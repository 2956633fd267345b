/*
 * Builds candlestick (K-line) data for one commodity key and one chart period. It loads up to 150
 * historical bars from KChartRepository into dtnoKLineSubject and combines them with the latest
 * real-time tick before publishing the result to kChartSubject. setChartCommKey starts every load:
 * it resets the relays, switches the tick feed between the index repository (key "TWA00") and the
 * stock repository, and rebuilds the combine chain. A separate subscription made at construction
 * turns selectedKlinePoint into a text line in targetData.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cmoney.linenru.stock.R
import cmoney.linenru.stock.extension.update
import cmoney.linenru.stock.model.data.CommodityStockCandlestickTick
import cmoney.linenru.stock.model.data.IndexCalculation
import cmoney.linenru.stock.model.data.IndexCommodity
import cmoney.linenru.stock.model.data.IndexCommodityCandlestickTick
import cmoney.linenru.stock.model.data.StockCalculation
import cmoney.linenru.stock.model.data.StockCommodity
import cmoney.linenru.stock.model.marketindex.IndexTickRepository
import cmoney.linenru.stock.model.stockdetail.ChartTickRepository
import cmoney.linenru.stock.repository.KChartRepository
import cmoney.linenru.stock.repository.additionalinfo.ChartTickRepositoryListener
import cmoney.linenru.stock.repository.additionalinfo.IndexTickRepositorySubscriber
import cmoney.linenru.stock.utility.Logg
import cmoney.linenru.stock.utility.getResString
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.extension.formatString
import com.lorvono.android.extension.zhEmpty
import com.lorvono.android.extension.toDefaultDate
import com.lorvono.android.finance.component.model.KLineLineEntity
import com.lorvono.android.finance.component.third_party.DataHelper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * chartType is fixed for the life of the instance, and stockID only seeds currentStockID; no data
 * is fetched or subscribed until setChartCommKey is called.
 */
class KChartViewModel(
        val chartType: ChartType,
        stockID: String,
        private val kChartDataRepository: KChartRepository,
        private val chartTickRepository: ChartTickRepository,
        private val indexTickRepository: IndexTickRepository
) : ViewModel() {



    /**
     * Each emission is a fresh ArrayList copy of the combined list. resetData pushes an empty list
     * here on every key change.
     */
    val kChartSubject = BehaviorRelay.create<ArrayList<KLineLineEntity>>()
    /**
     * Holds the historical bars for the current key. resetData seeds it with an empty list, which
     * makes the combine step return an empty result that the filter then drops.
     */
    private val dtnoKLineSubject = BehaviorRelay.create<List<KLineLineEntity>?>()

    /**
     * These two relays are not cleared on a key change, so a tick from the previous key can
     * remain. The stockId check in the combine step stops such a tick from being merged.
     */
    internal val realTimeKTickSubject = BehaviorRelay.create<KLineLineEntity>()
    internal val realTimeIndexKTickSubject = BehaviorRelay.create<KLineLineEntity>()

    /**
     * Receives an empty string when the selected point has no date, only the date when Open is
     * zero, and the full price line otherwise.
     */
    val targetData = BehaviorSubject.create<String>() //顯示選擇中的點

    /**
     * Starts with, and is reset to, an entity whose only assigned field is the current time.
     */
    val selectedKlinePoint = BehaviorRelay.createDefault(
        KLineLineEntity().apply {
            DateTime = Calendar.getInstance().time
        })

    /**
     * Forced back to false on every key change.
     */
    val shouldSelectedLineShow = BehaviorRelay.createDefault(false)

    private val isMarketIndexInfo = BehaviorRelay.create<Boolean>()
    /**
     * disposables holds only the selection-formatting subscription. realTimeTickDisposable holds
     * the per-key combine chain, so that chain can be replaced without touching the selection
     * subscription.
     */
    private var disposables = CompositeDisposable()
    private val realTimeTickDisposable = CompositeDisposable()
    /**
     * Compared against incoming fetch results and stock ticks so that work started for an earlier
     * key is ignored.
     */
    internal var currentStockID: String = stockID
        private set


    init {


        selectedKlinePoint.subscribe { selectedKlineData ->

            if (selectedKlineData.datetime == null) {
                targetData.onNext("")
                return@subscribe
            }

            // The labels come from string resources, so their wording depends on the app locale.
            val stringOpen = getResString(R.string.open)
            val stringHigh = getResString(R.string.high)
            val stringClose = getResString(R.string.last)
            val stringLow = getResString(R.string.low)

            val datatime = selectedKlineData.datetime.formatString("yyyy/MM/dd")
            val spaceString = String().zhEmpty

            // A zero Open is treated as a point with no price data, so only the date is shown.
            if (selectedKlineData.Open == 0F) {
                targetData.onNext("$datatime")
                return@subscribe
            }


            // With Open 10.5, high 11, low 10 and close 10.8, the output is the date followed by
            // the open, high, low and last labels, each with its value and separated by
            // spaceString.
            targetData.onNext(
                ("$datatime$spaceString$stringOpen${selectedKlineData.Open}$spaceString$stringHigh${selectedKlineData.highPrice}"
                        + "$spaceString$stringLow${selectedKlineData.lowPrice}$spaceString$stringClose${selectedKlineData.closePrice}")
            )

        }.addTo(disposables)
    }

    /**
     * The order matters. The reset runs before currentStockID changes, and currentStockID is set
     * before getKChartData so the fetch's stale-key guard accepts the new key's result.
     */
    fun setChartCommKey(commKey: String) {
        Logg.d(TAG, "commKey $commKey")
        // "TWA00" is the only key routed to the index feed; the same literal is checked in
        // getKChartData and getDtnoKChartData.
        val isMarketIndex = commKey == "TWA00"
        isMarketIndexInfo.accept(isMarketIndex)
        resetData()
        currentStockID = commKey
        getKChartData(commKey)
        shouldSelectedLineShow.accept(false)
    }

    private fun getKChartData(commKey: String) {
        getDtnoKChartData(commKey)

        val latestKChartRelay: BehaviorRelay<KLineLineEntity> = if (commKey == "TWA00") {
            subscribeIndex(commKey)
            realTimeIndexKTickSubject
        } else {
            subscribeStock(commKey)
            realTimeKTickSubject
        }

        // Drops the previous key's chain first; otherwise it would keep emitting from the old tick
        // relay alongside the new one.
        realTimeTickDisposable.clear()
        // combineLatest emits only after both relays hold a value. Nothing is published until the
        // chosen tick relay has received at least one tick, even if the historical bars are
        // already loaded.
        Observable.combineLatest(
            latestKChartRelay,
            dtnoKLineSubject,
            BiFunction<KLineLineEntity, List<KLineLineEntity>?, List<KLineLineEntity>?> { latestKTick, list ->
                Logg.d(TAG, "combineLatest ${latestKTick.stockId}")
                if (list == null || list.isEmpty()) {
                    emptyList()
                } else {
                    var kLineList: List<KLineLineEntity> = list
                    // Every historical bar carries stockId = commKey, so a tick left over from
                    // another key fails this check and the list passes through unmerged.
                    if (latestKTick.stockId == list.first().stockId) {
                        // only the daily chart merges the real-time tick
                        when (chartType) {
                            // Only DAY folds the tick in through update; WEEK and MONTH publish
                            // the historical list unchanged.
                            ChartType.DAY -> {
                                kLineList = kLineList.update(latestKTick)
                            }
                            ChartType.WEEK -> {
                            }
                            ChartType.MONTH -> {
                            }
                        }
                    }
                    // DataHelper.calculate is run on the list about to be published; its return
                    // value is not used.
                    DataHelper.calculate(kLineList)
                    kLineList
                }
            }
        )
            .filter { it.isNullOrEmpty().not() }
            .subscribe { result ->
                if (result == null) return@subscribe
                kChartSubject.accept(ArrayList(result))
            }.addTo(realTimeTickDisposable)
    }

    /**
     * Unsubscribes the index feed before registering the stock listener, and sets the key only
     * after the listener is in place.
     */
    private fun subscribeStock(stockId: String) {
        viewModelScope.launch {
            indexTickRepository.unSubscribe()
            chartTickRepository.subscribe(object : ChartTickRepositoryListener {
                override fun onInformedTicks(data: List<AdditionalInformation>) {
                    Logg.d(TAG, "onInformedTicks ${data.size}")
                }

                override fun onRealtimeTick(data: AdditionalInformation) {
                    Logg.d(TAG, "onRealtimeTick $data")
                    (data as? CommodityStockCandlestickTick)?.let { tick ->
                        if (tick.commKey == currentStockID) {
                            realTimeKTickSubject.accept(KLineLineEntity().apply {
                                this.stockId = tick.commKey
                                this.DateTime = Date(tick.timestamp)
                                this.Open = tick.openPrice.toFloat()
                                this.High = tick.highestPrice.toFloat()
                                this.Low = tick.lowestPrice.toFloat()
                                this.Close = tick.closePrice.toFloat()
                                this.Volume = tick.totalVolume.toFloat()
                            })
                        }
                    }
                    (data as? StockCalculation)?.let { calc ->
                        if (calc.commKey == currentStockID) {
                            realTimeKTickSubject.accept(KLineLineEntity().apply {
                                this.stockId = calc.commKey
                                this.DateTime = Date(calc.timestamp)
                                this.Open = calc.open.toFloat()
                                this.High = calc.high.toFloat()
                                this.Low = calc.low.toFloat()
                                this.Close = calc.strikePrice.toFloat()
                                this.Volume = calc.totalVolume.toFloat()
                            })
                        }
                    }
                }

                override fun onInformedStockCommodity(datas: Map<String, StockCommodity>) {

                }
            })
            chartTickRepository.setCommKey(stockId)
        }
    }

    /**
     * Unlike the stock path, ticks here are matched against the captured indexId, and the volume
     * is taken from intervalTotalPrice.
     */
    private fun subscribeIndex(indexId: String) {
        viewModelScope.launch {
            chartTickRepository.unSubscribe()
            indexTickRepository.subscribe(object : IndexTickRepositorySubscriber {
                override fun onInformedTicks(data: List<IndexCommodityCandlestickTick>) {
                    Logg.d(TAG, "onInformedTicks ${data.size}")
                }

                override fun onRealtimeCalculation(data: IndexCalculation) {
                    Logg.d(TAG, "onRealtimeCalculation $data")

                    val indexTick = data.toChartTick()
                    if (indexTick.commKey == indexId) {

                        realTimeIndexKTickSubject.accept(KLineLineEntity().apply {
                            this.stockId = indexTick.commKey
                            this.DateTime = Date(indexTick.timestamp)
                            this.Open = indexTick.openPrice.toFloat()
                            this.High = indexTick.highestPrice.toFloat()
                            this.Low = indexTick.lowestPrice.toFloat()
                            this.Close = indexTick.closePrice.toFloat()
                            this.Volume = indexTick.intervalTotalPrice.toFloat()
                        })
                    }
                }

                override fun onInformedCommodity(data: IndexCommodity) {
                    Logg.d(TAG, "onInformedCommodity $data")
                }
            })
            indexTickRepository.setIndexCommKey(indexId)
        }
    }

    private fun getDtnoKChartData(commKey: String) {
        viewModelScope.launch {
            val result = when (chartType) {
                // Each period asks for 150 bars. Only success is handled, so on failure the relay
                // keeps the empty list from resetData and no chart is published.
                ChartType.DAY -> kChartDataRepository.getDayKDtno(commKey, 150L)
                ChartType.WEEK -> kChartDataRepository.getWeekKDtno(commKey, 150L)
                ChartType.MONTH -> kChartDataRepository.getMonthKDtno(commKey, 150L)
            }
            result.onSuccess { data ->
                if (commKey != currentStockID) return@onSuccess
                // The two mappings differ only in the volume source: the index uses totalVolume
                // and stocks use volume. Missing prices or volumes become 0F.
                val kLineList = when (commKey) {
                    "TWA00" -> {
                        data.map { linEnruKLineData ->
                            KLineLineEntity().apply {
                                this.stockId = commKey
                                this.DateTime = linEnruKLineData.date?.toDefaultDate()
                                this.Open = linEnruKLineData.openingPrice?.toFloat() ?: 0F
                                this.High = linEnruKLineData.ceilingPrice?.toFloat() ?: 0F
                                this.Low = linEnruKLineData.lowestPrice?.toFloat() ?: 0F
                                this.Close = linEnruKLineData.closePrice?.toFloat() ?: 0F
                                this.Volume = linEnruKLineData.totalVolume?.toFloat() ?: 0F
                            }
                        }
                    }
                    else -> {
                        data.map { linEnruKLineData ->
                            KLineLineEntity().apply {
                                this.stockId = commKey
                                this.DateTime = linEnruKLineData.date?.toDefaultDate()
                                this.Open = linEnruKLineData.openingPrice?.toFloat() ?: 0F
                                this.High = linEnruKLineData.ceilingPrice?.toFloat() ?: 0F
                                this.Low = linEnruKLineData.lowestPrice?.toFloat() ?: 0F
                                this.Close = linEnruKLineData.closePrice?.toFloat() ?: 0F
                                this.Volume = linEnruKLineData.volume?.toFloat() ?: 0F
                            }
                        }
                    }
                }

                // The list is emitted first and calculate runs afterwards. The combine step runs
                // calculate again on whatever list it publishes.
                dtnoKLineSubject.accept(kLineList)
                DataHelper.calculate(kLineList)
            }
        }
    }

    /**
     * Feeds the stock relay directly, without the currentStockID check. The tick is merged only if
     * its stockId matches the first historical bar.
     */
    fun setRealTimeKChartData(kLineEntity: KLineLineEntity) {
        realTimeKTickSubject.accept(kLineEntity)
    }


    /**
     * Clears the chart, the historical bars and the selection so nothing from the previous key is
     * shown while the new data loads.
     */
    private fun resetData() {
        kChartSubject.accept(arrayListOf())
        dtnoKLineSubject.accept(emptyList())
        selectedKlinePoint.accept(KLineLineEntity().apply { DateTime = Calendar.getInstance().time })
    }

    /**
     * Disposes both the per-key chain and the selection subscription.
     */
    override fun onCleared() {
        realTimeTickDisposable.clear()
        disposables.clear()
        super.onCleared()
    }

    /**
     * Selects which repository method fetches the bars and whether real-time ticks are merged.
     */
    enum class ChartType {
        DAY,
        WEEK,
        MONTH
    }

    companion object {
        private const val TAG = "KChartViewModel"
    }
}
