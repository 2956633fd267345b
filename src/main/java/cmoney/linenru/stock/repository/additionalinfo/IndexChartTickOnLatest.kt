/*
 * Takes the latest batch of additional information for a listener and forwards the index
 * calculation matching the listener's commKey to the cache-and-notify actor as a one-item list.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.data.IndexCalculation
import cmoney.linenru.stock.utility.Logg

import com.privovio.domain_additionalinformation.data.AdditionalInformation

internal suspend fun IndexTickRepositoryImpl.indexChartTickOnLatest(
    data: List<AdditionalInformation>,
    listener: IndexTickRepositoryImpl.IndexChartTickAdditionalInformationListener,
) {
    // find keeps only the first match; if no IndexCalculation has this commKey, nothing is logged
    // or sent.
    data.filterIsInstance<IndexCalculation>().find {
        it.commKey == listener.commKey
    }?.let { item ->
        Logg.d("IndexTickRepository", "onLatest $item")
        cacheAndNotifyActor.send(
            IndexTickRepositoryImpl.Action.LatestCalculation(
                listOf(item)
            )
        )
    }
}
