/*
 * Declares an invokable SharedFlow of MarketLightDataState together with a separate revoke call.
 */
package cmoney.linenru.stock.usecase

import cmoney.linenru.stock.model.MarketLightDataState
import kotlinx.coroutines.flow.SharedFlow

interface TaiwanMarketIndexValidTimeUseCase {

    operator fun invoke(): SharedFlow<MarketLightDataState>

    fun revoke()

}
