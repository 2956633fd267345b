/*
 * Wraps the listener in an AddListener action and sends it to the repository's
 * cacheAndNotifyActor, so the listener reaches the cache only through that actor.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.CommodityValidTimeEventListener
import cmoney.linenru.stock.repository.additionalinfo.CommodityValidTimeRepositoryImpl.Action

/**
 * 將監聽器加入到快取中
 */
private class AddListenerSender(
    private val repository: CommodityValidTimeRepositoryImpl,
    private val listener: CommodityValidTimeEventListener,
) {
    /**
     * Must be called from a coroutine, and it returns only after send returns.
     */
    suspend operator fun invoke() {
        repository.cacheAndNotifyActor.send(
            Action.AddListener(listener)
        )
    }
}
