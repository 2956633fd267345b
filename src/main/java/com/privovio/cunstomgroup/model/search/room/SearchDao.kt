package com.privovio.cunstomgroup.model.search.room

/** The search history table; a member holds each stock once. */
interface SearchDao {
    /** The member's rows, newest first, at most [limit]. */
    suspend fun getHistory(uuid: String, limit: Int): List<SearchHistoryEntity>

    /** Adds the row, replacing the member's row of the same stock. */
    suspend fun insert(entity: SearchHistoryEntity)

    /** Keeps only the member's [keep] newest rows. */
    suspend fun deleteOverLimit(uuid: String, keep: Int)

    suspend fun clear(uuid: String)
}
