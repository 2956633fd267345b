/*
 * Handles an error reported for a listener's index calculation subscription by logging its commKey
 * and the error message, and does nothing else.
 */
package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.utility.Logg

internal suspend fun IndexTickRepositoryImpl.indexChartTickOnError(
    listener: IndexTickRepositoryImpl.IndexChartTickAdditionalInformationListener,
    throwable: Throwable,
) {
    Logg.d("IndexTickRepository", "${listener.commKey} onError ${throwable.message}")
}
