/*
 * Backs the search history with raw SQL on a Room database. Reads run through
 * CoroutinesRoom.execute, and writes share one helper that binds the arguments and runs the
 * statement in a transaction. The table name comes from SearchHistoryDataBase_Impl, so the two
 * must agree on it and on the column names.
 */
package com.privovio.cunstomgroup.model.search.room

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/** Room implementation of [SearchDao] (written by hand, in the shape Room generates). */
class SearchDao_Impl(private val db: RoomDatabase) : SearchDao {

    private val table = SearchHistoryDataBase_Impl.TABLE

    override suspend fun getHistory(uuid: String): List<SearchHistoryEntity> =
        CoroutinesRoom.execute(db, false, Callable {
            // rowid breaks ties, so two rows with the same search_time come newest-inserted first;
            // the 1 is the number of bind arguments.
            val statement = RoomSQLiteQuery.acquire(
                "SELECT uuid, comm_key, comm_name, market_type, search_time FROM `$table` " +
                    "WHERE uuid = ? ORDER BY search_time DESC, rowid DESC",
                1
            )
            // Bind indexes start at 1, as in SQLite.
            statement.bindString(1, uuid)
            try {
                db.query(statement).use { cursor ->
                    buildList {
                        while (cursor.moveToNext()) {
                            add(
                                SearchHistoryEntity(
                                    uuid = cursor.getString(0),
                                    commKey = cursor.getString(1),
                                    commName = cursor.getString(2),
                                    marketType = cursor.getString(3),
                                    searchTime = cursor.getLong(4)
                                )
                            )
                        }
                    }
                }
            } finally {
                // Returns the statement to Room's pool; this runs after use has closed the cursor,
                // even when reading throws.
                statement.release()
            }
        })

    /**
     * A row is replaced only where the table's key or unique constraint matches; the SearchDao
     * contract takes that as member plus stock. The old row is deleted and a new one inserted with
     * the new search_time.
     */
    override suspend fun insert(entity: SearchHistoryEntity) {
        update(
            "INSERT OR REPLACE INTO `$table` (uuid, comm_key, comm_name, market_type, search_time) VALUES (?, ?, ?, ?, ?)",
            entity.uuid, entity.commKey, entity.commName, entity.marketType, entity.searchTime
        )
    }

    override suspend fun clear(uuid: String) {
        update("DELETE FROM `$table` WHERE uuid = ?", uuid)
    }

    /** Runs one change in a transaction, binding [args] (String or Long) in order. */
    private suspend fun update(sql: String, vararg args: Any) {
        // true marks a write, so Room runs it as a transaction.
        CoroutinesRoom.execute(db, true, Callable {
            val statement = db.compileStatement(sql)
            db.beginTransaction()
            try {
                // A Long binds as an integer and anything else as text through toString, so
                // search_time stays numeric for ORDER BY.
                args.forEachIndexed { index, arg ->
                    when (arg) {
                        is Long -> statement.bindLong(index + 1, arg)
                        else -> statement.bindString(index + 1, arg.toString())
                    }
                }
                // executeUpdateDelete runs the INSERT as well as the DELETE here; its row count is
                // not used.
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran, so an exception
                // while binding or executing rolls the change back; the statement is closed
                // afterwards.
                db.endTransaction()
                statement.close()
            }
        })
    }
}
