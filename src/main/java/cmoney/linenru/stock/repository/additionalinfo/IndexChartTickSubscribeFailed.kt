/*
 * Reacts to a failed index calculation subscription by subscribing again later in the repository's
 * compute scope. Each failure raises the listener's retry count, and only the first three failures
 * schedule a new subscribe, after a 30 second delay.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.utility.Logg

import com.privovio.domain_additionalinformation.data.ProviderType

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun IndexTickRepositoryImpl.indexChartTickSubscribeFailed(
    listener: IndexTickRepositoryImpl.IndexChartTickAdditionalInformationListener,
) {
    Logg.d("IndexTickRepository", "${listener.commKey} onSubscribeFailed")
    // Resubscribe at most 3 times, waiting 30 seconds before each attempt
    if (listener.retryCount++ < 3) {
        // launch returns at once, so this function does not wait out the delay or the subscribe.
        computeScope.launch {
            delay(30000L)
            indexCalculationSubscribeUseCase.invoke(
                listener,
                IndexTickRepositoryImpl.GetTargetDataType.INDEX_CALCULATION.kClazz,
                ProviderType.I_REALTIME_PROVIDER,
                IndexTickRepositoryImpl.GetTargetDataType.INDEX_CALCULATION.keyNamePath,
                listener.commKey,
                gson.toJson(
                    listOf(listener.commKey)
                ),
                cacheStrategy = IndexTickRepositoryImpl.GetTargetDataType.INDEX_CALCULATION.cacheStrategy
            )
        }
    }
}
