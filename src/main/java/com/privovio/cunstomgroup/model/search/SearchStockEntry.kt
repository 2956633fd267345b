package com.privovio.cunstomgroup.model.search

/**
 * A stock on the search page: a search result, a popular stock or a history row. [marketType] is
 * the market's code ("上市", "上櫃"; see [com.privovio.cunstomgroup.model.setting.MarketType]).
 */
data class SearchStockEntry(
    val commKey: String,
    val commName: String,
    val marketType: String = ""
)
