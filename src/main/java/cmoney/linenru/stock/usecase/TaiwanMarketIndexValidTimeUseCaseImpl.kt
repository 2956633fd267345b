/*
 * Turns valid-time events for the TWA00 key into market-light states and hands them out on a
 * shared flow. invoke registers the listener and launches the repository's unfiltered subscription
 * on the IO scope. Open maps to AdditionalData; close and expire map to DtnoData; liquidation
 * emits nothing. revoke removes the listener and launches the unsubscribe. Calls are meant to
 * pair: invoke, then revoke.
 */
package cmoney.linenru.stock.usecase

import cmoney.linenru.stock.model.CommodityValidTimeEventListener
import cmoney.linenru.stock.model.MarketLightDataState
import cmoney.linenru.stock.model.data.IndexCommodityValidTimeStockCommodity
import cmoney.linenru.stock.repository.additionalinfo.CommodityValidTimeRepository
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * Follows the TAIEX (TWA00) trading session: while it is open the market lights come from the
 * realtime data (AdditionalData), once it closes or expires from the after-market table (DtnoData).
 */
class TaiwanMarketIndexValidTimeUseCaseImpl(
    private val commodityValidTimeRepository: CommodityValidTimeRepository
) : TaiwanMarketIndexValidTimeUseCase {

    /**
     * The SupervisorJob keeps the scope usable when one subscribe or unsubscribe launch fails, so
     * later launches still start.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * With replay = 1, a collector that starts late still gets the latest state at once; before
     * the first event, collectors get nothing.
     */
    private val state = MutableSharedFlow<MarketLightDataState>(replay = 1)

    private val listener = object : CommodityValidTimeEventListener {
        override val commKey: String = TAIWAN_MARKET_INDEX
        override val kClazz: KClass<*> = IndexCommodityValidTimeStockCommodity::class

        override suspend fun onOpen(typeKClass: KClass<*>, data: CommodityValidTime) {
            state.emit(MarketLightDataState.AdditionalData)
        }

        override suspend fun onClose(typeKClass: KClass<*>, data: CommodityValidTime) {
            state.emit(MarketLightDataState.DtnoData)
        }

        override suspend fun onExpire(typeKClass: KClass<*>, data: CommodityValidTime) {
            state.emit(MarketLightDataState.DtnoData)
        }

        // Liquidation leaves the last emitted state as it was.
        override suspend fun onLiquidate(typeKClass: KClass<*>, data: CommodityValidTime) {
        }
    }

    override fun invoke(): SharedFlow<MarketLightDataState> {
        // The listener is registered before the subscription is launched, so events from that
        // subscription find it.
        commodityValidTimeRepository.addListener(listener)
        scope.launch { commodityValidTimeRepository.subscribeNonFilter() }
        return state
    }

    override fun revoke() {
        commodityValidTimeRepository.removeListener(listener)
        scope.launch { commodityValidTimeRepository.unsubscribeNonFilter() }
    }

    private companion object {
        const val TAIWAN_MARKET_INDEX = "TWA00"
    }
}
