/*
 * Contract for subscribing to, unsubscribing from and observing market trend signs.
 */
package cmoney.linenru.stock.usecase

import cmoney.linenru.stock.model.MarketTrendSign
import kotlinx.coroutines.flow.Flow

interface MarketTrendSignUseCase {

    fun subscribe()

    fun unsubscribe()

    fun getMarketTrendSignFlow(): Flow<MarketTrendSign>
}
