/*
 * Every change goes to the server through CustomGroupApi, and the full list the server answers
 * passes through keep. keep replaces the cache and bumps versionCode only on success, and only
 * when the list differs. getCustomGroupDataList reads the cache without the network and fails
 * until one call has succeeded.
 */
package com.privovio.cunstomgroup.model.group

import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting

/** Keeps the groups the server last answered and counts their changes. */
class CustomGroupProvider(
    private val customGroupSetting: CustomGroupSetting,
    private val iCustomGroupApi: CustomGroupApi
) : ICustomGroupProvider {

    /**
     * Volatile, so a list stored by a coroutine on one thread is seen by readers on others; null
     * means nothing has been answered yet.
     */
    @Volatile
    private var cache: List<CustomGroupData>? = null

    /**
     * Starts at 0; a page can compare it with the value it last saw to tell whether the groups
     * changed.
     */
    @Volatile
    private var versionCode = 0

    override fun getVersionCode(): Int = versionCode

    override suspend fun fetchCustomGroupFromServer() = keep(iCustomGroupApi.getCustomGroups())

    /**
     * A failure here only means that no call has succeeded yet, never a server error.
     */
    override suspend fun getCustomGroupDataList(): Result<List<CustomGroupData>> =
        cache?.let { Result.success(it) } ?: Result.failure(
            CustomGroupApiErrorException(CustomGroupApi.API.FetchCustomGroupRefreshCache, "no groups fetched yet")
        )

    override suspend fun addCustomGroup(docName: String) = keep(iCustomGroupApi.addCustomGroup(docName))

    override suspend fun deleteCustomGroup(docNo: String) = keep(iCustomGroupApi.deleteCustomGroup(docNo))

    override suspend fun sortCustomGroup(docNoList: List<String>) = keep(iCustomGroupApi.sortCustomGroup(docNoList))

    override suspend fun renameCustomGroup(docNo: String, newDocName: String) =
        keep(iCustomGroupApi.renameCustomGroup(docNo, newDocName))

    override suspend fun addStockInGroup(docNo: String, commKey: String) =
        keep(iCustomGroupApi.addStockInGroup(docNo, commKey))

    override suspend fun deleteStockInGroup(docNo: String, commKey: String) =
        keep(iCustomGroupApi.deleteStockInGroup(docNo, commKey))

    override suspend fun sortStockInGroup(docNo: String, stockList: List<String>) =
        keep(iCustomGroupApi.sortStockInGroup(docNo, stockList))

    override suspend fun transferStockToAnotherGroup(fromNo: String, toNo: String, toKey: String) =
        keep(iCustomGroupApi.transferStockToAnotherGroup(fromNo, toNo, toKey))

    private fun keep(result: Result<List<CustomGroupData>>): Result<List<CustomGroupData>> {
        result.onSuccess { groups ->
            if (groups != cache) {
                cache = groups
                versionCode++
            }
        }
        // The result is returned as it came, failures included; a failure leaves cache and
        // versionCode untouched.
        return result
    }
}
