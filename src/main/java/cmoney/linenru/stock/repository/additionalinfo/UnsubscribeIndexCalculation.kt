/*
 * Stops a listener's index calculation updates by calling the unsubscribe use case with the same
 * data type, realtime provider, key path and commKey that the subscribe call uses.
 */
package cmoney.linenru.stock.repository.additionalinfo

import com.privovio.domain_additionalinformation.data.ProviderType

internal suspend fun IndexTickRepositoryImpl.unsubscribeIndexCalculation(
    listener: IndexTickRepositoryImpl.IndexChartTickAdditionalInformationListener,
) {
    // Unlike the subscribe call, this passes no cache strategy or JSON argument.
    indexCalculationUnsubscribeUseCase.invoke(
        listener,
        IndexTickRepositoryImpl.GetTargetDataType.INDEX_CALCULATION.kClazz,
        ProviderType.I_REALTIME_PROVIDER,
        IndexTickRepositoryImpl.GetTargetDataType.INDEX_CALCULATION.keyNamePath,
        listener.commKey
    )
}
