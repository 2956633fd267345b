package com.privovio.cunstomgroup.model.search.room

/** The search history table; a member holds each stock once. */
interface SearchDao {
    /** The member's rows, newest first. */
    suspend fun getHistory(uuid: String): List<SearchHistoryEntity>

    /** Adds the row, replacing the member's row of the same stock. */
    suspend fun insert(entity: SearchHistoryEntity)

    suspend fun clear(uuid: String)
}
