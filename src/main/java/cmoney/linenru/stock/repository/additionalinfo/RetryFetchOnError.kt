/*
 * Acts as an error callback that refetches valid time for the listener's kClazz and commKey in the
 * repository's computeScope.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.CommodityValidTimeEventListener
import kotlinx.coroutines.launch

/**
 * 再次發送 api 至後台, 取得服務資訊
 */
private class RetryFetchOnError(
    private val repository: CommodityValidTimeRepositoryImpl,
    private val listener: CommodityValidTimeEventListener,
) : (Throwable?) -> Unit {
    /**
     * The throwable is ignored whether or not it is null, and each call launches a new fetch and
     * returns without waiting for it.
     */
    override fun invoke(throwable: Throwable?) {
        repository.computeScope.launch {
            val kClass = listener.kClazz
            val commKey = listener.commKey
            repository.fetchCommodityValidTime(kClass, commKey)
        }
    }
}
