package com.privovio.cunstomgroup.model.search.popular.usecase

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.cunstomgroup.model.search.SearchStockEntry
import com.privovio.cunstomgroup.model.shared.SharedPreferencesManager

/**
 * Asks the server for the popular stocks and keeps them; when the server fails, answers the ones
 * kept last time, if any.
 */
class PopularSearchUseCaseImpl(
    private val mobileOceanWeb: MobileOceanWeb,
    private val sharedPreferencesManager: SharedPreferencesManager
) : PopularSearchUseCase {

    private companion object {
        const val FETCH_COUNT = 10
    }

    override suspend fun getPopularStocks(): Result<List<SearchStockEntry>> {
        val result = mobileOceanWeb.getPopularStocks(FETCH_COUNT).map { stocks ->
            stocks.mapNotNull { stock ->
                val key = stock.key ?: return@mapNotNull null
                SearchStockEntry(key, stock.name.orEmpty(), stock.marketType.orEmpty())
            }
        }
        result.onSuccess { sharedPreferencesManager.popularStocks = it }
        return result.recoverCatching { error -> sharedPreferencesManager.popularStocks ?: throw error }
    }
}
