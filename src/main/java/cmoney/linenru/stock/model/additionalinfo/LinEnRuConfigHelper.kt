/*
 * Abstract config helper base that shares a retry count of 3, a retry delay of 30000 ms and a
 * revise time given as minutes after midnight, 8 * 60 + 40 = 520.
 */
package cmoney.linenru.stock.model.additionalinfo

import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper

abstract class LinEnRuConfigHelper: AdditionalInformationConfigHelper() {

    companion object {
        const val RETRY_COUNT = 3
        const val RETRY_DELAY_MILLISECONDS = 30000L
        // 08:40
        const val TSE_REVISE_MINUTE = 8 * 60 + 40L
    }
}
