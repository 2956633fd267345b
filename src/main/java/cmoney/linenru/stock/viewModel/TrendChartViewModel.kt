/*
 * Turns candlestick ticks from the repository into a minute-line trend chart for the current
 * commodity key. The listener registered in initChartTicks pushes the commodity map and tick lists
 * into relays. combineLatest pairs the latest of each, and ticks for another key or a key missing
 * from the map are dropped. Each kept batch becomes one chart list, which is published on the main
 * thread and clears the loading flag. initChartTicks must run before any data flows, and once
 * doOnDetachedFromWindow runs the chart stops updating.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cmoney.linenru.stock.model.data.CommodityStockCandlestickTick
import cmoney.linenru.stock.model.data.StockCommodity
import cmoney.linenru.stock.model.stockdetail.ChartTickRepository
import cmoney.linenru.stock.repository.additionalinfo.ChartTickRepositoryListener
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.TopFive
import com.lorvono.android.finance.component.model.MinuteLineEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import java.util.Date

class TrendChartViewModel(
    private val stockID: String,
    private val chartTickRepository: ChartTickRepository
) : ViewModel() {

    /**
     * Holds the key the chart currently shows. It is seeded with the constructor id, so its value
     * is present for the filter and for initChartTicks.
     */
    private val stockIDBehaviorRelay = BehaviorRelay.createDefault(stockID)

    private val topFiveSubject: BehaviorRelay<TopFive> = BehaviorRelay.create<TopFive>()

    val trendChartSubject: BehaviorRelay<MutableList<MinuteLineEntity>> =
        BehaviorRelay.create<MutableList<MinuteLineEntity>>()

    private val candlestickTickSubject =
        BehaviorRelay.create<List<CommodityStockCandlestickTick>>()


    private val stockCommodityMapSubject =
        BehaviorRelay.create<Map<String, StockCommodity>>()

    /**
     * Starts true and turns false on the first chart list that passes the filter.
     */
    val isLoadingSubject = BehaviorRelay.createDefault(true)

    private var disposables: CompositeDisposable = CompositeDisposable()

    init {

        subscribeCommKey(stockID)

        val stream = Observables.combineLatest(
            stockCommodityMapSubject,
            candlestickTickSubject
        )

        val trendChartStream: Observable<List<MinuteLineEntity>> = stream
            .filter { (stockCommodityMap, tickList) ->
                val stockCommodityCommKey = tickList.first().commKey
                // Drops stale batches after a key change: if the key moves from "A" to "B", ticks
                // still cached for "A" are ignored until ticks for "B" arrive. first() is only
                // safe because initChartTicks never forwards an empty list.
                stockCommodityCommKey == stockIDBehaviorRelay.value
                        && stockCommodityMap[stockCommodityCommKey] != null
            }
            .map { (stockCommodityMap, tickList) ->
                val stockCommodityCommKey = tickList[0].commKey
                // Leading point at the settlement price, timed at the earliest tick
                val startEntity = MinuteLineEntity().apply {
                    // Falls back to the open price of the first tick in arrival order, not the
                    // earliest after sorting, when the commodity has no settlement price.
                    price =
                        stockCommodityMap[stockCommodityCommKey]?.settlementPrice?.toFloat()
                            ?: tickList[0].openPrice.toFloat()
                    volume = 0f
                }
                // Sorting by time makes the chart ascend even if ticks arrive out of order:
                // timestamps 2000 and 1000 become 1000 then 2000.
                val commodityInfoList: List<MinuteLineEntity> =
                    tickList.map { tick ->
                        MinuteLineEntity().apply {
                            time = Date(tick.timestamp)
                            price = tick.closePrice.toFloat()
                            volume = tick.intervalTotalVolume.toFloat()
                        }
                    }
                        .sortedBy { it.time }
                startEntity.time = commodityInfoList.firstOrNull()?.date ?: Date()

                // The list always has one more point than the batch: three ticks give four points.
                listOf(startEntity) + commodityInfoList

            }

            .observeOn(AndroidSchedulers.mainThread())

        // This is the only subscription to the stream, and it is made once here.
        trendChartStream.subscribe { data ->
            isLoadingSubject.accept(false)
            trendChartSubject.accept(data.toMutableList())
        }.addTo(disposables)

    }


    /**
     * The repository is asked for the new key first, then the relay is switched so the filter
     * accepts its ticks.
     */
    fun setStockId(commKey: String) {
        subscribeCommKey(commKey)
        stockIDBehaviorRelay.accept(commKey)
    }

    fun initChartTicks() {
       viewModelScope.launch {
           chartTickRepository.subscribe(
               object : ChartTickRepositoryListener {
                   override fun onInformedTicks(additionalInformationList: List<AdditionalInformation>) {
                       val candleStickList =
                           additionalInformationList.filterIsInstance<CommodityStockCandlestickTick>()
                       // Empty batches are skipped, which keeps the filter's first() from throwing
                       // and leaves the last chart in place.
                       if (candleStickList.isNotEmpty()) {
                           candlestickTickSubject.accept(candleStickList)
                       }
                   }

                   override fun onRealtimeTick(additionalInformation: AdditionalInformation) {
                       if (additionalInformation is CommodityStockCandlestickTick) {

                       }
                   }

                   override fun onInformedStockCommodity(stockCommodityMap: Map<String, StockCommodity>) {
                       stockCommodityMapSubject.accept(stockCommodityMap)
                   }

               }
           )
           val commKey = stockIDBehaviorRelay.value ?: return@launch
           chartTickRepository.setCommKey(commKey)
       }
    }

    fun unsubscribeChartTicks() {
        viewModelScope.launch {
            chartTickRepository.unSubscribe()
        }
    }


    fun setTopFiveData(data: TopFive) {
        topFiveSubject.accept(data)
    }


    fun doOnAttachWindow() {}

    /**
     * This disposes the chart subscription made in init, and nothing here subscribes again.
     */
    fun doOnDetachedFromWindow() {
        disposables.clear()
    }

    private fun subscribeCommKey(commKey: String) {
        viewModelScope.launch {
            chartTickRepository.setCommKey(commKey)
        }
    }
    companion object {
        private const val TAG = "TrendChartViewModel"
    }
}
