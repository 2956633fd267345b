package com.privovio.cunstomgroup.model.group

/**
 * The member's custom groups for the pages: each call answers all groups after it, or a failure
 * holding a [com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException].
 */
interface ICustomGroupProvider {
    /** Grows each time the groups held change. */
    fun getVersionCode(): Int

    suspend fun fetchCustomGroupFromServer(): Result<List<CustomGroupData>>

    /** The groups last fetched or changed, without asking the server. */
    suspend fun getCustomGroupDataList(): Result<List<CustomGroupData>>

    suspend fun addCustomGroup(docName: String): Result<List<CustomGroupData>>
    suspend fun deleteCustomGroup(docNo: String): Result<List<CustomGroupData>>
    suspend fun sortCustomGroup(docNoList: List<String>): Result<List<CustomGroupData>>
    suspend fun renameCustomGroup(docNo: String, newDocName: String): Result<List<CustomGroupData>>
    suspend fun addStockInGroup(docNo: String, commKey: String): Result<List<CustomGroupData>>
    suspend fun deleteStockInGroup(docNo: String, commKey: String): Result<List<CustomGroupData>>
    suspend fun sortStockInGroup(docNo: String, stockList: List<String>): Result<List<CustomGroupData>>
    suspend fun transferStockToAnotherGroup(fromNo: String, toNo: String, toKey: String): Result<List<CustomGroupData>>
}
