/*
 * While at least one listener is registered, a single coroutine loop reads the valid times from
 * the data source, stores them as cache valid-time rows, and tells the listeners every time point
 * that passed since the previous round. Adding the first listener starts the loop and removing the
 * last one cancels it. Between rounds, the loop sleeps until the nearest future time point, but
 * never less than one second and never more than one minute. Listener methods are @Synchronized
 * around the shared job field, and the listener list can be iterated while other threads change
 * it.
 */
package com.privovio.data_additionalinformation.model.timeevent

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.datasource.AdditionalInformationDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.storage.room.CacheValidTimeEntity
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.model.TimeEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

/** Tells listeners when commodities open, close, are liquidated and expire. */
interface TimeEventManager {
    fun addNonFilterListener(listener: TimeEventListener)
    fun removeNonFilterListener(listener: TimeEventListener)
}

/**
 * While anyone listens, reads the valid times of every commodity valid-time type and the market data
 * cache valid times from [target], stores them in [cacheDatabase] as the expiry overrides of the
 * persistent cache, and tells the listeners each time point (open, close, liquidate, expire) passed
 * since the previous reading. It reads again at the next time point, at least once a minute.
 */
class TimeEventManagerImpl(
    private val target: AdditionalInformationDataSource,
    private val additionalInformationConfigHelper: AdditionalInformationConfigHelper,
    private val cacheDatabase: CacheDatabase,
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
) : TimeEventManager {

    /**
     * SupervisorJob keeps a failed child from cancelling the scope, so a later listener can still
     * launch a new loop.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.io())
    private val listeners = CopyOnWriteArrayList<TimeEventListener>()
    private var job: Job? = null

    @Synchronized
    override fun addNonFilterListener(listener: TimeEventListener) {
        // Listeners are compared by identity, so adding the same instance twice keeps one entry.
        if (listeners.none { it === listener }) listeners += listener
        // A finished or cancelled job is replaced by a fresh loop, and a running one is left
        // alone.
        if (job?.isActive != true) job = scope.launch { watch() }
    }

    @Synchronized
    override fun removeNonFilterListener(listener: TimeEventListener) {
        // Removes only the first identical entry; a listener that was never added is ignored.
        listeners.indexOfFirst { it === listener }.takeIf { it >= 0 }?.let { listeners.removeAt(it) }
        // After the loop is cancelled, the next add starts a new loop whose window begins at that
        // moment, so points that fell in between are never told.
        if (listeners.isEmpty()) {
            job?.cancel()
            job = null
        }
    }

    private suspend fun watch() {
        // The first window starts when the loop launches, so points earlier than that are never
        // fired.
        var lastCheck = timeProvider.utcTime().timeInMillis
        // The scope itself is never cancelled here; the loop ends when its job is cancelled,
        // because delay then throws CancellationException.
        while (scope.isActive) {
            val times = readValidTimes()
            // The time is taken after the read, so the window also covers the time the read took.
            val now = timeProvider.utcTime().timeInMillis
            times.forEach { (kClass, time) -> fire(kClass, time, lastCheck, now) }
            lastCheck = now
            // Example: now is 10_000 and the points are 9_000, 10_500 and 70_000. The next point
            // is 10_500, and the 500 ms wait is raised to MIN_WAIT, 1_000. With no future point,
            // the wait is Long.MAX_VALUE minus now, which is cut to one minute.
            val next = times.flatMap { (_, time) -> time.points() }.filter { it > now }.minOrNull()
            delay(((next ?: Long.MAX_VALUE) - now).coerceIn(MIN_WAIT, MAX_WAIT))
        }
    }

    private suspend fun readValidTimes(): List<Pair<KClass<*>, CommodityValidTime>> {
        val dao = cacheDatabase.cacheExpiredDao()
        val configs = additionalInformationConfigHelper.getAllConfigs()
        // Market data cache valid times are stored under NON_FILTER_TARGET for the whole type;
        // they are not returned, so they fire no events.
        configs.filter { it.kClass == MarketDataCacheValidTime::class }.forEach { config ->
            target.getAll(config.kClass, emptyList(), READ_STRATEGY).getOrNull().orEmpty()
                .filterIsInstance<MarketDataCacheValidTime>()
                .forEach {
                    dao.upsertValidTime(CacheValidTimeEntity(it.commodityTypeName, NON_FILTER_TARGET, it.startTime, it.expiredTime))
                }
        }
        // A failed read gives an empty list for that config and is skipped. Each valid time is
        // stored under the parent name, or the config's own name if there is no parent, with its
        // commKey as target.
        return configs.filter { CommodityValidTime::class.java.isAssignableFrom(it.kClass.java) }.flatMap { config ->
            target.getAll(config.kClass, emptyList(), READ_STRATEGY).getOrNull().orEmpty()
                .filterIsInstance<CommodityValidTime>()
                .onEach {
                    dao.upsertValidTime(
                        CacheValidTimeEntity(config.parentName ?: config.name, it.commKey, it.startTime, it.expiredTime)
                    )
                }
                .map { config.kClass to it }
        }
    }

    /** Tells every point of [time] in (from, to]. */
    private suspend fun fire(kClass: KClass<*>, time: CommodityValidTime, from: Long, to: Long) {
        // The window is half-open, excluding from and including to, so a point equal to the
        // previous round's end is not told twice. With from 1_000 and to 2_000, the point 1_000 is
        // skipped while 1_001 and 2_000 fire.
        fun passed(point: Long) = point in (from + 1)..to
        listeners.forEach { listener ->
            if (passed(time.openTime)) listener.onOpen(kClass, time)
            if (passed(time.closeTime)) listener.onClose(kClass, time)
            if (passed(time.liquidateTime)) listener.onLiquidate(kClass, time)
            // An expiry sends two calls in this order: onExpire with the valid time, then onEvent
            // with only the commKey.
            if (passed(time.expiredTime)) {
                listener.onExpire(kClass, time)
                listener.onEvent(kClass, time.commKey)
            }
        }
    }

    /**
     * These are the four points used both for firing events and for picking the next wake-up time.
     */
    private fun CommodityValidTime.points() = listOf(openTime, closeTime, liquidateTime, expiredTime)

    companion object {
        /** The target under which the valid time of a whole commodity type is stored. */
        const val NON_FILTER_TARGET = "non_filter_default_target"
        private const val MIN_WAIT = 1_000L
        private val MAX_WAIT = TimeUnit.MINUTES.toMillis(1)
        private val READ_STRATEGY = CacheStrategy.Plus(1, TimeUnit.MINUTES)
    }
}
