package com.privovio.data_additionalinformation.datasource

import com.privovio.data_additionalinformation.model.storage.CacheTimeCalculator
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.KClass

/**
 * Answers of queries kept in memory, each under its whole query as key, until the expiry its cache
 * strategy gives (an answer whose expiry equals now is stale). Only successful answers are kept.
 */
internal class MemoryInformationCache(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
) {
    private class Entry(val typeKClass: KClass<*>, var list: List<AdditionalInformation>, val expiredTime: Long)

    private val mutex = Mutex()
    private val entries = mutableMapOf<Any, Entry>()

    suspend fun get(
        key: Any,
        typeKClass: KClass<*>,
        strategy: CacheStrategy,
        fetch: suspend () -> Result<List<AdditionalInformation>>
    ): Result<List<AdditionalInformation>> {
        mutex.withLock {
            val entry = entries[key]
            if (entry != null && entry.expiredTime > timeProvider.utcTime().timeInMillis) {
                return Result.success(entry.list)
            }
        }
        val result = fetch()
        result.onSuccess { list ->
            val now = timeProvider.utcTime()
            mutex.withLock {
                entries[key] = Entry(typeKClass, list, cacheTimeCalculator.getExpiredTime(now, strategy).timeInMillis)
            }
        }
        return result
    }

    /**
     * Merges a pushed item into the kept answers of its type: an item with the same target is
     * replaced; a list with no such item gets it appended only when [appendNew] says so for its key.
     * Only the answers whose key [appliesTo] accepts are touched.
     */
    suspend fun update(
        information: AdditionalInformation,
        targetOf: (AdditionalInformation) -> String,
        appliesTo: (key: Any) -> Boolean = { true },
        appendNew: (key: Any) -> Boolean
    ) {
        val target = targetOf(information)
        mutex.withLock {
            entries.forEach { (key, entry) ->
                if (entry.typeKClass != information::class || !appliesTo(key)) return@forEach
                val index = entry.list.indexOfFirst { targetOf(it) == target }
                if (index >= 0) {
                    entry.list = entry.list.toMutableList().apply { set(index, information) }
                } else if (appendNew(key)) {
                    entry.list = entry.list + information
                }
            }
        }
    }

    suspend fun clear(typeKClass: KClass<*>) {
        mutex.withLock { entries.values.removeAll { it.typeKClass == typeKClass } }
    }

    suspend fun clearKeys(predicate: (Any) -> Boolean) {
        mutex.withLock { entries.keys.removeAll(predicate) }
    }
}
