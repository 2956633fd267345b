/*
 * Keeps a single SQLite table that maps each sticker path to the time it was last used. Because
 * the path is the primary key and inserts replace on conflict, a path never appears twice, and
 * sending it again only updates its time. getPaths reads the paths back with the latest first, up
 * to a limit.
 */
package com.privovio.community.source.local.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The community's local database: the paths of the stickers the member sent, newest first.
 */
class CommunityDatabase(context: Context) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    /**
     * Runs only when the database file is first created.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE_PATH ($COLUMN_PATH TEXT PRIMARY KEY, $COLUMN_USED_TIME INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /**
     * Each call makes a new PathDao, and all of them share this helper.
     */
    fun pathDao(): PathDao = PathDao(this)

    companion object {
        private const val NAME = "community.db"
        private const val VERSION = 1
        internal const val TABLE_PATH = "sticker_path"
        internal const val COLUMN_PATH = "path"
        internal const val COLUMN_USED_TIME = "used_time"
    }
}

/** Sticker paths, with when each was last used. */
class PathDao(private val database: CommunityDatabase) {
    /**
     * usedTime defaults to now in milliseconds, which getPaths sorts on.
     */
    fun putPath(path: String, usedTime: Long = System.currentTimeMillis()) {
        val values = ContentValues().apply {
            put(CommunityDatabase.COLUMN_PATH, path)
            put(CommunityDatabase.COLUMN_USED_TIME, usedTime)
        }
        // Replacing on the path key: putting A at 100, B at 200 and then A at 300 leaves two rows,
        // and getPaths returns A then B.
        database.writableDatabase.insertWithOnConflict(
            CommunityDatabase.TABLE_PATH, null, values, SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    /**
     * The limit goes in as the query's LIMIT text; the cursor is read row by row until it ends,
     * and use closes it.
     */
    fun getPaths(limit: Int): List<String> =
        database.readableDatabase.query(
            CommunityDatabase.TABLE_PATH, arrayOf(CommunityDatabase.COLUMN_PATH), null, null, null, null,
            "${CommunityDatabase.COLUMN_USED_TIME} DESC", limit.toString()
        ).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
}
