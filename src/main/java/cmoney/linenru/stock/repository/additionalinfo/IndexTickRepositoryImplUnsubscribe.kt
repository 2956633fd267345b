/*
 * Ends a listener's realtime index subscription, passing the same INDEX_CALCULATION class, key
 * path and realtime provider that the subscribe extension uses.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.repository.additionalinfo.IndexTickRepositoryImpl.GetTargetDataType
import cmoney.linenru.stock.repository.additionalinfo.IndexTickRepositoryImpl.IndexChartTickAdditionalInformationListener
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase

fun UnsubscribeUseCase.unsubscribeIndexTick(
    repo: IndexTickRepositoryImpl,
    listener: IndexChartTickAdditionalInformationListener
) {
    // The listener's own commKey is the create filter, and unlike subscribing, no subscribe filter
    // or cache strategy is given.
    invoke(
        listener = listener,
        kClazz = GetTargetDataType.INDEX_CALCULATION.kClazz,
        providerType = ProviderType.I_REALTIME_PROVIDER,
        keyNamePath = GetTargetDataType.INDEX_CALCULATION.keyNamePath,
        createJsonFilterString = listener.commKey
    )
}
