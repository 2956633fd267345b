/*
 * Declares suspending operations for an index tick source: setting its indexCommKey, registering
 * an IndexTickRepositorySubscriber and unsubscribing.
 */
package cmoney.linenru.stock.model.marketindex

import cmoney.linenru.stock.repository.additionalinfo.IndexTickRepositorySubscriber

interface IndexTickRepository {

    suspend fun setIndexCommKey(indexCommKey: String)

    suspend fun subscribe(subscriber: IndexTickRepositorySubscriber)

    suspend fun unSubscribe()

}
