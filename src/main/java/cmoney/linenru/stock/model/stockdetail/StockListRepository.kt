/*
 * Declares a one-shot fetch that returns a Result of a map from GetAllDataType to
 * AdditionalInformation lists, plus suspend subscribe-all and unsubscribe calls.
 */
package cmoney.linenru.stock.model.stockdetail

import cmoney.linenru.stock.repository.additionalinfo.StockListAdditionalInfoListener
import cmoney.linenru.stock.repository.additionalinfo.StockListRepositoryImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation

interface StockListRepository {

    /**
     * 即時回拿 api 資料
     */
    suspend fun getRealtimeApiResult(realtimeDataTypes: List<StockListRepositoryImpl.GetAllDataType>): Result<Map<StockListRepositoryImpl.GetAllDataType, List<AdditionalInformation>>>

    /**
     * 訂閱全部資料
     */
    suspend fun subscribeAll(listener: StockListAdditionalInfoListener)

    /**
     * Takes no listener, so it cannot name which subscribeAll registration to end.
     */
    suspend fun unSubscribe()
}
