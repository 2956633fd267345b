/*
 * Sends an OnLiquidated action carrying the given class and CommodityValidTime to the repository's
 * cacheAndNotifyActor.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.repository.additionalinfo.CommodityValidTimeRepositoryImpl.Action
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import kotlin.reflect.KClass

private class SendLiquidated1(
    private val repository: CommodityValidTimeRepositoryImpl,
    private val kClass: KClass<*>,
    private val commodityValidTime: CommodityValidTime
) {
    /**
     * Suspends for as long as send does, so it must run inside a coroutine.
     */
    suspend operator fun invoke() {
        repository.cacheAndNotifyActor.send(
            Action.OnLiquidated(kClass, commodityValidTime)
        )
    }
}
