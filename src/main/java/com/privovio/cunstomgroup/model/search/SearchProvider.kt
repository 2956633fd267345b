/*
 * search filters the server's answer on the device after the call. The history calls go straight
 * to the DAO with the member's uuid, and addHistory reads the whole history back after writing, so
 * the caller gets the new order.
 */
package com.privovio.cunstomgroup.model.search

import com.privovio.cunstomgroup.model.search.room.SearchDao
import com.privovio.cunstomgroup.model.search.room.SearchHistoryEntity
import com.privovio.cunstomgroup.model.setting.CustomGroupSetting

/**
 * Search through [api], kept to the markets of [setting]; history in [searchDao], kept per member
 * ([uuid]): a stock appears once, the last one chosen first.
 */
class SearchProvider(
    private val setting: CustomGroupSetting,
    private val uuid: String,
    private val api: SearchApi,
    private val searchDao: SearchDao
) : ISearchProvider {

    override suspend fun search(keyword: String, excludeList: List<String>): Result<List<SearchStockEntry>> {
        // A blank or whitespace-only keyword answers an empty list without asking the server; any
        // other keyword is trimmed, so "  2330 " is sent as "2330".
        if (keyword.isBlank()) return Result.success(emptyList())
        // Market codes are read on every search, so a changed setting applies to the next one;
        // exclusion matches whole keys exactly.
        val markets = setting.marketTypes.map { it.code }
        return api.search(keyword.trim()).map { list ->
            list.filter { it.marketType in markets && it.commKey !in excludeList }
        }
    }

    override suspend fun getHistory(): List<SearchStockEntry> =
        searchDao.getHistory(uuid).map { SearchStockEntry(it.commKey, it.commName, it.marketType) }

    override suspend fun addHistory(entry: SearchStockEntry): List<SearchStockEntry> {
        // The current time orders the history; together with the DAO replacing the member's row of
        // the same stock, a stock chosen again moves to the front.
        searchDao.insert(
            SearchHistoryEntity(uuid, entry.commKey, entry.commName, entry.marketType, System.currentTimeMillis())
        )
        return getHistory()
    }

    override suspend fun clearHistory() {
        searchDao.clear(uuid)
    }
}
