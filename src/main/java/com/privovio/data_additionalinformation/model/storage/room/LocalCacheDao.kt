package com.privovio.data_additionalinformation.model.storage.room

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The kept answers of the persistent cache. */
interface LocalCacheDao {
    suspend fun query(table: CacheTable, query: String): CacheEntity?

    /** Stores [entity], replacing the answer kept for the same query. */
    suspend fun insert(table: CacheTable, entity: CacheEntity)

    suspend fun deleteQueries(table: CacheTable, queries: List<String>)

    /** Every query kept in [table] for commodity type [commodityTypeName]. */
    suspend fun queriesOfType(table: CacheTable, commodityTypeName: String): List<String>
}

/** The cache valid times that override the expiry of kept answers. */
interface CacheExpiredDao {
    suspend fun upsertValidTime(entity: CacheValidTimeEntity)

    /** The valid time of (type, target) already started at [now], if any. */
    suspend fun getExpiredTime(commodityTypeName: String, target: String, now: Long): Long?
}

/** Lets one call at a time reach [dao]. */
class MutexLocalCacheDaoImpl(private val dao: LocalCacheDao) : LocalCacheDao {
    private val mutex = Mutex()

    override suspend fun query(table: CacheTable, query: String) = mutex.withLock { dao.query(table, query) }
    override suspend fun insert(table: CacheTable, entity: CacheEntity) = mutex.withLock { dao.insert(table, entity) }
    override suspend fun deleteQueries(table: CacheTable, queries: List<String>) =
        mutex.withLock { dao.deleteQueries(table, queries) }

    override suspend fun queriesOfType(table: CacheTable, commodityTypeName: String) =
        mutex.withLock { dao.queriesOfType(table, commodityTypeName) }
}

/**
 * Hands long query lists on in chunks of at most [MAX_VARIABLES] values, under SQLite's limit of
 * bound variables per statement.
 */
class SafeQueryListLocalCacheDaoImpl(private val dao: LocalCacheDao) : LocalCacheDao by dao {
    override suspend fun deleteQueries(table: CacheTable, queries: List<String>) {
        queries.chunked(MAX_VARIABLES).forEach { dao.deleteQueries(table, it) }
    }

    companion object {
        const val MAX_VARIABLES = 900
    }
}

class MutexCacheExpiredDaoImpl(private val dao: CacheExpiredDao) : CacheExpiredDao {
    private val mutex = Mutex()

    override suspend fun upsertValidTime(entity: CacheValidTimeEntity) = mutex.withLock { dao.upsertValidTime(entity) }
    override suspend fun getExpiredTime(commodityTypeName: String, target: String, now: Long) =
        mutex.withLock { dao.getExpiredTime(commodityTypeName, target, now) }
}
