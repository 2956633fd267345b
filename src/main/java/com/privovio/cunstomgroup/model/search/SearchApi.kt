/*
 * Runs a keyword search on the server and turns each stock into a SearchStockEntry.
 */
package com.privovio.cunstomgroup.model.search

import com.privovio.backend2.customgroup.service.CustomGroupWeb

/** Stock search on the server. */
class SearchApi(private val customGroupWeb: CustomGroupWeb) {

    suspend fun search(keyword: String): Result<List<SearchStockEntry>> =
        customGroupWeb.searchStocks(keyword).map { stocks ->
            stocks.mapNotNull { stock ->
                val key = stock.key ?: return@mapNotNull null
                // Stocks with no key are dropped; a missing name or market becomes an empty
                // string.
                SearchStockEntry(key, stock.name.orEmpty(), stock.marketType.orEmpty())
            }
        }
}
