/*
 * Declares a Result-wrapped fetch of Signal lists keyed by String, a signal fetch that hands
 * nothing back, and suspend subscribe and unsubscribe calls for a SignalListener.
 */
package cmoney.linenru.stock.model.stockdetail

import cmoney.linenru.stock.repository.additionalinfo.SignalListener
import com.privovio.domain_additionalinformation.data.Signal

interface StockSignalRepository {

    /**
     * 取得基本環境 Tag
     */
    suspend fun getStockBaseList(): Result<Map<String, List<Signal>>>

    /**
     * 獲取 訊號資料
     */
    suspend fun getAllSignal()

    suspend fun subscribe(listener: SignalListener)

    suspend fun unSubscribe()
}
