// Stand-in for the maker's backend2 mobile-ocean popular stocks
// (com.privovio.backend2.mobileocean.service.api.getpopularstocks): a stock members talk about most.
package com.privovio.backend2.mobileocean.service.api.getpopularstocks

data class PopularStock(
    val key: String?,
    val name: String?,
    val marketType: String?
)
