package com.privovio.cunstomgroup.model.stockkeyanme

/** A stock's key (commKey, e.g. "2330") and its name. */
data class StockKeyName(
    val key: String,
    val name: String
)
