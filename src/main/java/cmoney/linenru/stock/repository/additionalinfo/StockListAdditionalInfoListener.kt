/*
 * Callbacks for stock-list additional information, delivered as a packed list or as single
 * realtime items.
 */
package cmoney.linenru.stock.repository.additionalinfo

import com.privovio.domain_additionalinformation.data.AdditionalInformation

interface StockListAdditionalInfoListener {
    fun onRealTime(data: AdditionalInformation)
    fun onGetPacked(list: List<AdditionalInformation>)

}
