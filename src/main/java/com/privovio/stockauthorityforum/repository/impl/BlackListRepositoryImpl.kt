/*
 * Backs the blacklist repository with OceanWeb calls, run on the dispatcher provider's compute
 * context, and turns their responses into plain values; Result.map keeps any call failure as a
 * failure.
 */
package com.privovio.stockauthorityforum.repository.impl

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.stockauthorityforum.repository.model.BlackListRepository
import kotlinx.coroutines.withContext

class BlackListRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : BlackListRepository {
    override suspend fun blockChannelId(channelId: Long): Result<Boolean> {
        return withContext(dispatcherProvider.compute()) {
            // A successful call whose isSuccess is null reports false, so true means the response
            // confirmed it.
            oceanWeb.putOnBlackList(channelId)
                .map { putResult ->
                    putResult.isSuccess ?: false
                }
        }
    }

    override suspend fun getBlackList(): Result<List<Long>> {
        return withContext(dispatcherProvider.compute()) {
            // A null channelIds list becomes an empty list, and null entries are dropped.
            oceanWeb.getBlackList()
                .map { data ->
                    data.channelIds?.filterNotNull() ?: emptyList()
                }
        }
    }
}
