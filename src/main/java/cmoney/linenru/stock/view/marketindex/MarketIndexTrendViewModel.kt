/*
 * Turns real-time index updates from IndexTickRepository into two UI streams: a MarketIndexInfo
 * summary and a minute-line list for the trend chart. Each of the three callbacks pushes its
 * payload into its own relay. combineLatest emits only after both of its relays have a value, then
 * pairs their latest values and hands the results over on the main thread. The Rx chains are built
 * in init, and repository registration runs in viewModelScope. The chains are disposed in
 * onCleared.
 */
package cmoney.linenru.stock.view.marketindex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cmoney.linenru.stock.model.data.IndexCalculation
import cmoney.linenru.stock.model.data.IndexCommodity
import cmoney.linenru.stock.model.data.IndexCommodityCandlestickTick
import cmoney.linenru.stock.model.marketindex.IndexTickRepository
import cmoney.linenru.stock.repository.additionalinfo.IndexTickRepositorySubscriber
import cmoney.linenru.stock.utility.Logg
import cmoney.linenru.stock.view.stockDetail.TrendChartImpl
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.MarketIndexInfo
import com.lorvono.android.finance.component.model.MinuteLineEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import java.util.Date
import kotlinx.coroutines.launch

class MarketIndexTrendViewModel(private val indexTickRepository: IndexTickRepository):
    ViewModel(),
    IndexTickRepositorySubscriber {

    val marketIndexInfo: BehaviorRelay<MarketIndexInfo> = BehaviorRelay.create()
    val trendChartData: BehaviorRelay<ArrayList<MinuteLineEntity>> = BehaviorRelay.create()

    private val disposables = CompositeDisposable()

    // 接收即時資料
    private val commodityRelay: BehaviorRelay<IndexCommodity> = BehaviorRelay.create()
    override fun onInformedCommodity(data: IndexCommodity) {
        Logg.d(TAG, "onInformedCommodity $data")
        commodityRelay.accept(data)
    }

    private val indexCommodityCandlestickTickRelay: BehaviorRelay<List<IndexCommodityCandlestickTick>> = BehaviorRelay.create()
    override fun onInformedTicks(list: List<IndexCommodityCandlestickTick>) {
        Logg.d(TAG, "onInformedTicks size=${list.size}")
        indexCommodityCandlestickTickRelay.accept(list)
    }

    private val calculationRelay: BehaviorRelay<IndexCalculation> = BehaviorRelay.create()
    override fun onRealtimeCalculation(data: IndexCalculation) {
        Logg.d(TAG, "onRealtimeCalculation $data")
        calculationRelay.accept(data)
    }

    private val indexCommKey = "TWA00"

    init {
        Observables.combineLatest(commodityRelay, calculationRelay)
            .filter {
                it.first.commKey == it.second.commKey && it.first.commKey == indexCommKey
            }
            .map {
                it.second.toMarketIndexInfo(it.first)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                marketIndexInfo.accept(it)
            }
            .addTo(disposables)
        bindData()

        // Nothing is emitted until both a commodity and a tick list have arrived. After that, a
        // new value on either relay rebuilds the whole chart list.
        val source = Observables.combineLatest(
            commodityRelay,
            indexCommodityCandlestickTickRelay
        ) { commodity, candleTick ->
            TrendChartImpl.toChartData(commodity?.settlementPrice ?: 0.0, candleTick) {
                // Each tick becomes one chart point: its timestamp as time, close price as price
                // and intervalTotalPrice as volume, narrowed to Float.
                MinuteLineEntity().apply {
                    time = Date(it.timestamp)
                    price = it.closePrice.toFloat()
                    volume = it.intervalTotalPrice.toFloat()
                }
            }
        }
        source
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                trendChartData.accept(it)
            }
            .addTo(disposables)
    }

    private fun bindData() {
        viewModelScope.launch {
            // The key is set only after this subscriber is registered.
            indexTickRepository.subscribe(this@MarketIndexTrendViewModel)

            indexTickRepository.setIndexCommKey(indexCommKey)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes both chains built in init, so relay values no longer reach marketIndexInfo or
        // trendChartData.
        disposables.clear()
    }

    companion object {
        private const val TAG = "MarketIndexTrendViewModel"
    }
}
