/*
 * Holds the live data for a stock detail screen, and lets the user step through a list of stock
 * IDs. Repository listener callbacks push raw calculation, commodity and order-book data into
 * BehaviorSubjects, after filtering by commodity key. The init block combines those subjects into
 * a CurrentStockInfo, a KLineLineEntity and a TopFive, and publishes them on the main thread.
 * Moving to the previous or next ID rewrites stockID and emits it through stockIDBehaviorRelay,
 * and arrow visibility is recomputed from the ID's position in the list. Nothing flows until
 * initAdditionalInformation or subscribeIndex has fed each source subject of a combination at
 * least once.
 */
package cmoney.linenru.stock.viewModel

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cmoney.linenru.stock.model.data.IndexCalculation
import cmoney.linenru.stock.model.data.IndexCommodity
import cmoney.linenru.stock.model.data.IndexCommodityCandlestickTick
import cmoney.linenru.stock.model.data.StockCalculation
import cmoney.linenru.stock.model.data.StockCommodity
import cmoney.linenru.stock.model.data.TopFiveStockEntrust
import cmoney.linenru.stock.model.marketindex.IndexTickRepository
import cmoney.linenru.stock.model.stockdetail.TopFiveRepository
import cmoney.linenru.stock.repository.additionalinfo.IndexTickRepositorySubscriber
import cmoney.linenru.stock.repository.additionalinfo.TopFiveAdditionalInfoListener
import cmoney.linenru.stock.service.manager.CustomGroupManager
import cmoney.linenru.stock.service.manager.MonitorTargetsManager
import cmoney.linenru.stock.service.manager.StockManager
import cmoney.linenru.stock.utility.Logg
import cmoney.linenru.stock.view.stockDetail.IProvideID
import cmoney.linenru.stock.view.stockDetail.additional.data.CurrentStockInfo

import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.TopFive
import com.lorvono.android.cmoney.client.service.MarketIndexIPollingService
import com.lorvono.android.finance.component.model.KLineLineEntity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

import java.util.Date

import kotlinx.coroutines.launch

/**
 * stockID is mutable: navigation and initAdditionalInformation overwrite it. The targetsId list
 * passed in can be modified in place, because the current ID is appended to it when it is missing.
 */
