// Stand-in for the maker's backend2 custom-group web client (com.privovio.backend2.customgroup.service):
// stock search and the signed-in member's custom groups. Each group call answers the member's
// groups after the change.
package com.privovio.backend2.customgroup.service

import com.privovio.backend2.customgroup.service.api.CustomGroup
import com.privovio.backend2.customgroup.service.api.Stock

interface CustomGroupWeb : CustomGroupOperations {
    /** Stocks whose key or name contains [query]. */
    suspend fun searchStocks(query: String): Result<List<Stock>>
}

interface CustomGroupOperations {
    suspend fun getCustomGroups(): Result<List<CustomGroup>>
    suspend fun addCustomGroup(docName: String): Result<List<CustomGroup>>
    suspend fun deleteCustomGroup(docNo: String): Result<List<CustomGroup>>
    suspend fun renameCustomGroup(docNo: String, newDocName: String): Result<List<CustomGroup>>
    suspend fun sortCustomGroup(docNoList: List<String>): Result<List<CustomGroup>>
    suspend fun addStockInGroup(docNo: String, commKey: String): Result<List<CustomGroup>>
    suspend fun deleteStockInGroup(docNo: String, commKey: String): Result<List<CustomGroup>>
    suspend fun sortStockInGroup(docNo: String, stockList: List<String>): Result<List<CustomGroup>>
    suspend fun transferStockToAnotherGroup(fromNo: String, toNo: String, commKey: String): Result<List<CustomGroup>>
}
