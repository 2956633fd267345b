/*
 * Produces a market trend light as a stream of MarketTrendSign values, drawing on one of two
 * sources. The stream taken is chosen by the states that the valid-time use case emits. Realtime
 * pushes reach a replaying shared flow only between subscribe and unsubscribe. Dtno data is read
 * by a one-shot repository query. Both sources map the same signal codes to lights: 1 red, 0
 * yellow, -1 green, and any other value to UndefineValue.
 */
package cmoney.linenru.stock.usecase

import cmoney.linenru.stock.model.MarketLightDataState
import cmoney.linenru.stock.model.MarketSignDtno
import cmoney.linenru.stock.model.MarketTrendSign
import cmoney.linenru.stock.model.data.AdditionalInformationException
import cmoney.linenru.stock.model.data.GetOtherQueryDataType
import cmoney.linenru.stock.model.data.LinEnruLights
import cmoney.linenru.stock.model.signal.RealTimeAfterMarketRepository
import cmoney.linenru.stock.repository.additionalinfo.GetOtherQueryRepository
import cmoney.linenru.stock.repository.additionalinfo.GetOtherQuerySubscriber
import cmoney.linenru.stock.utility.Logg
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class MarketTrendSignUseCaseImpl(
    private val realTimeAfterMarketRepository: RealTimeAfterMarketRepository,
    private val getOtherQueryRepository: GetOtherQueryRepository,
    private val taiwanMarketIndexValidTimeUseCase: TaiwanMarketIndexValidTimeUseCase,
    private val computeDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : MarketTrendSignUseCase {

    companion object {
        private const val TAG = "MarketIndexUseCase"
    }

    /**
     * SupervisorJob keeps one failed launched emit from cancelling the scope for later pushes.
     */
    private val computeScope = CoroutineScope(computeDispatcher + SupervisorJob())

    /**
     * With replay = 1, a collector that switches to the realtime branch gets the latest sign at
     * once, including a replayed Error.
     */
    private val _flowLights = MutableSharedFlow<MarketTrendSign>(
        replay = 1
    )

    /**
     * Until this registers the subscriber, no realtime values or errors reach _flowLights.
     */
    override fun subscribe() {
        getOtherQueryRepository.subscribe(
            marketOtherQuerySubscribers
        )
    }

    override fun unsubscribe() {
        getOtherQueryRepository.unsubscribe(
            marketOtherQuerySubscribers
        )
    }

    /**
     * flatMapConcat finishes each state's inner flow before it handles the next state. _flowLights
     * never completes, so states that arrive after AdditionalData are not acted on.
     */
    override fun getMarketTrendSignFlow(): Flow<MarketTrendSign> {
        return taiwanMarketIndexValidTimeUseCase.invoke()
            .flatMapConcat { state ->
                when (state) {
                    MarketLightDataState.AdditionalData -> _flowLights
                    MarketLightDataState.DtnoData -> {
                        // Emits at most one sign, from the first record only. A failed result or
                        // an empty list emits nothing, and the flow then completes.
                        flow<MarketTrendSign> {
                            val result =
                                realTimeAfterMarketRepository.getMarketIndexDtno()
                            if (result.isSuccess) {
                                result.getOrNull()?.firstOrNull()?.let { dtno ->
                                    emit(toMarketSign(dtno))
                                }
                            }
                        }
                    }
                }
            }
    }

    private val marketOtherQuerySubscribers = object : GetOtherQuerySubscriber {
        override val dataType: GetOtherQueryDataType =
            GetOtherQueryDataType.LINENRU_LIGHTS

        // Pushes that are not LinEnruLights are dropped. The emit is launched rather than awaited,
        // so the callback never suspends on slow collectors.
        override fun onRealtimeData(data: AdditionalInformation) {
            (data as? LinEnruLights)?.let {
                Logg.d(TAG, "$it ${Date(it.time)}")
                computeScope.launch {
                    _flowLights.emit(
                        toMarketSign(it)
                    )
                }
            }
        }

        // The throwable is sent to Crashlytics, and Error becomes the latest replayed sign for
        // realtime collectors.
        override fun onException(exception: AdditionalInformationException) {
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            firebaseCrashlytics.recordException(exception.throwable)

            computeScope.launch {
                _flowLights.emit(
                    MarketTrendSign.Error
                )
            }
        }
    }

    /**
     * For example, twa00LightSignal 1L gives RedLight and 2L gives UndefineValue. The Int overload
     * below uses the same table.
     */
    private fun toMarketSign(linenruLights: LinEnruLights): MarketTrendSign {
        return when (linenruLights.twa00LightSignal) {
            0L -> MarketTrendSign.YellowLight
            1L -> MarketTrendSign.RedLight
            -1L -> MarketTrendSign.GreenLight
            else -> MarketTrendSign.UndefineValue
        }
    }

    private fun toMarketSign(dtno: MarketSignDtno): MarketTrendSign {
        return when (dtno.marketSign) {
            0 -> MarketTrendSign.YellowLight
            1 -> MarketTrendSign.RedLight
            -1 -> MarketTrendSign.GreenLight
            else -> MarketTrendSign.UndefineValue
        }
    }
}
