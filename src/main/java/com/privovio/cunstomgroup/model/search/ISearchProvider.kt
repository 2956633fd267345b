package com.privovio.cunstomgroup.model.search

/**
 * Stock search and the member's search history.
 */
interface ISearchProvider {
    /** Stocks matching [keyword] on the set markets, less the keys in [excludeList]. */
    suspend fun search(keyword: String, excludeList: List<String>): Result<List<SearchStockEntry>>

    /** The history, newest first. */
    suspend fun getHistory(): List<SearchStockEntry>

    /** Puts [entry] first in the history; answers the history after it. */
    suspend fun addHistory(entry: SearchStockEntry): List<SearchStockEntry>

    suspend fun clearHistory()
}
