/*
 * Serves phone authentication records for a list of channel ids by reading the cache first and
 * fetching only the missing ids from the remote source. The cache result, the missing-id filter
 * and the remote call feed combineList, which merges them in request order, with cached entries
 * winning. Fresh remote records are written back to the cache before the merge. All list work runs
 * on the compute dispatcher, and a remote failure is returned as is without touching the cache.
 */
package com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication

import androidx.annotation.VisibleForTesting
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.example.speechauthorityinspector.mobilephonebinding.datasource.phoneauthentication.data.PhoneAuthority
import kotlinx.coroutines.withContext

class PhoneAuthenticationRepositoryImpl(
    private val phoneAuthenticationCacheDataSource: PhoneAuthenticationCacheDataSource,
    private val phoneAuthenticationRemoteDataSource: PhoneAuthenticationRemoteDataSource,
    private val dispatcherProvider: DefaultDispatcherProvider = DefaultDispatcherProvider()
) : PhoneAuthenticationRepository {

    /**
     * 取得多個頻道的手機認證資訊
     *
     * @param channelIds 頻道 id list
     *
     * @return 如果成功 回傳 PhoneAuthority list 如果失敗則回傳失敗的原因。
     */
    override suspend fun getPhoneAuthentication(
        channelIds: List<Long>
    ): Result<List<PhoneAuthority>> = withContext(dispatcherProvider.compute()) {
        // Duplicates are dropped only for the size check and the missing-id filter; the cache
        // lookup and the final merge still use channelIds as given.
        val targetList: List<Long> = channelIds.distinct()
        val targetSize = targetList.size
        // A failed cache read is treated as an empty cache, so every id then goes remote.
        val cacheList: List<PhoneAuthority> =
            phoneAuthenticationCacheDataSource.getPhoneAuthenticationList(
                channelIds = channelIds
            ).getOrDefault(listOf())

        val needRemoteChannelIds: List<Long> = targetList.filterNeedGetRemoteChannelIds(
            cacheList = cacheList
        )

        // Example: ids [1,2,3] with cached [1,2] compares size 3 against 2, so only [3] is fetched
        // remotely.
        return@withContext if (isNeedGetRemoteData(targetSize, cacheList)) {
            // On remote failure the cached records already found are discarded and only the error
            // is returned.
            getRemoteData(needRemoteChannelIds).fold(
                onSuccess = {
                    it.saveCache()
                    val combineList: List<PhoneAuthority> = combineList(
                        targetList = channelIds,
                        cacheList = cacheList,
                        remoteList = it
                    )
                    Result.success(combineList)
                },
                onFailure = {
                    Result.failure(it)
                }
            )
        } else {
            // Sizes matched, so the cache list is returned unchanged, in the order the cache gave
            // it.
            Result.success(cacheList)
        }
    }

    /**
     * 判斷是否需要進網路取得資料
     *
     * @param targetSize 需取得資料的 target size
     * @param list 快取資料 list
     */
    @VisibleForTesting
    internal fun isNeedGetRemoteData(
        targetSize: Int,
        list: List<PhoneAuthority>?
    ): Boolean {
        return when (list) {
            null -> true
            else -> {
                // Only counts are compared, not which ids are present.
                targetSize != list.size
            }
        }
    }

    /**
     * 透過其中一份 dataSource，取得 PhoneAuthority
     *
     * @param channelIds 頻道 id list
     *
     * @return 如果成功 回傳 PhoneAuthority list 如果失敗則回傳失敗的原因。
     */
    private suspend fun getRemoteData(
        channelIds: List<Long>
    ): Result<List<PhoneAuthority>> {
        return phoneAuthenticationRemoteDataSource.getPhoneAuthenticationList(
            channelIds = channelIds
        )
    }

    /**
     * 將資料丟到 cache 去做存取
     */
    @VisibleForTesting
    internal suspend fun List<PhoneAuthority>.saveCache() {
        // Each record is stored under its own channelId, one cache call per record.
        forEach { phoneAuthority ->
            phoneAuthenticationCacheDataSource.setPhoneAuthenticationList(
                channelId = phoneAuthority.channelId,
                phoneAuthority = phoneAuthority
            )
        }
    }

    /**
     * 過濾出需要進網路的 channel ids
     *
     * @param cacheList 快取資料 list
     */
    @VisibleForTesting
    internal suspend fun List<Long>.filterNeedGetRemoteChannelIds(
        cacheList: List<PhoneAuthority>
    ): List<Long> = withContext(dispatcherProvider.compute()) {
        val cacheChannelIds: List<Long> = cacheList.map { it.channelId }
        // Keeps the receiver's order; contains scans cacheChannelIds once for each id.
        this@filterNeedGetRemoteChannelIds.filterNot { cacheChannelIds.contains(it) }
    }

    /**
     * 將 targetList 有的資料和 cacheList、remoteList 取交集
     *
     * @param targetList      目標 channel id list
     * @param cacheList       快取的 PhoneAuthority list
     * @param remoteList      透過網路取得的 PhoneAuthority list
     *
     * 比如 targetList = [1,2,3] , cacheList = [1,2] remoteList = [1,3]
     * 結果應該是 [1,2,3]
     */
    @VisibleForTesting
    internal suspend fun combineList(
        targetList: List<Long>,
        cacheList: List<PhoneAuthority>,
        remoteList: List<PhoneAuthority>
    ): List<PhoneAuthority> = withContext(dispatcherProvider.compute()) {
        val commonList = mutableListOf<PhoneAuthority>()

        // 找出和 targetList 交集的 list
        targetList.forEach { channelId ->
            val phoneAuthority: PhoneAuthority? = cacheList.firstOrNull {
                // A cached record takes precedence; remoteList is searched only when the cache has
                // no match.
                it.channelId == channelId
            } ?: remoteList.firstOrNull {
                it.channelId == channelId
            }

            // Ids found in neither list are left out, so the result may be shorter than
            // targetList.
            phoneAuthority?.let {
                commonList.add(it)
            }
        }

        commonList
    }
}
