/*
 * Builds the open helper Room uses for the cache database: it creates one table per CacheTable
 * value plus cache_valid_time, records the identity hash in room_master_table, and wires Room's
 * invalidation tracker and callbacks. clearAllTables empties every table in one transaction, and
 * the two DAO getters create their implementation once and reuse it.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The implementation Room.databaseBuilder looks up as "<database>_Impl" (written by hand; this build
 * runs no annotation processor). Schema version 1.
 */
class CacheDatabase_Impl : CacheDatabase() {

    /**
     * Volatile so the double-checked creation in rawLocalCacheDao makes the built DAO visible to
     * other threads.
     */
    @Volatile
    private var localCacheDaoImpl: LocalCacheDao? = null

    @Volatile
    private var cacheExpiredDaoImpl: CacheExpiredDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The same identity hash is passed as expected and legacy hash, and onValidateSchema
        // always accepts, so an existing version 1 database opens without a schema check.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Every cache table shares one layout; the unique index on query keeps one row per
                // query string.
                CacheTable.values().forEach { table ->
                    db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `${table.tableName}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`commodity_type_name` TEXT, `query` TEXT NOT NULL, `targets` TEXT, `processing_steps` TEXT, " +
                            "`expired_time` INTEGER NOT NULL, `information` TEXT NOT NULL)"
                    )
                    db.execSQL(
                        "CREATE UNIQUE INDEX IF NOT EXISTS `index_${table.tableName}_query` ON `${table.tableName}` (`query`)"
                    )
                }
                // The composite primary key keeps one valid time per commodity type and target
                // pair.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `cache_valid_time` (`commodity_type_name` TEXT NOT NULL, `target` TEXT NOT NULL, " +
                        "`start_time` INTEGER NOT NULL, `expired_time` INTEGER NOT NULL, PRIMARY KEY(`commodity_type_name`, `target`))"
                )
                // room_master_table holds the identity hash Room compares when it opens the
                // database.
                db.execSQL(RoomOpenHelper_SETUP_QUERY)
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                CacheTable.values().forEach { db.execSQL("DROP TABLE IF EXISTS `${it.tableName}`") }
                db.execSQL("DROP TABLE IF EXISTS `cache_valid_time`")
                // mCallbacks are the callbacks added to Room's builder; they hear of the
                // destructive migration after the drop.
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The opened database is stored and the invalidation tracker started before any
                // callback runs.
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build()
        )
    }

    /**
     * Tracks all seven tables; the two empty maps declare no shadow tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(
            this,
            HashMap(),
            HashMap(),
            *(CacheTable.values().map { it.tableName } + "cache_valid_time").toTypedArray()
        )

    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            // Rows are deleted inside one transaction, so either every table is emptied or none
            // is.
            CacheTable.values().forEach { db.execSQL("DELETE FROM `${it.tableName}`") }
            db.execSQL("DELETE FROM `cache_valid_time`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // After the transaction, a full WAL checkpoint and, when no outer transaction is still
            // open, VACUUM give back the freed space.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    override fun rawLocalCacheDao(): LocalCacheDao =
        localCacheDaoImpl ?: synchronized(this) {
            localCacheDaoImpl ?: LocalCacheDao_Impl(this).also { localCacheDaoImpl = it }
        }

    override fun rawCacheExpiredDao(): CacheExpiredDao =
        cacheExpiredDaoImpl ?: synchronized(this) {
            cacheExpiredDaoImpl ?: CacheExpiredDao_Impl(this).also { cacheExpiredDaoImpl = it }
        }

    private companion object {
        const val VERSION = 1
        const val IDENTITY_HASH = "7d3f1c52a0e94b6c8e2f1a3b5c7d9e01"
        const val RoomOpenHelper_SETUP_QUERY =
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
    }
}
