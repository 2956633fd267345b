/*
 * Deletes expired cache rows each time Room opens the database. onOpen reads the clock once and
 * builds a map from commodity type name plus target to an overriding expiry time. It then runs one
 * pass per cache table: all, target, multiple, other query, signal and history. Each pass loads
 * rows through SupportSQLiteDatabase extension helpers, works out each row's effective expiry, and
 * hands the rows at or before now to the matching delete helper in one call. All passes share the
 * same converters, the same now and the same map.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import java.util.Calendar

class CacheDatabaseOpenClearCallback(
    private val timeProvider: TimeProvider = TimeProviderImpl()
) : RoomDatabase.Callback() {
    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        // Read once, so every pass compares its rows against the same instant.
        val nowTime = timeProvider.utcTime()
        val valueConverter = ValueConverter()
        val step = ProcessingStepConverter()

        // Built before any deletion, so the deletions below cannot change which overrides apply.
        // In the all and history passes a matching key replaces a row's own expiredTime. In the
        // target, multiple and other-query passes, matching keys decide the row's fate whenever at
        // least one exists.
        val commodityReferenceToExpiredTimeMap: Map<CommodityReference, Long> =
            db.getCommodityReferenceToExpiredTimeMap(
                valueConverter = valueConverter,
                processingStepConverter = step,
                nowTime = nowTime
            )

        db.dealWithCacheExpiredAll(
            valueConverter = valueConverter,
            step = step,
            nowTime = nowTime,
            commodityReferenceToExpiredTimeMap = commodityReferenceToExpiredTimeMap
        )
        db.dealWithCacheExpiredTarget(
            valueConverter = valueConverter,
            step = step,
            nowTime = nowTime,
            commodityReferenceToExpiredTimeMap = commodityReferenceToExpiredTimeMap
        )
        db.dealWithCacheExpiredMultiple(
            valueConverter = valueConverter,
            step = step,
            nowTime = nowTime,
            commodityReferenceToExpiredTimeMap = commodityReferenceToExpiredTimeMap
        )
        db.dealWithCacheExpiredOtherQuery(
            valueConverter = valueConverter,
            step = step,
            nowTime = nowTime,
            commodityReferenceToExpiredTimeMap = commodityReferenceToExpiredTimeMap
        )
        // Signal rows are judged only by their own expiredTime, with no type or target lookup, so
        // this pass needs neither the converters nor the map.
        db.dealWithCacheExpiredSignal(
            nowTime = nowTime
        )

        db.dealWithCacheExpiredHistory(
            valueConverter = valueConverter,
            nowTime = nowTime,
            commodityReferenceToExpiredTimeMap = commodityReferenceToExpiredTimeMap
        )
    }

    /**
     * Pairs each history row with an effective expiry. If the type is set and (type, target) is in
     * the map, the override is used; otherwise the row's own expiredTime is used. Rows whose
     * effective expiry is at or before now are deleted. Example with now 1000: own time 2000 with
     * override 900 is deleted; own 500 with no override is deleted; own 500 with override 3000 is
     * kept.
     */
    private fun SupportSQLiteDatabase.dealWithCacheExpiredHistory(
        valueConverter: ValueConverter,
        nowTime: Calendar,
        commodityReferenceToExpiredTimeMap: Map<CommodityReference, Long>,
    ) {
        val cacheExpiredHistoryList: List<CacheExpiredHistory> = getCacheExpiredHistoryList(
            valueConverter = valueConverter
        )
        // The elvis fallbacks mean the lambda never yields null, so mapNotNull keeps every row and
        // only attaches its effective time.
        cacheExpiredHistoryList
            .mapNotNull { cacheExpiredHistory ->
                cacheExpiredHistory.commodityTypeName?.let { typeName ->
                    cacheExpiredHistory to (commodityReferenceToExpiredTimeMap[
                        CommodityReference(
                            commodityTypeName = typeName,
                            target = cacheExpiredHistory.target
                        )
                    ]
                        // 剛好沒有對應到的，不用理地從原設定
                        ?: cacheExpiredHistory.expiredTime)
                }
                    ?: (cacheExpiredHistory to cacheExpiredHistory.expiredTime) // 沒有類型設定的，直接用原本的
            }
            .filter { (_, expiredTime) -> expiredTime <= nowTime.timeInMillis }
            .map { (cacheExpiredHistory, _) -> cacheExpiredHistory }
            .let { cacheExpiredHistoryList ->
                deleteHistory(
                    cacheExpiredHistoryList = cacheExpiredHistoryList,
                    valueConverter = valueConverter
                )
            }
    }

    private fun SupportSQLiteDatabase.dealWithCacheExpiredSignal(
        nowTime: Calendar,
    ) {
        // The comparison is inclusive, so a row expiring exactly at now is deleted. The filtered
        // list, even if empty, goes to deleteSignal.
        getCacheExpiredSignalList()
            .filter { cacheExpiredSignal ->
                cacheExpiredSignal.expiredTime <= nowTime.timeInMillis
            }
            .let { cacheExpiredSignalList -> deleteSignal(cacheExpiredSignalList) }
    }

    private fun SupportSQLiteDatabase.dealWithCacheExpiredOtherQuery(
        valueConverter: ValueConverter,
        step: ProcessingStepConverter,
        nowTime: Calendar,
        commodityReferenceToExpiredTimeMap: Map<CommodityReference, Long>,
    ) {
        val list = getCacheExpiredOtherQueryList(valueConverter, step)
        // When the type is set and at least one target has an override, the row is deleted if any
        // override is at or before now, whatever its own expiredTime is. Otherwise its own
        // expiredTime is compared with now, and a null targets string counts as no targets.
        // Example with now 1000 and own time 5000: overrides 1500 and 900 delete it; overrides
        // 1500 and 1200 keep it; no override keeps it.
        list.filter { cacheExpiredOtherQuery ->
            val targets: List<String> = cacheExpiredOtherQuery.targets
                ?.let { string ->
                    asTargets(string)
                }
                ?: emptyList()
            val commodityTypeName = cacheExpiredOtherQuery.commodityTypeName
            if (commodityTypeName != null) {
                // Targets without a map entry are dropped, so the list holds only existing
                // overrides.
                val mappingNewExpiredTimeList: List<Long> = targets
                    .map { target ->
                        CommodityReference(commodityTypeName, target)
                    }
                    .mapNotNull { commodityReference ->
                        commodityReferenceToExpiredTimeMap[commodityReference]
                    }
                when {
                    mappingNewExpiredTimeList.isNotEmpty() -> {
                        // true selects the row for deletion; a single override at or before now is
                        // enough, even if the others are later.
                        val anySkip = mappingNewExpiredTimeList.any { it <= nowTime.timeInMillis }
                        when {
                            anySkip -> true
                            else -> false // 所有都不能更新 skip
                        }
                    }
                    else -> {
                        when {
                            cacheExpiredOtherQuery.expiredTime > nowTime.timeInMillis -> false // 剛好沒有對應到的，又還沒到更新時間 skip
                            else -> true
                        }
                    }
                }
            } else {
                // A row with no type never consults the map, whatever its targets are.
                when {
                    cacheExpiredOtherQuery.expiredTime > nowTime.timeInMillis -> false // 沒有類型設定的，又還沒到更新時間 skip
                    else -> true
                }
            }
        }
            .let { cacheExpiredOtherQueryList ->
                deleteOtherQuery(
                    valueConverter = valueConverter,
                    step = step,
                    cacheExpiredOtherQueryList = cacheExpiredOtherQueryList
                )
            }
    }

    /**
     * Applies the same per-row rules and gives the same results as the other-query pass, and sends
     * the selected rows to deleteMultiple in one call.
     */
    private fun SupportSQLiteDatabase.dealWithCacheExpiredMultiple(
        valueConverter: ValueConverter,
        step: ProcessingStepConverter,
        nowTime: Calendar,
        commodityReferenceToExpiredTimeMap: Map<CommodityReference, Long>,
    ) {
        val list = getCacheExpiredMultipleList(valueConverter, step)
        list.filter { cacheExpiredMultiple ->
            val targets: List<String> = cacheExpiredMultiple.targets
                ?.let { string ->
                    asTargets(string)
                }
                ?: emptyList()
            val commodityTypeName = cacheExpiredMultiple.commodityTypeName
            if (commodityTypeName != null) {
                val mappingNewExpiredTimeList: List<Long> = targets
                    .map { target ->
                        CommodityReference(commodityTypeName, target)
                    }
                    .mapNotNull { commodityReference ->
                        commodityReferenceToExpiredTimeMap[commodityReference]
                    }
                when {
                    mappingNewExpiredTimeList.isNotEmpty() -> {
                        val anySkip = mappingNewExpiredTimeList.any { it <= nowTime.timeInMillis }
                        when {
                            anySkip -> true
                            else -> false // 所有都不能更新 skip
                        }
                    }
                    else -> {
                        when {
                            cacheExpiredMultiple.expiredTime > nowTime.timeInMillis -> false // 剛好沒有對應到的，又還沒到更新時間 skip
                            else -> true
                        }
                    }
                }
            } else {
                when {
                    cacheExpiredMultiple.expiredTime > nowTime.timeInMillis -> false // 沒有類型設定的，又還沒到更新時間 skip
                    else -> true
                }
            }
        }
            .let { cacheExpiredMultipleList ->
                deleteMultiple(
                    valueConverter = valueConverter,
                    step = step,
                    multipleEntityList = cacheExpiredMultipleList
                )
            }
    }

    /**
     * Applies the same selection rules as the other-query and multiple passes to the target table.
     * A row is deleted when any override for its type and targets is at or before now, or, if it
     * has no overrides, when its own expiredTime is.
     */
    private fun SupportSQLiteDatabase.dealWithCacheExpiredTarget(
        valueConverter: ValueConverter,
        step: ProcessingStepConverter,
        nowTime: Calendar,
        commodityReferenceToExpiredTimeMap: Map<CommodityReference, Long>,
    ) {
        val cacheExpiredTargetList =
            getCacheExpiredTargetList(valueConverter = valueConverter, step = step)
        cacheExpiredTargetList.filter { cacheExpiredTarget ->
            val targets: List<String> = cacheExpiredTarget.targets
                ?.let { string ->
                    asTargets(string)
                }
                ?: emptyList()
            val commodityTypeName = cacheExpiredTarget.commodityTypeName
            if (commodityTypeName != null) {
                val mappingNewExpiredTimeList: List<Long> = targets
                    .map { target ->
                        CommodityReference(commodityTypeName, target)
                    }
                    .mapNotNull { commodityReference ->
                        commodityReferenceToExpiredTimeMap[commodityReference]
                    }
                when {
                    mappingNewExpiredTimeList.isNotEmpty() -> {
                        val anySkip = mappingNewExpiredTimeList.any { it <= nowTime.timeInMillis }
                        when {
                            anySkip -> true
                            else -> false // 所有都不能更新 skip
                        }
                    }
                    else -> {
                        when {
                            cacheExpiredTarget.expiredTime > nowTime.timeInMillis -> false // 剛好沒有對應到的，又還沒到更新時間 skip
                            else -> true
                        }
                    }
                }
            } else {
                when {
                    cacheExpiredTarget.expiredTime > nowTime.timeInMillis -> false // 沒有類型設定的，又還沒到更新時間 skip
                    else -> true
                }
            }
        }
            .let { targetList ->
                deleteTarget(
                    valueConverter = valueConverter,
                    step = step,
                    targets = targetList
                )
            }
    }

    /**
     * These rows are looked up under their type with the fixed target key
     * non_filter_default_target. A found override replaces expiredTime outright, so an override
     * later than now keeps a row whose own time has passed. Example with now 1000: own 800 with
     * override 1200 is kept; own 800 with no override is deleted.
     */
    private fun SupportSQLiteDatabase.dealWithCacheExpiredAll(
        valueConverter: ValueConverter,
        step: ProcessingStepConverter,
        nowTime: Calendar,
        commodityReferenceToExpiredTimeMap: Map<CommodityReference, Long>,
    ) {
        val cacheExpiredAllList = getCacheExpiredAllList(valueConverter, step)
        cacheExpiredAllList
            .mapNotNull { cacheExpiredAll ->
                cacheExpiredAll.commodityTypeName?.let { typeName ->
                    cacheExpiredAll to (commodityReferenceToExpiredTimeMap[
                        CommodityReference(
                            commodityTypeName = typeName,
                            target = "non_filter_default_target"
                        )
                    ]
                        // 剛好沒有對應到的，不用理地從原設定
                        ?: cacheExpiredAll.expiredTime)
                }
                    ?: (cacheExpiredAll to cacheExpiredAll.expiredTime) // 沒有類型設定的，直接用原本的
            }
            .filter { (_, expiredTime) -> expiredTime <= nowTime.timeInMillis }
            .map { (cacheExpiredAll, _) -> cacheExpiredAll }
            .let { cacheExpiredAllList ->
                deleteAll(
                    valueConverter = valueConverter,
                    step = step,
                    expiredAll = cacheExpiredAllList
                )
            }
    }
}
