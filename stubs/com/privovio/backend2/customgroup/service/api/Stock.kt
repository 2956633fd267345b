// Stand-in for the maker's backend2 custom-group types (com.privovio.backend2.customgroup.service.api):
// a stock found by search and a member's custom group of stocks.
package com.privovio.backend2.customgroup.service.api

data class Stock(
    val key: String?,
    val name: String?,
    val marketType: String?
)

data class CustomGroup(
    val docNo: String,
    val docName: String,
    val stockList: List<String>
)
