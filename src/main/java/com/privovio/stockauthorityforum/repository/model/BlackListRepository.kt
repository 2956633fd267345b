package com.privovio.stockauthorityforum.repository.model

/**
 * 黑名單使用者繳況
 */
interface BlackListRepository {
    /**
     * 拉黑使用者
     */
    suspend fun blockChannelId(channelId: Long): Result<Boolean>

    /**
     * 拉黑名單
     */
    suspend fun getBlackList(): Result<List<Long>>
}
