/*
 * Subscribes a listener to realtime index calculation data from the realtime provider for one
 * commodity key, using the class, key path and cache strategy defined by INDEX_CALCULATION.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.repository.additionalinfo.IndexTickRepositoryImpl.GetTargetDataType
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.model.AdditionalInformationTargetListener
import com.privovio.domain_additionalinformation.usecase.GetTargetAfterSubscribeTargetUseCase

fun GetTargetAfterSubscribeTargetUseCase.subscribeIndexCommKey(
    repo: IndexTickRepositoryImpl,
    listener: AdditionalInformationTargetListener,
    commKey: String,
) {
    invoke(
        listener = listener,
        kClazz = GetTargetDataType.INDEX_CALCULATION.kClazz,
        providerType = ProviderType.I_REALTIME_PROVIDER,
        keyNamePath = GetTargetDataType.INDEX_CALCULATION.keyNamePath,
        createJsonFilterString = commKey,
        subscribeJsonFilterString = repo.gson.toJson(listOf(commKey)),
        cacheStrategy = GetTargetDataType.INDEX_CALCULATION.cacheStrategy
    )
}
