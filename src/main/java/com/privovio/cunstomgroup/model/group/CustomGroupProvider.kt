package com.privovio.cunstomgroup.model.group

import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.model.group.exception.CustomGroupLimitException
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting

/**
 * Keeps the groups the server last answered, counts their changes, and holds the limits: at most
 * [MAX_GROUP_COUNT] groups, each of at most [MAX_STOCK_COUNT] stocks. A call past a limit fails
 * without reaching the server.
 */
class CustomGroupProvider(
    private val customGroupSetting: CustomGroupSetting,
    private val iCustomGroupApi: CustomGroupApi
) : ICustomGroupProvider {

    companion object {
        const val MAX_GROUP_COUNT = 20
        const val MAX_STOCK_COUNT = 200
    }

    @Volatile
    private var cache: List<CustomGroupData>? = null

    @Volatile
    private var versionCode = 0

    override fun getVersionCode(): Int = versionCode

    override suspend fun fetchCustomGroupFromServer() = keep(iCustomGroupApi.getCustomGroups())

    override suspend fun getCustomGroupDataList(): Result<List<CustomGroupData>> =
        cache?.let { Result.success(it) } ?: Result.failure(
            CustomGroupApiErrorException(CustomGroupApi.API.FetchCustomGroupRefreshCache, "no groups fetched yet")
        )

    override suspend fun addCustomGroup(docName: String): Result<List<CustomGroupData>> {
        val groups = current().getOrElse { return Result.failure(it) }
        if (groups.size >= MAX_GROUP_COUNT) {
            return limitFailure(CustomGroupApi.API.AddCustomGroup, MAX_GROUP_COUNT)
        }
        return keep(iCustomGroupApi.addCustomGroup(docName))
    }

    override suspend fun deleteCustomGroup(docNo: String) = keep(iCustomGroupApi.deleteCustomGroup(docNo))

    override suspend fun sortCustomGroup(docNoList: List<String>) = keep(iCustomGroupApi.sortCustomGroup(docNoList))

    override suspend fun renameCustomGroup(docNo: String, newDocName: String) =
        keep(iCustomGroupApi.renameCustomGroup(docNo, newDocName))

    override suspend fun addStockInGroup(docNo: String, commKey: String): Result<List<CustomGroupData>> {
        val groups = current().getOrElse { return Result.failure(it) }
        if (isFull(groups, docNo, commKey)) {
            return limitFailure(CustomGroupApi.API.AddStockInGroup, MAX_STOCK_COUNT)
        }
        return keep(iCustomGroupApi.addStockInGroup(docNo, commKey))
    }

    override suspend fun deleteStockInGroup(docNo: String, commKey: String) =
        keep(iCustomGroupApi.deleteStockInGroup(docNo, commKey))

    override suspend fun sortStockInGroup(docNo: String, stockList: List<String>) =
        keep(iCustomGroupApi.sortStockInGroup(docNo, stockList))

    override suspend fun transferStockToAnotherGroup(
        fromNo: String,
        toNo: String,
        toKey: String
    ): Result<List<CustomGroupData>> {
        val groups = current().getOrElse { return Result.failure(it) }
        if (isFull(groups, toNo, toKey)) {
            return limitFailure(CustomGroupApi.API.TransferStockToAnotherGroup, MAX_STOCK_COUNT)
        }
        return keep(iCustomGroupApi.transferStockToAnotherGroup(fromNo, toNo, toKey))
    }

    /** A stock already in the group takes no room. */
    private fun isFull(groups: List<CustomGroupData>, docNo: String, commKey: String): Boolean {
        val group = groups.firstOrNull { it.docNo == docNo } ?: return false
        return commKey !in group.stockList && group.stockList.size >= MAX_STOCK_COUNT
    }

    private suspend fun current(): Result<List<CustomGroupData>> =
        cache?.let { Result.success(it) } ?: fetchCustomGroupFromServer()

    private fun limitFailure(api: CustomGroupApi.API, limit: Int): Result<List<CustomGroupData>> =
        Result.failure(CustomGroupLimitException(api, limit))

    private fun keep(result: Result<List<CustomGroupData>>): Result<List<CustomGroupData>> {
        result.onSuccess { groups ->
            if (groups != cache) {
                cache = groups
                versionCode++
            }
        }
        return result
    }
}
