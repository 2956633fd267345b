package com.privovio.cunstomgroup.model.search.popular.usecase

import com.privovio.cunstomgroup.model.search.SearchStockEntry

/** The popular stocks shown on the search page before anything is typed. */
interface PopularSearchUseCase {
    suspend fun getPopularStocks(): Result<List<SearchStockEntry>>
}
