package com.privovio.cunstomgroup.model.search.room

/** One row of the search history: a stock a member ([uuid]) chose, and when. */
data class SearchHistoryEntity(
    val uuid: String,
    val commKey: String,
    val commName: String,
    val marketType: String,
    val searchTime: Long
)