class StockDetailViewModel(
        internal var stockID: String,
        private var targetsId: ArrayList<String>?,
        internal val topFiveRepository: TopFiveRepository,
        private val indexTickRepository: IndexTickRepository
)
    : ViewModel(), LifecycleObserver, IProvideID {

    companion object {
        private const val TAG = "StockDetailViewModel"
    }

    /**
     * Position of stockID inside targetsId, used only by the previous/next methods; it stays 0
     * when targetsId is null.
     */
    private var currentTargetsIndex: Int = 0

    // Visibility values (View.VISIBLE / View.GONE) of the up and down arrow buttons
    data class Arrows(var upArrowVisible: Int,
                      var downArrowVisible: Int)

    /**
     * Written only by setArrowsVisibility, which runs after every new CurrentStockInfo, so arrows
     * update once price data arrives rather than at navigation time.
     */
    private val _arrowButtonsController: MutableLiveData<Arrows> = MutableLiveData()
    val arrowButtonsController: LiveData<Arrows> get() = _arrowButtonsController

    /**
     * Output of the three-way combination in init; it emits only after stockEntrustSubject,
     * stockCalculationSubject and stockCommoditySubject have each received a value.
     */
    val topFiveSubject: BehaviorSubject<TopFive> = BehaviorSubject.create()
    // 最新盤中五檔
    val stockEntrustSubject: BehaviorSubject<TopFiveStockEntrust> = BehaviorSubject.create()
    /**
     * The four subjects below are inputs, fed from the repository listeners in
     * initAdditionalInformation and subscribeIndex. Being BehaviorSubjects, each keeps its last
     * value, so combineLatest can pair a new calculation with an older commodity.
     */
    val stockCalculationSubject: BehaviorSubject<StockCalculation> = BehaviorSubject.create()
    val stockCommoditySubject: BehaviorSubject<StockCommodity> = BehaviorSubject.create()
    val indexCalculationSubject: BehaviorSubject<IndexCalculation> = BehaviorSubject.create()
    val indexCommoditySubject: BehaviorSubject<IndexCommodity> = BehaviorSubject.create()
    /**
     * Set with postValue, so the value reaches observers on the main thread even when posted from
     * elsewhere.
     */
    private val _liveCurrentStockInfo: MutableLiveData<CurrentStockInfo> = MutableLiveData()
    val liveCurrentStockInfo: LiveData<CurrentStockInfo> get() = _liveCurrentStockInfo
    /**
     * Emitted inside the combiner function, before observeOn, so subscribers receive it on
     * whichever thread delivered the source value, not necessarily the main thread.
     */
    val currentKLineDataSubject: BehaviorSubject<KLineLineEntity> = BehaviorSubject.create()
    val currentIndexInfoSubject: BehaviorSubject<CurrentStockInfo> = BehaviorSubject.create()
    /**
     * Seeded with the constructor's stockID, so a new subscriber gets the current ID at once;
     * stockIdChanged emits every later change.
     */
    override val stockIDBehaviorRelay = BehaviorRelay.createDefault(stockID)
    val isOnMonitor: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val updateSuccessMsg: BehaviorSubject<String> = BehaviorSubject.create()
    private val customGroupManager: CustomGroupManager = CustomGroupManager.getInstance()
    private val stockManager: StockManager = StockManager.getInstance()
    /**
     * Holds every subscription made in init; cleared in onCleared.
     */
    private val disposables = CompositeDisposable()
    private val instantDisposable = CompositeDisposable()

    /**
     * The index lookup runs first so currentTargetsIndex is valid before any navigation call.
     */
    init {
        findCurrentTargetsIndex()
        // Forwards each monitor-update message into updateSuccessMsg for the screen to observe.
        MonitorTargetsManager.getInstance().updateMonitorSuccessMessage.subscribe {
            updateSuccessMsg.onNext(it)
        }.addTo(disposables)

        // Emits once both index subjects hold a value, then again on every new value from either
        // one. The upper and lower limits are derived from the settlement price: a settlement of
        // 100 gives 110 and 90.
        Observables.combineLatest(indexCalculationSubject, indexCommoditySubject) { calculation, commodity ->
            CurrentStockInfo(
                calculation.commKey,
                commodity.commName,
                "${calculation.commKey} ${commodity.commName}",
                calculation.changeRatio,
                calculation.change,
                calculation.strikePrice,
                commodity.settlementPrice,
                commodity.settlementPrice * 1.1,
                commodity.settlementPrice * 0.9,
                Date(calculation.timestamp)
            )
        }.observeOn(AndroidSchedulers.mainThread()).subscribe {
            currentIndexInfoSubject.onNext(it)
        }.addTo(disposables)

        // Each stock pair yields two outputs: a candle for the chart, whose Close is the strike
        // price, and the CurrentStockInfo returned below, which uses the commodity's own limitUp
        // and limitDown instead of derived ones.
        Observables.combineLatest(stockCalculationSubject, stockCommoditySubject) { calculation, commodity ->
            val r = KLineLineEntity()
            r.apply {
                this.stockId = calculation.commKey
                DateTime = Date(calculation.timestamp)
                Open = calculation.open.toFloat()
                High = calculation.high.toFloat()
                Low = calculation.low.toFloat()
                Close = calculation.strikePrice.toFloat()
                Volume = calculation.totalVolume.toFloat()
            }
            currentKLineDataSubject.onNext(r)

            CurrentStockInfo(
                calculation.commKey,
                commodity.commName,
                "${calculation.commKey} ${commodity.commName}",
                calculation.changeRatio,
                calculation.change,
                calculation.strikePrice,
                commodity.settlementPrice,
                commodity.limitUp,
                commodity.limitDown,
                Date(calculation.timestamp)
            )
        }.observeOn(AndroidSchedulers.mainThread()).subscribe {
            if (it == null) return@subscribe
            Logg.d(TAG, "currentStockInfo 新附加 $it")
            // Each new info value also triggers setArrowsVisibility, so the arrows match the
            // stockID that was current when the data arrived.
            _liveCurrentStockInfo.postValue(it)
            setArrowsVisibility()
        }.addTo(disposables)

        // Joins the latest order book, calculation and commodity into one TopFive. The order-book
        // fields come from the entrust value r, and the price and volume summary comes from the
        // calculation and commodity.
        Observables.combineLatest(
                    stockEntrustSubject,
                    stockCalculationSubject,
                    stockCommoditySubject
                ) { r, calculation, stockCommodity ->
                    TopFive(
                        r.commKey,
                        0,
                        calculation.transactionForm,
                        stockCommodity.settlementPrice,
                        calculation.open, // 開盤價,
                        calculation.high, // 最高價
                        calculation.low, // 最低價
                        stockCommodity.settlementPrice,
                        calculation.strikePrice,
                        calculation.change,
                        calculation.changeRatio,
                        stockCommodity.limitUp,
                        stockCommodity.limitDown,
                        calculation.volume.toInt(),
                        calculation.totalVolume.toInt(),
                        calculation.totalBidVolume.toInt(),
                        calculation.totalAskVolume.toInt(),
                        // 五檔
                        r.firstBuyPrice,
                        r.secondBuyPrice,
                        r.thirdBuyPrice,
                        r.fourthBuyPrice,
                        r.fifthBuyPrice,
                        r.firstBuyVolume,
                        r.secondBuyVolume,
                        r.thirdBuyVolume,
                        r.fourthBuyVolume,
                        r.fifthBuyVolume,
                        r.firstSellPrice,
                        r.secondSellPrice,
                        r.thirdSellPrice,
                        r.fourthSellPrice,
                        r.fifthSellPrice,
                        r.firstSellVolume,
                        r.secondSellVolume,
                        r.thirdSellVolume,
                        r.fourthSellVolume,
                        r.fifthSellVolume,
                        r.timeStamp
                    )
                }
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    Logg.d(TAG, "topFive 新附加 $it")
                    topFiveSubject.onNext(it)
                }.addTo(disposables)
    }

    /**
     * Read-only view of stockID, so it follows every navigation change.
     */
    val targetId: String get() = stockID

    /**
     * Runs only if the owner registers this object as a lifecycle observer. It disconnects the
     * polling service's channel when the screen pauses.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun doOnPause() {
        MarketIndexIPollingService.getInstance().disconnectChannel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun doOnResume() {
    }

    /**
     * Clearing the composite ends the init subscriptions, so no subject emits into this ViewModel
     * after it is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        instantDisposable.clear()
    }

    /**
     * No effect when targetsId is null or the index is already 0. Example: list [A, B, C] at index
     * 1 moves to index 0 and emits A.
     */
    fun changeToPreviousStockID() {
        targetsId?.let {
            if (currentTargetsIndex > 0) {
                currentTargetsIndex--
                it[currentTargetsIndex].let { newStockID ->
                    stockIdChanged(newStockID)
                }
            }
        }
    }

    /**
     * Moves forward only while an element remains. Example: list [A, B, C] at index 2 fails the
     * lastIndex check (2 > 2 is false), so nothing happens.
     */
    fun changeToNextStockID() {
        targetsId?.let { creator ->
            if (creator.lastIndex > currentTargetsIndex) {
                currentTargetsIndex++
                creator[currentTargetsIndex].let { newStockID ->
                    stockIdChanged(newStockID)
                }
            }
        }
    }

    /**
     * Updates the field before the relay, so relay subscribers that read stockID see the new
     * value. currentTargetsIndex is not changed here, so an ID that is not in targetsId leaves the
     * index where it was.
     */
    internal fun stockIdChanged(newStockID: String) {
        stockID = newStockID
        stockIDBehaviorRelay.accept(stockID)
    }

    /**
     * The listener is registered before setIndexCommKey is called, so data the repository sends
     * for that key has a receiver. Tick lists are only logged, while calculations and commodities
     * feed the index combination in init.
     */
    fun subscribeIndex(commKey: String = "TWA00") {
        Logg.d("StockDetail", "subscribeIndex $commKey")

        viewModelScope.launch {
            indexTickRepository.apply {
                subscribe(object : IndexTickRepositorySubscriber {
                    override fun onInformedTicks(data: List<IndexCommodityCandlestickTick>) {
                        Logg.d("StockDetail", "onInformedTicks size=${data.size}")
                    }

                    override fun onRealtimeCalculation(data: IndexCalculation) {
                        Logg.d("StockDetail", "onRealtimeCalculation data $data")
                        indexCalculationSubject.onNext(data)
                    }

                    override fun onInformedCommodity(data: IndexCommodity) {
                        Logg.d("StockDetail", "onInformedCommodity data $data")
                        indexCommoditySubject.onNext(data)
                    }
                })
                setIndexCommKey(commKey)
            }
        }
    }

    /**
     * indexOf returns -1 when stockID is absent. The ID is then appended to the caller's list and
     * the index points at it. Example: [A, B] with stockID C becomes [A, B, C] with index 2.
     */
    private fun findCurrentTargetsIndex() {
        targetsId?.let { creator ->
            currentTargetsIndex = creator.indexOf(stockID)
            if (creator.isEmpty() || currentTargetsIndex < 0) {
                creator.add(stockID)
                currentTargetsIndex = creator.lastIndex
            }
        }
    }

    /**
     * Uses indexOf(stockID), not currentTargetsIndex, so the first occurrence counts when an ID
     * repeats. An ID not in a list of two or more gives -1, which matches neither end, so both
     * arrows show.
     */
    private fun setArrowsVisibility() {
        targetsId?.let {
            if (it.size > 1) {
                val currentIndex = it.indexOf(stockID)
                if (currentIndex == 0) {
                    // 第一筆資料
                    _arrowButtonsController.postValue(
                        Arrows(View.GONE, View.VISIBLE)
                    )
                } else if (currentIndex == it.lastIndex) {
                    // 最後筆資料
                    _arrowButtonsController.postValue(
                        Arrows(View.VISIBLE, View.GONE)
                    )
                } else {
                    // 中間筆資料
                    _arrowButtonsController.postValue(
                        Arrows(View.VISIBLE, View.VISIBLE)
                    )
                }
            } else {
                // With a single ID or none there is nowhere to move, so both arrows are hidden;
                // the null-list case below does the same.
                _arrowButtonsController.postValue(
                    Arrows(View.GONE, View.GONE)
                )
            }
        } ?: _arrowButtonsController.postValue(
            Arrows(View.GONE, View.GONE)
        )
    }

    /**
     * Falls back to stockID when no key is given. Every callback drops data for other keys, and
     * the list callbacks forward only the first matching element. stockIdChanged runs last, inside
     * the coroutine, so stockID and the relay end up matching the key being followed.
     */
    fun initAdditionalInformation(commKey: String? = null) {
        viewModelScope.launch {
            val finalCommKey = commKey ?: stockID
            topFiveRepository.apply {
                subscribe(object : TopFiveAdditionalInfoListener {
                    override fun onLatestStockEntrust(data: TopFiveStockEntrust) {
                        Logg.d(TAG, "onLatestShowData $data")
                        if (data.commKey == finalCommKey) {
                            stockEntrustSubject.onNext(data)
                        }
                    }

                    override fun onLatestStockCalculation(data: StockCalculation) {
                        Logg.d(TAG, "onLatestShowData $data")
                        if (data.commKey == finalCommKey) {
                            stockCalculationSubject.onNext(data)
                        }
                    }

                    override fun onInformedEntrustList(data: List<TopFiveStockEntrust>) {
                        val r = data.firstOrNull {
                            it.commKey == finalCommKey
                        }
                        r?.let {
                            Logg.d(TAG, "onLatestEntrustList $r")
                            stockEntrustSubject.onNext(r)
                        }
                    }

                    override fun onInformedStockCalculation(data: List<StockCalculation>) {
                        val r = data.firstOrNull {
                            it.commKey == finalCommKey
                        }
                        r?.let {
                            Logg.d(TAG, "onLatestStockCalculation $r")
                            stockCalculationSubject.onNext(it)
                        }
                    }

                    override fun onInformedStockCommodity(data: StockCommodity) {
                        if (data.commKey == finalCommKey) {
                            Logg.d(TAG, "updateByStockCommodity $data")
                            stockCommoditySubject.onNext(data)
                        }
                    }
                })
                // The listener is registered before setCommKey is called, so data the repository
                // sends for the new key has a receiver.
                setCommKey(finalCommKey)
            }
            stockIdChanged(finalCommKey)
        }
    }
}
