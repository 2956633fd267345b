/*
 * Wraps another data source with a Room cache split into tables by query kind, with every
 * previous-day kind sharing the history table. Each read builds a JSON query key and passes it to
 * cached. That method checks the kept row with isFresh and either decodes it or fetches, encodes
 * and inserts a new row. The instance registers itself as a non-filter time event listener when
 * built, and each event clears every table for the event's type on a background scope.
 */
package com.privovio.data_additionalinformation.datasource

import com.google.gson.Gson
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.CacheTimeCalculator
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.storage.room.CacheEntity
import com.privovio.data_additionalinformation.model.storage.room.CacheTable
import com.privovio.data_additionalinformation.model.storage.room.ProcessingStepConverter
import com.privovio.data_additionalinformation.model.storage.room.ValueConverter
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManagerImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.TimeEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * Keeps the answers of [remoteDataSource] in the Room [cacheDatabase]. A kept answer is used while
 * it is fresh: before its own expiry (from the query's cache strategy) and before the cache valid
 * time stored for (its commodity type, each of its targets), which [timeEventProvider] keeps up to
 * date ("all" answers look under the target "non_filter_default_target"). Expiry is inclusive: an
 * expiry equal to now is stale. When a commodity's valid time passes, everything kept for its type
 * is dropped. Previous-day answers are kept in the history table.
 */
class AdditionalInformationPersistentDataSourceImpl(
    private val helper: AdditionalInformationConfigHelper,
    private val cacheDatabase: CacheDatabase,
    private val timeEventProvider: TimeEventManager,
    private val remoteDataSource: AdditionalInformationDataSource,
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) : AdditionalInformationDataSource, TimeEventListener {

    /**
     * Serialises query keys, and onClearSignal parses them back to find the channel.
     */
    private val gson = Gson()
    private val valueConverter = ValueConverter()
    private val stepConverter = ProcessingStepConverter()
    /**
     * Runs onEvent's clears; with a SupervisorJob, one failing clear does not cancel the scope for
     * later events.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.io())

    /**
     * Registration happens during construction, so events can arrive as soon as the instance
     * exists.
     */
    init {
        timeEventProvider.addNonFilterListener(this)
    }

    /**
     * Returns at once while the clears run later, table by table in CacheTable order, so reads
     * made before they finish can still find the type's rows.
     */
    override fun onEvent(kClass: KClass<*>, commKey: String) {
        scope.launch { CacheTable.values().forEach { clearType(it, kClass) } }
    }

    /**
     * Rows are matched by the config name that cached writes as commodityTypeName, so every kept
     * query of the type in that table goes, whatever its arguments or strategy.
     */
    private suspend fun clearType(table: CacheTable, typeKClass: KClass<*>) {
        val dao = cacheDatabase.localCacheDao()
        dao.deleteQueries(table, dao.queriesOfType(table, helper.requireConfig(typeKClass).name))
    }

    /**
     * A row is stale once its own expiredTime has reached now. Each target is then looked up under
     * the cache type name, and a missing time counts as Long.MAX_VALUE, so it never makes the row
     * stale. With now 1000, expiredTime 2000 and targets ["A", "B"], where A's time is 1500 and B
     * has none, the row is fresh; it would be stale if A's time were 1000. An empty target list
     * leaves only the row's own expiry, since all over nothing is true.
     */
    private suspend fun isFresh(entity: CacheEntity, cacheTypeName: String, targets: List<String>): Boolean {
        val now = timeProvider.utcTime().timeInMillis
        if (entity.expiredTime <= now) return false
        val expiredDao = cacheDatabase.cacheExpiredDao()
        return targets.all { target -> (expiredDao.getExpiredTime(cacheTypeName, target, now) ?: Long.MAX_VALUE) > now }
    }

    /**
     * The kept answer of [query] when fresh, else [fetch]es it and keeps the result with the targets
     * [targetsOf] names for it.
     */
    private suspend fun cached(
        table: CacheTable,
        typeKClass: KClass<*>,
        query: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        targetsOf: (List<AdditionalInformation>) -> List<String>?,
        fetch: suspend () -> Result<List<AdditionalInformation>>
    ): Result<List<AdditionalInformation>> = runCatching {
        val config = helper.requireConfig(typeKClass)
        val dao = cacheDatabase.localCacheDao()
        val kept = dao.query(table, query)
        if (kept != null) {
            // History rows store one target as a plain string and the other tables store a
            // converted list. A row stored with no targets, as getAll's are, is checked under the
            // non-filter target.
            val targets = kept.targets?.let { if (table == CacheTable.HISTORY) listOf(it) else valueConverter.toTargets(it) }
                ?: listOf(TimeEventManagerImpl.NON_FILTER_TARGET)
            if (isFresh(kept, config.cacheTypeName, targets)) {
                return@runCatching valueConverter.toRows(kept.information).map { config.parser.parse(it) }
            }
        }
        // A failed fetch makes the returned Result a failure before anything is written, and any
        // stale row stays in the table.
        val list = fetch().getOrThrow()
        val targets = targetsOf(list)
        // For history only the first target is written, and a null from targetsOf writes none.
        // Expiry is counted from insertion time with the call's strategy, and items are stored in
        // their toOrigin form for parse to rebuild on a hit.
        dao.insert(
            table,
            CacheEntity(
                commodityTypeName = config.name,
                query = query,
                targets = targets?.let { if (table == CacheTable.HISTORY) it.firstOrNull() else valueConverter.fromTargets(it) },
                processingSteps = stepConverter.fromSteps(processingSteps),
                expiredTime = cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), strategy).timeInMillis,
                information = valueConverter.fromRows(list.map { config.parser.toOrigin(it) })
            )
        )
        list
    }

    /**
     * Each KClass becomes its config name, so key(T, steps, strategy) is a JSON array starting
     * with T's config name. getAll keys need no tag because their table sets them apart, while
     * history keys start with one because the four previous kinds share a table.
     */
    private fun key(vararg parts: Any): String = gson.toJson(parts.map { if (it is KClass<*>) helper.requireConfig(it).name else it })

    /**
     * Gives the distinct targets in first-seen order. An empty fetch gives an empty list, which is
     * still stored as targets rather than as none.
     */
    private fun targetsFound(typeKClass: KClass<*>): (List<AdditionalInformation>) -> List<String> =
        { list -> list.map { findTarget(typeKClass, it) }.distinct() }

    /**
     * targetsOf returns null, so the row carries no targets and its freshness is checked under the
     * non-filter target.
     */
    override suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        cached(CacheTable.ALL, typeKClass, key(typeKClass, processingSteps, strategy), processingSteps, strategy, { null }) {
            remoteDataSource.getAll(typeKClass, processingSteps, strategy)
        }

    /**
     * Stores the targets found in the fetched items, so a passed valid time for any one of them
     * makes the kept answer stale.
     */
    override suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        cached(
            CacheTable.TARGET, typeKClass, key(typeKClass, keyNamePath, value, processingSteps, strategy),
            processingSteps, strategy, targetsFound(typeKClass)
        ) { remoteDataSource.getTarget(typeKClass, keyNamePath, value, processingSteps, strategy) }

    override suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        cached(
            CacheTable.MULTIPLE, typeKClass, key(typeKClass, keyNamePath, value, processingSteps, strategy),
            processingSteps, strategy, targetsFound(typeKClass)
        ) { remoteDataSource.getMultiple(typeKClass, keyNamePath, value, processingSteps, strategy) }

    override suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        cached(
            CacheTable.OTHER_QUERY, typeKClass, key(typeKClass, requestType, responseType, value, processingSteps, strategy),
            processingSteps, strategy, targetsFound(typeKClass)
        ) { remoteDataSource.getOtherQuery(typeKClass, requestType, responseType, value, processingSteps, strategy) }

    /**
     * Each channel gets its own row, keyed ["signal", channel, strategy], with the channel as its
     * only target and no processing steps. getOrThrow inside runCatching makes one channel's
     * failure fail the whole map.
     */
    override suspend fun getSignal(channels: List<String>, strategy: CacheStrategy): Result<Map<String, List<Signal>>> =
        runCatching {
            channels.associateWith { channel ->
                cached(CacheTable.SIGNAL, Signal::class, key("signal", channel, strategy), emptyList(), strategy, { listOf(channel) }) {
                    remoteDataSource.getSignal(listOf(channel), strategy).map { it[channel].orEmpty() }
                }.getOrThrow().filterIsInstance<Signal>()
            }
        }

    /**
     * Writes the non-filter target explicitly, so the history row is checked the same way as a
     * getAll row.
     */
    override suspend fun getPreviousAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        cached(
            CacheTable.HISTORY, typeKClass, key("previousAll", typeKClass, processingSteps, strategy),
            processingSteps, strategy, { listOf(TimeEventManagerImpl.NON_FILTER_TARGET) }
        ) { remoteDataSource.getPreviousAll(typeKClass, processingSteps, strategy) }

    /**
     * The queried value is stored as the row's single target, whatever targets the fetched items
     * have; the two previous queries below do the same.
     */
    override suspend fun getPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        cached(
            CacheTable.HISTORY, typeKClass, key("previousTarget", typeKClass, keyNamePath, value, processingSteps, strategy),
            processingSteps, strategy, { listOf(value) }
        ) { remoteDataSource.getPreviousTarget(typeKClass, keyNamePath, value, processingSteps, strategy) }

    override suspend fun getPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        cached(
            CacheTable.HISTORY, typeKClass, key("previousMultiple", typeKClass, keyNamePath, value, processingSteps, strategy),
            processingSteps, strategy, { listOf(value) }
        ) { remoteDataSource.getPreviousMultiple(typeKClass, keyNamePath, value, processingSteps, strategy) }

    override suspend fun getPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> =
        cached(
            CacheTable.HISTORY, typeKClass,
            key("previousOther", typeKClass, requestType, responseType, value, processingSteps, strategy),
            processingSteps, strategy, { listOf(value) }
        ) { remoteDataSource.getPreviousOtherQuery(typeKClass, requestType, responseType, value, processingSteps, strategy) }

    /**
     * Resolved through the type's config finder and used by targetsFound when storing targets.
     */
    override fun findTarget(typeKClass: KClass<*>, information: AdditionalInformation): String =
        helper.requireConfig(typeKClass).targetFinder.getTarget(information)

    /**
     * Drops every "all" row of the type, whatever its steps or strategy, then forwards the call.
     */
    override suspend fun onClearAll(typeKClass: KClass<*>, payloads: List<Any>) {
        clearType(CacheTable.ALL, typeKClass)
        remoteDataSource.onClearAll(typeKClass, payloads)
    }

    override suspend fun onClearTarget(typeKClass: KClass<*>, payloads: List<Any>) {
        clearType(CacheTable.TARGET, typeKClass)
        remoteDataSource.onClearTarget(typeKClass, payloads)
    }

    override suspend fun onClearMultiple(typeKClass: KClass<*>, payloads: List<Any>) {
        clearType(CacheTable.MULTIPLE, typeKClass)
        remoteDataSource.onClearMultiple(typeKClass, payloads)
    }

    override suspend fun onClearOtherQuery(typeKClass: KClass<*>, payloads: List<Any>) {
        clearType(CacheTable.OTHER_QUERY, typeKClass)
        remoteDataSource.onClearOtherQuery(typeKClass, payloads)
    }

    /**
     * Every signal row has the Signal config's name, so each stored query key is parsed and its
     * element [1] is compared with the channel, where key("signal", channel, strategy) put it. The
     * type's query list is read once per channel.
     */
    override suspend fun onClearSignal(channels: List<String>, payloads: List<Any>) {
        cacheDatabase.localCacheDao().deleteQueries(CacheTable.SIGNAL, channels.flatMap { channel ->
            cacheDatabase.localCacheDao().queriesOfType(CacheTable.SIGNAL, helper.requireConfig(Signal::class).name)
                .filter { gson.fromJson(it, List::class.java)[1] == channel }
        })
        remoteDataSource.onClearSignal(channels, payloads)
    }

    /**
     * clearType matches the history table by type only, so any previous-day clear drops the type's
     * rows of all four previous kinds.
     */
    override suspend fun onClearPreviousAll(typeKClass: KClass<*>, payloads: List<Any>) {
        clearType(CacheTable.HISTORY, typeKClass)
        remoteDataSource.onClearPreviousAll(typeKClass, payloads)
    }

    override suspend fun onClearPreviousTarget(typeKClass: KClass<*>, payloads: List<Any>) {
        clearType(CacheTable.HISTORY, typeKClass)
        remoteDataSource.onClearPreviousTarget(typeKClass, payloads)
    }

    override suspend fun onClearPreviousMultiple(typeKClass: KClass<*>, payloads: List<Any>) {
        clearType(CacheTable.HISTORY, typeKClass)
        remoteDataSource.onClearPreviousMultiple(typeKClass, payloads)
    }

    override suspend fun onClearPreviousOtherQuery(typeKClass: KClass<*>, payloads: List<Any>) {
        clearType(CacheTable.HISTORY, typeKClass)
        remoteDataSource.onClearPreviousOtherQuery(typeKClass, payloads)
    }
}
