package com.privovio.data_additionalinformation.model.storage.room

/** The cache tables. Each holds one answer per query (a canonical key string of the whole query). */
enum class CacheTable(val tableName: String) {
    ALL("cache_all"),
    TARGET("cache_target"),
    MULTIPLE("cache_multiple"),
    OTHER_QUERY("cache_other_query"),
    SIGNAL("cache_signal"),
    /** Answers of the previous trading day, one per (type, target). */
    HISTORY("cache_history"),
}

/**
 * One kept answer: [information] holds its raw rows (ValueConverter JSON), [targets] the targets it
 * concerns (a JSON list; the one target itself for history rows; null for "all" answers),
 * [processingSteps] the ProcessingStepConverter form of the query's steps.
 */
data class CacheEntity(
    val commodityTypeName: String?,
    val query: String,
    val targets: String?,
    val processingSteps: String?,
    val expiredTime: Long,
    val information: String,
)

/** The cache valid time of (commodity type, target): rows of that pair expire at [expiredTime]. */
data class CacheValidTimeEntity(
    val commodityTypeName: String,
    val target: String,
    val startTime: Long,
    val expiredTime: Long,
)

/** A row of the All, Target, Multiple or OtherQuery table as the open-time purge sees it. */
data class CacheExpiredQuery(
    val id: Long,
    val commodityTypeName: String?,
    val targets: String?,
    val processingSteps: List<com.privovio.domain_additionalinformation.data.ProcessingStep>,
    val expiredTime: Long,
)

data class CacheExpiredSignal(val id: Long, val expiredTime: Long)

data class CacheExpiredHistory(
    val id: Long,
    val commodityTypeName: String?,
    val target: String,
    val expiredTime: Long,
)
