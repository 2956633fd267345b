/*
 * Loads stock data from three repositories into the StockManager and keeps it current through
 * listener callbacks. loadNewData starts secondary data in the manager and then
 * subscribeAdditionalInformation, which requests the base target lists, fetches commodity,
 * five-day volume and basic-info batches in one realtime request, and pushes each non-empty batch
 * into the manager. It then loads all signals and registers this object with both repositories.
 * From then on, stock calculations arrive through onGetPacked and onRealTime, and signals arrive
 * through onPacked and onLatest. All of this data is written into the same manager inside
 * viewModelScope, and unSubscribe detaches both repositories.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cmoney.linenru.stock.model.data.FiveDayAverageVolume
import cmoney.linenru.stock.model.data.LinEnRuBasicInfo
import cmoney.linenru.stock.model.data.StockCalculation
import cmoney.linenru.stock.model.data.StockCommodity
import cmoney.linenru.stock.model.signal.RealTimeAfterMarketRepository
import cmoney.linenru.stock.model.stockdetail.StockListRepository
import cmoney.linenru.stock.model.stockdetail.StockSignalRepository
import cmoney.linenru.stock.repository.additionalinfo.SignalListener
import cmoney.linenru.stock.repository.additionalinfo.StockListAdditionalInfoListener
import cmoney.linenru.stock.repository.additionalinfo.StockListRepositoryImpl
import cmoney.linenru.stock.service.manager.StockManager
import cmoney.linenru.stock.utility.Logg

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.Signal

import java.util.Date

import kotlinx.coroutines.launch

/**
 * Implements both listener interfaces so the repositories can call back into this object once
 * subscribed; stockManager defaults to the instance returned by StockManager.getInstance().
 */
