/*
 * Passes realtime information pushed to a listener into the repository's cache-and-notify actor,
 * but only when it is an index calculation; anything else is logged and dropped.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.data.IndexCalculation
import cmoney.linenru.stock.utility.Logg

import com.privovio.domain_additionalinformation.data.AdditionalInformation

internal suspend fun IndexTickRepositoryImpl.indexChartTickOnInformation(
    listener: IndexTickRepositoryImpl.IndexChartTickAdditionalInformationListener,
    information: AdditionalInformation,
) {
    Logg.d("IndexTickRepository", "${listener.commKey} onInformation $information")
    // This check also smart-casts information, so the RealtimeCalculation action below gets an
    // IndexCalculation.
    if (information !is IndexCalculation) {
        return
    }
    cacheAndNotifyActor.send(
        IndexTickRepositoryImpl.Action.RealtimeCalculation(information)
    )
}
