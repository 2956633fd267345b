/*
 * Reads cache expiry data straight from the cache tables of a SupportSQLiteDatabase and deletes
 * rows by id. The valid-time reader maps each (commodity type, target) pair to its expiry time,
 * counting only rows that have already started. The per-table readers return every row of one
 * table as an expiry record, and they do not check whether the row has expired. The caller picks
 * which records to remove and passes them back to the matching delete function, which removes them
 * by id. The four query tables share one reader and one row shape, while the signal and history
 * tables each have their own reader.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.Calendar

/**
 * The SQL the open-time purge (CacheDatabaseOpenClearCallback) runs directly on the database, before
 * any DAO is used. Values are bound as parameters; table names come from [CacheTable].
 */

internal fun SupportSQLiteDatabase.getCommodityReferenceToExpiredTimeMap(
    valueConverter: ValueConverter,
    processingStepConverter: ProcessingStepConverter,
    nowTime: Calendar,
): Map<CommodityReference, Long> {
    // Keyed by type and target, so if two rows share a pair, the row read later overwrites the
    // earlier one.
    val map = mutableMapOf<CommodityReference, Long>()
    // A row whose start time lies after nowTime is left out: start 1_000 with now 999 is skipped,
    // and start 1_000 with now 1_000 is kept.
    query(
        "SELECT commodity_type_name, target, expired_time FROM cache_valid_time WHERE start_time <= ?",
        arrayOf<Any?>(nowTime.timeInMillis)
    ).use { cursor ->
        while (cursor.moveToNext()) {
            // Cursor indices follow the SELECT column order: 0 is the type, 1 the target, 2 the
            // expiry.
            map[CommodityReference(cursor.getString(0), cursor.getString(1))] = cursor.getLong(2)
        }
    }
    return map
}

/**
 * Reads every row of the table without a WHERE clause, so the caller decides which rows are
 * expired.
 */
private fun SupportSQLiteDatabase.getExpiredQueryList(
    table: CacheTable,
    step: ProcessingStepConverter,
): List<CacheExpiredQuery> {
    val list = mutableListOf<CacheExpiredQuery>()
    // The table name is put into the SQL text because SQLite cannot bind identifiers; it only ever
    // comes from the CacheTable enum.
    query("SELECT id, commodity_type_name, targets, processing_steps, expired_time FROM ${table.tableName}").use { cursor ->
        while (cursor.moveToNext()) {
            // NULL type and target columns stay null; a NULL or empty processing_steps column
            // becomes an empty step list through toSteps.
            list += CacheExpiredQuery(
                id = cursor.getLong(0),
                commodityTypeName = if (cursor.isNull(1)) null else cursor.getString(1),
                targets = if (cursor.isNull(2)) null else cursor.getString(2),
                processingSteps = step.toSteps(if (cursor.isNull(3)) null else cursor.getString(3)),
                expiredTime = cursor.getLong(4)
            )
        }
    }
    return list
}

/**
 * Runs one DELETE per id. An empty list touches nothing, and an id with no row deletes nothing.
 */
private fun SupportSQLiteDatabase.deleteIds(table: CacheTable, ids: List<Long>) {
    ids.forEach { id -> delete(table.tableName, "id = ?", arrayOf<Any?>(id)) }
}

internal fun SupportSQLiteDatabase.getCacheExpiredAllList(valueConverter: ValueConverter, step: ProcessingStepConverter) =
    getExpiredQueryList(CacheTable.ALL, step)

internal fun SupportSQLiteDatabase.getCacheExpiredTargetList(valueConverter: ValueConverter, step: ProcessingStepConverter) =
    getExpiredQueryList(CacheTable.TARGET, step)

internal fun SupportSQLiteDatabase.getCacheExpiredMultipleList(valueConverter: ValueConverter, step: ProcessingStepConverter) =
    getExpiredQueryList(CacheTable.MULTIPLE, step)

internal fun SupportSQLiteDatabase.getCacheExpiredOtherQueryList(valueConverter: ValueConverter, step: ProcessingStepConverter) =
    getExpiredQueryList(CacheTable.OTHER_QUERY, step)

/**
 * Signal rows carry only an id and an expiry time.
 */
internal fun SupportSQLiteDatabase.getCacheExpiredSignalList(): List<CacheExpiredSignal> {
    val list = mutableListOf<CacheExpiredSignal>()
    query("SELECT id, expired_time FROM ${CacheTable.SIGNAL.tableName}").use { cursor ->
        while (cursor.moveToNext()) list += CacheExpiredSignal(cursor.getLong(0), cursor.getLong(1))
    }
    return list
}

internal fun SupportSQLiteDatabase.getCacheExpiredHistoryList(valueConverter: ValueConverter): List<CacheExpiredHistory> {
    val list = mutableListOf<CacheExpiredHistory>()
    query("SELECT id, commodity_type_name, targets, expired_time FROM ${CacheTable.HISTORY.tableName}").use { cursor ->
        while (cursor.moveToNext()) {
            // A NULL targets column becomes an empty target string here, unlike the query tables,
            // where it stays null.
            list += CacheExpiredHistory(
                id = cursor.getLong(0),
                commodityTypeName = if (cursor.isNull(1)) null else cursor.getString(1),
                target = if (cursor.isNull(2)) "" else cursor.getString(2),
                expiredTime = cursor.getLong(3)
            )
        }
    }
    return list
}

/** The targets of a stored target list. */
internal fun asTargets(string: String): List<String> = ValueConverter().toTargets(string)

/**
 * Only the ids of the given records are used to pick the rows to delete.
 */
internal fun SupportSQLiteDatabase.deleteAll(
    valueConverter: ValueConverter,
    step: ProcessingStepConverter,
    expiredAll: List<CacheExpiredQuery>,
) = deleteIds(CacheTable.ALL, expiredAll.map { it.id })

internal fun SupportSQLiteDatabase.deleteTarget(
    valueConverter: ValueConverter,
    step: ProcessingStepConverter,
    targets: List<CacheExpiredQuery>,
) = deleteIds(CacheTable.TARGET, targets.map { it.id })

internal fun SupportSQLiteDatabase.deleteMultiple(
    valueConverter: ValueConverter,
    step: ProcessingStepConverter,
    multipleEntityList: List<CacheExpiredQuery>,
) = deleteIds(CacheTable.MULTIPLE, multipleEntityList.map { it.id })

internal fun SupportSQLiteDatabase.deleteOtherQuery(
    valueConverter: ValueConverter,
    step: ProcessingStepConverter,
    cacheExpiredOtherQueryList: List<CacheExpiredQuery>,
) = deleteIds(CacheTable.OTHER_QUERY, cacheExpiredOtherQueryList.map { it.id })

internal fun SupportSQLiteDatabase.deleteSignal(cacheExpiredSignalList: List<CacheExpiredSignal>) =
    deleteIds(CacheTable.SIGNAL, cacheExpiredSignalList.map { it.id })

internal fun SupportSQLiteDatabase.deleteHistory(
    cacheExpiredHistoryList: List<CacheExpiredHistory>,
    valueConverter: ValueConverter,
) = deleteIds(CacheTable.HISTORY, cacheExpiredHistoryList.map { it.id })
