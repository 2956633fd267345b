/*
 * Callback contract for a consumer of additional information. It states which
 * GetOtherQueryDataType it listens to. It then receives realtime AdditionalInformation items or
 * AdditionalInformationException errors through two separate callbacks.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.data.AdditionalInformationException
import cmoney.linenru.stock.model.data.GetOtherQueryDataType

import com.privovio.domain_additionalinformation.data.AdditionalInformation

interface GetOtherQuerySubscriber {
    /**
     * 監聽的資料類型
     */
    val dataType: GetOtherQueryDataType

    /**
     * 取得即時資料
     */
    fun onRealtimeData(data: AdditionalInformation)

    /**
     * 取得發生的錯誤
     */
    fun onException(exception: AdditionalInformationException)
}