class MainTabViewModel(
    private val stockListRepository: StockListRepository,
    private val stockSignalRepository: StockSignalRepository,
    private val realTimeAfterMarketRepository: RealTimeAfterMarketRepository,
    private val stockManager: StockManager = StockManager.getInstance()
) : ViewModel(), StockListAdditionalInfoListener, SignalListener {

    companion object {
        private const val TAG = "MainTabViewModel"
    }

    private fun subscribeAdditionalInformation() {
        viewModelScope.launch {

            // getBaseStockList launches its own coroutine and returns at once, so the target lists
            // may be set before or after the batches below.
            getBaseStockList()

            // One request returns a map keyed by data type; each entry is filtered by element type
            // below, so items of other types are dropped and a missing key yields null.
            val last = stockListRepository.getRealtimeApiResult(
                listOf(
                    StockListRepositoryImpl.GetAllDataType.STOCK_COMMODITY,
                    StockListRepositoryImpl.GetAllDataType.FIVE_DAY_AVERAGE_VOLUME,
                    StockListRepositoryImpl.GetAllDataType.LIN_EN_RU_BASIC_INFO
                )
            )

            // On failure only the message is logged, and execution still falls through to the
            // signal load and subscriptions below.
            val exception = last.exceptionOrNull()

            if (exception == null) {
                val data =
                    last.getOrThrow()

                val stockCommodity =
                    data[StockListRepositoryImpl.GetAllDataType.STOCK_COMMODITY]?.filterIsInstance<StockCommodity>()
                // A missing or empty list is skipped, leaving whatever the manager already held.
                if (!stockCommodity.isNullOrEmpty()) {
                    // beforeOpen compares the current time with the openTime of one randomly
                    // chosen commodity and is only logged.
                    val commodity = stockCommodity?.random()
                    val beforeOpen = Date().before(Date(commodity!!.openTime))

                    Logg.d(TAG, "beforeOpen = $beforeOpen")
                    Logg.d(TAG, "api StockCommodity = ${stockCommodity.size}")
                    stockManager.setStockCommodity(stockCommodity)
                }

                val fiveDayVolume =
                    data[StockListRepositoryImpl.GetAllDataType.FIVE_DAY_AVERAGE_VOLUME]?.filterIsInstance<FiveDayAverageVolume>()
                if (fiveDayVolume.isNullOrEmpty().not()) {
                    Logg.d(TAG, "api FiveDayAverageVolume = ${fiveDayVolume!!.size}")
                    stockManager.setFiveDayVolume(fiveDayVolume)
                }

                val linEnRuBasicInfo =
                    data[StockListRepositoryImpl.GetAllDataType.LIN_EN_RU_BASIC_INFO]?.filterIsInstance<LinEnRuBasicInfo>()
                if (linEnRuBasicInfo.isNullOrEmpty().not()) {
                    Logg.d(TAG, "api LinEnRuBasicInfo = ${linEnRuBasicInfo!!.size}")
                    stockManager.setLinEnRuBasicInfo(linEnRuBasicInfo)
                }
            } else {
                Logg.d(TAG, exception.message.toString())
            }

            // The initial signal load comes before the two subscriptions, which register this
            // object for the calculation and signal callbacks.
            stockSignalRepository.getAllSignal()
            stockListRepository.subscribeAll(this@MainTabViewModel)
            stockSignalRepository.subscribe(this@MainTabViewModel)
        }
    }

    fun loadNewData() {
        viewModelScope.launch {
            // subscribeAdditionalInformation starts yet another coroutine, so loadNewData itself
            // never waits for the fetches.
            stockManager.subscribeSecondaryData()
            subscribeAdditionalInformation()

        }
    }

    /**
     * Only the repository subscriptions are ended; coroutines already launched here keep running
     * until the scope is cleared.
     */
    fun unSubscribe() {
        viewModelScope.launch {
            stockListRepository.unSubscribe()
            stockSignalRepository.unSubscribe()
        }
    }

    private fun getBaseStockList() {
        viewModelScope.launch {
            /**
             * Signal Api
             */
            val stockBaseListResult = stockSignalRepository.getStockBaseList()
            /**
             * Taiwan50 api
             */
            val stockTaiwanFiftyResult = realTimeAfterMarketRepository.getTaiwanFifty()
            /**
             * Taiwan Middle Hundred api
             */
            val stockTaiwanMiddleHundredResult = realTimeAfterMarketRepository.getTaiwanMiddleHundred()

            // The three results are handed over together as values, failed ones included, so the
            // manager decides how to treat each.
            stockManager.setStockTargetResult(stockBaseListResult, stockTaiwanFiftyResult, stockTaiwanMiddleHundredResult)
        }
    }

    override fun onGetPacked(list: List<AdditionalInformation>) {
        Logg.d(TAG, "onGetPacked list size = ${list.size}")
        viewModelScope.launch {
            // Only StockCalculation items are forwarded; if none match, an empty list is still
            // passed to setStockCalculation.
            val stockCalculationList = list.filterIsInstance<StockCalculation>()
            Logg.d(TAG, "StockCalculation = ${stockCalculationList.size}")

            stockManager.setStockCalculation(stockCalculationList)


        }
    }

    override fun onRealTime(data: AdditionalInformation) {
        Logg.d(TAG, "onRealTime $data")
        viewModelScope.launch {
            // The safe cast ignores updates of any other type; a match is wrapped in a one-item
            // list for updateByStockCalculation.
            val stockCalculation = data as? StockCalculation
            if (stockCalculation != null) {
                stockManager.updateByStockCalculation(listOf(stockCalculation))
            }

        }
    }

    /**
     * Although suspend, this launches in viewModelScope and returns immediately, so the manager
     * update runs on that scope.
     */
    override suspend fun onPacked(signalMap: Map<String, List<Signal>>) {
        viewModelScope.launch {
            Logg.d(TAG, "Signal onPacked = ${signalMap.size}")
            stockManager.setStockSignal(signalMap)
        }
    }

    /**
     * Each latest signal is applied on its own, after the packed map set by onPacked.
     */
    override suspend fun onLatest(data: Signal) {
        viewModelScope.launch {
            Logg.d(TAG, "Signal onLatest = $data")
            stockManager.updateTargetInfoStockSignal(data)
        }
    }
}
