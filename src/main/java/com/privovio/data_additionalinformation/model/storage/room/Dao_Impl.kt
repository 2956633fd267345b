/*
 * Implements the two cache DAO interfaces on a RoomDatabase by hand. Every call runs through
 * CoroutinesRoom.execute: reads pass false for the in-transaction flag, writes pass true and also
 * open their own transaction around the statement. Table names come from CacheTable and are
 * written into the SQL in backticks; all values are bound as parameters. Reads take a pooled
 * RoomSQLiteQuery and release it in finally, and writes compile a statement and close it after
 * ending the transaction.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/** Room implementation of [LocalCacheDao] (written by hand, in the shape Room generates). */
class LocalCacheDao_Impl(private val db: RoomDatabase) : LocalCacheDao {

    /**
     * Returns the first row whose query column equals the given text, or null when none matches.
     */
    override suspend fun query(table: CacheTable, query: String): CacheEntity? =
        CoroutinesRoom.execute(db, false, Callable {
            // The second argument is the number of bind parameters in the SQL, which is one
            // placeholder here.
            val statement = RoomSQLiteQuery.acquire(
                "SELECT commodity_type_name, query, targets, processing_steps, expired_time, information " +
                    "FROM `${table.tableName}` WHERE query = ?",
                1
            )
            // Bind indices start at 1.
            statement.bindString(1, query)
            try {
                // The type, targets and steps columns may be NULL and map to null; query and
                // information are read as non-null strings.
                db.query(statement).use { cursor ->
                    if (!cursor.moveToFirst()) null
                    else CacheEntity(
                        commodityTypeName = if (cursor.isNull(0)) null else cursor.getString(0),
                        query = cursor.getString(1),
                        targets = if (cursor.isNull(2)) null else cursor.getString(2),
                        processingSteps = if (cursor.isNull(3)) null else cursor.getString(3),
                        expiredTime = cursor.getLong(4),
                        information = cursor.getString(5)
                    )
                }
            } finally {
                // Returns the statement to Room's pool, even when reading the cursor throws.
                statement.release()
            }
        })

    override suspend fun insert(table: CacheTable, entity: CacheEntity) {
        CoroutinesRoom.execute(db, true, Callable {
            // A row that clashes on a unique key is replaced; by the interface's contract, that is
            // the row kept for the same query.
            val statement = db.compileStatement(
                "INSERT OR REPLACE INTO `${table.tableName}` " +
                    "(commodity_type_name, query, targets, processing_steps, expired_time, information) VALUES (?, ?, ?, ?, ?, ?)"
            )
            // The commit only happens if setTransactionSuccessful runs before endTransaction; if a
            // bind or the insert throws, endTransaction rolls the write back.
            db.beginTransaction()
            try {
                // A null field is bound as SQL NULL rather than skipped, so all six placeholders
                // are always filled.
                entity.commodityTypeName?.let { statement.bindString(1, it) } ?: statement.bindNull(1)
                statement.bindString(2, entity.query)
                entity.targets?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
                entity.processingSteps?.let { statement.bindString(4, it) } ?: statement.bindNull(4)
                statement.bindLong(5, entity.expiredTime)
                statement.bindString(6, entity.information)
                statement.executeInsert()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
                statement.close()
            }
        })
    }

    override suspend fun deleteQueries(table: CacheTable, queries: List<String>) {
        // An empty list returns at once without opening a transaction.
        if (queries.isEmpty()) return
        CoroutinesRoom.execute(db, true, Callable {
            // There is one placeholder per query: three queries give "IN (?,?,?)". A list longer
            // than SQLite's bound-variable limit would fail here, which is why
            // SafeQueryListLocalCacheDaoImpl hands lists on in chunks of 900.
            val statement = db.compileStatement(
                "DELETE FROM `${table.tableName}` WHERE query IN (${queries.joinToString(",") { "?" }})"
            )
            db.beginTransaction()
            try {
                // Placeholders are 1-based, so the query at list index 0 binds to parameter 1.
                queries.forEachIndexed { index, query -> statement.bindString(index + 1, query) }
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
                statement.close()
            }
        })
    }

    /**
     * Returns an empty list when the type has no kept queries.
     */
    override suspend fun queriesOfType(table: CacheTable, commodityTypeName: String): List<String> =
        CoroutinesRoom.execute(db, false, Callable {
            val statement = RoomSQLiteQuery.acquire(
                "SELECT query FROM `${table.tableName}` WHERE commodity_type_name = ?",
                1
            )
            statement.bindString(1, commodityTypeName)
            try {
                db.query(statement).use { cursor ->
                    buildList { while (cursor.moveToNext()) add(cursor.getString(0)) }
                }
            } finally {
                statement.release()
            }
        })
}

/** Room implementation of [CacheExpiredDao] (written by hand, in the shape Room generates). */
class CacheExpiredDao_Impl(private val db: RoomDatabase) : CacheExpiredDao {

    override suspend fun upsertValidTime(entity: CacheValidTimeEntity) {
        CoroutinesRoom.execute(db, true, Callable {
            // There is one valid time per unique key; a repeated upsert replaces the stored start
            // and expiry times.
            val statement = db.compileStatement(
                "INSERT OR REPLACE INTO cache_valid_time (commodity_type_name, target, start_time, expired_time) VALUES (?, ?, ?, ?)"
            )
            db.beginTransaction()
            try {
                statement.bindString(1, entity.commodityTypeName)
                statement.bindString(2, entity.target)
                statement.bindLong(3, entity.startTime)
                statement.bindLong(4, entity.expiredTime)
                statement.executeInsert()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
                statement.close()
            }
        })
    }

    override suspend fun getExpiredTime(commodityTypeName: String, target: String, now: Long): Long? =
        CoroutinesRoom.execute(db, false, Callable {
            // There is no ORDER BY, so if several started rows match, the one returned is
            // whichever SQLite yields first.
            val statement = RoomSQLiteQuery.acquire(
                "SELECT expired_time FROM cache_valid_time WHERE commodity_type_name = ? AND target = ? AND start_time <= ?",
                3
            )
            statement.bindString(1, commodityTypeName)
            statement.bindString(2, target)
            statement.bindLong(3, now)
            try {
                db.query(statement).use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else null }
            } finally {
                statement.release()
            }
        })
}
