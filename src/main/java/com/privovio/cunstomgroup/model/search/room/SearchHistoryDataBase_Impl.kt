/*
 * Supplies the database class that Room instantiates. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and opens the single search_history table, and the open-helper
 * factory from the configuration does the file work. The invalidation tracker watches that same
 * table. clearAllTables empties it inside a transaction and then compacts the file. searchDao
 * hands out one DAO per database instance, made on first use.
 */
package com.privovio.cunstomgroup.model.search.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The implementation Room.databaseBuilder looks up as "<database>_Impl" (written by hand; this build
 * runs no annotation processor). Schema version 1.
 */
class SearchHistoryDataBase_Impl : SearchHistoryDataBase() {

    /**
     * Volatile, so a DAO published inside the synchronized block is seen by threads that read it
     * on the unlocked path.
     */
    @Volatile
    private var searchDaoImpl: SearchDao? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate carries VERSION, which Room compares with the file's stored version to
        // choose between create, open and the destructive fallback set in
        // SearchHistoryDataBase.create.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // The primary key is the pair (uuid, comm_key), so one member holds at most one
                // row per stock; a second row with the same pair conflicts instead of being added.
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `$TABLE` (`uuid` TEXT NOT NULL, `comm_key` TEXT NOT NULL, " +
                        "`comm_name` TEXT NOT NULL, `market_type` TEXT NOT NULL, `search_time` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`uuid`, `comm_key`))"
                )
                // The master table stores IDENTITY_HASH, which RoomOpenHelper reads back on later
                // opens to match the file against this schema.
                db.execSQL(SETUP_QUERY)
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `$TABLE`")
                // Callbacks registered on the builder are told about the destructive drop;
                // mCallbacks may be null when none were added, hence the null-safe call.
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The opened database is kept before the invalidation tracker is set up, since the
                // tracker and the transaction helpers work through it.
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
     * Only TABLE is tracked, with no shadow tables or views, so observers hear of writes to
     * search_history alone.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(), HashMap(), TABLE)

    override fun clearAllTables() {
        // Deleting, checkpointing and vacuuming block, so the call is refused on the main thread.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            // The delete is committed only if it completes; otherwise endTransaction rolls it
            // back.
            beginTransaction()
            db.execSQL("DELETE FROM `$TABLE`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // After the transaction ends, a full WAL checkpoint moves the deletes into the main
            // file and VACUUM then shrinks it. VACUUM cannot run inside a transaction, so it is
            // skipped while an outer one is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    override fun searchDao(): SearchDao =
        searchDaoImpl ?: synchronized(this) {
            searchDaoImpl ?: SearchDao_Impl(this).also { searchDaoImpl = it }
        }

    internal companion object {
        const val TABLE = "search_history"
        const val VERSION = 1
        const val IDENTITY_HASH = "4b1e9c0d7a2f43e8b6c5d1a09f3e7b25"
        const val SETUP_QUERY =
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
    }
}
