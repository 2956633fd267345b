/*
 * Keeps the user's bull and bear main filters, plus an unsaved custom filter, in BehaviorSubjects
 * and turns each one into a stream of filtered target lists. A filter's monitorTargets picks where
 * TargetInfo lists come from, either StockManager or CustomGroupManager, and switchMap restarts
 * that source whenever a new filter is pushed. On construction, saved filters are loaded from
 * StorageCacheService, or from UserFilterPrefHelper when nothing is cached. Two subscriptions then
 * re-emit the filters on signal updates and strip them down for free users. The single instance
 * comes from getInstance and is registered with AppManager, and clear disposes the subscriptions
 * and drops that instance.
 */
package cmoney.linenru.stock.service.manager

import android.util.Log

import cmoney.linenru.stock.AppManager
import cmoney.linenru.stock.extension.toPowerUserAuthState
import cmoney.linenru.stock.model.BearMainFilter
import cmoney.linenru.stock.model.BullMainFilter
import cmoney.linenru.stock.model.MainFilter
import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.service.StorageCacheService
import cmoney.linenru.stock.utility.UserFilterPrefHelper

import com.google.gson.reflect.TypeToken
import com.lorvono.android.cmoney.client.model.TargetInfo
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.service.UserService

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class FilterManager private constructor() : AppManager.SharedProtocol {

    /**
     * Cache key for the bull filter, shared by readBeforeFilter, setMainFilter and
     * monitorAuthChanged so they all read and write the same entry.
     */
    private val bullFilterKey = "BullMainFilter"

    private val bearFilterKey = "BearMainFilter"

    private val disposables = CompositeDisposable()

    /**
     * Holds the current bull filter. As a BehaviorSubject it replays the latest value to new
     * subscribers, and pushing the same object again makes bullFilterTarget recompute.
     */
    val subjectBullMainFilter = BehaviorSubject.create<BullMainFilter>()

    /**
     * Each read of this property builds a new chain. switchMap drops the previous source when a
     * filter arrives, so lists produced under an outdated filter stop flowing.
     */
    val bullFilterTarget: Observable<List<TargetInfo>> get() {
        return subjectBullMainFilter.switchMap { filter ->
            getTargetObservable(filter).map {
                filter.filter(it)
            }
        }
    }

    val subjectBearMainFilter = BehaviorSubject.create<BearMainFilter>()

    val bearFilterTarget: Observable<List<TargetInfo>> get() {
        return subjectBearMainFilter.switchMap { filter ->
            getTargetObservable(filter).map {
                filter.filter(it)
            }
        }
    }

    /**
     * Unlike bull and bear, this filter is never persisted and starts with no value, so
     * getCustomFilterTarget emits nothing until setCustomFilter is called.
     */
    val subjectCustomFilter = BehaviorSubject.create<BullMainFilter>()

    fun getCustomFilterTarget(): Observable<List<TargetInfo>> {
        return subjectCustomFilter.switchMap { filter ->
            getTargetObservable(filter).map {
                filter.filter(it)
            }
        }
    }

    /**
     * Looks up each id in StockManager's map and keeps the input order, giving one entry per id,
     * duplicates included.
     */
    internal fun fetchStockManager(targets: Collection<String>): List<TargetInfo> {
        return targets.map { StockManager.getInstance().getTargetInfoFromConcurrentHashMap(it) }
    }

    private fun getTargetObservable(mainFilter: MainFilter): Observable<List<TargetInfo>> {
        // The five market lists all pass the enum straight to StockManager, while the two custom
        // cases build their source here.
        return when (mainFilter.monitorTargets) {
            MainFilter.MonitorTargets.TSE_AND_OTC ->
                StockManager.getInstance().combineLatestTargetAndCurrentTargetInfo(mainFilter.monitorTargets)
            MainFilter.MonitorTargets.TAIWAN_50 ->
                StockManager.getInstance().combineLatestTargetAndCurrentTargetInfo(mainFilter.monitorTargets)
            MainFilter.MonitorTargets.TAIWAN_MIDDLE_100 ->
                StockManager.getInstance().combineLatestTargetAndCurrentTargetInfo(mainFilter.monitorTargets)
            MainFilter.MonitorTargets.STOCK_FUTURES ->
                StockManager.getInstance().combineLatestTargetAndCurrentTargetInfo(mainFilter.monitorTargets)
            MainFilter.MonitorTargets.DAY_TRADE ->
                StockManager.getInstance().combineLatestTargetAndCurrentTargetInfo(mainFilter.monitorTargets)
            MainFilter.MonitorTargets.CUSTOM_LIST_ALL -> {
                // Each id collection emitted for all custom groups is turned into current
                // TargetInfo snapshots through fetchStockManager.
                CustomGroupManager.getInstance()
                        .allIdInCustomGroup
                        .map {
                            fetchStockManager(it)
                        }
            }
            MainFilter.MonitorTargets.CUSTOM_GROUP -> {
                // Runs again every time the current target info map emits, so values stay fresh.
                // The group's stock list is resolved from docNo, and the callback may write a new
                // docNo back into the filter.
                StockManager.getInstance().subjectCurrentTargetInfoMap
                        .map {
                            fetchStockManager(CustomGroupManager.getInstance().fetchCustomTargetsObservable(
                                    mainFilter.docNo) {
                                mainFilter.docNo = it
                            }.stockList)
                        }
            }
        }
    }

    /**
     * Order matters here. Filters are loaded first, so the subscriptions started next find values
     * already in the subjects.
     */
    init {
        readBeforeFilter()
        monitorSignalChanged()
        monitorAuthChanged()
    }

    private fun readBeforeFilter() {
        // A cached filter takes precedence over preference data. If the stored object fails the
        // cast or is null, a default filter is pushed, so the subject always ends up with a value.
        if (StorageCacheService.exists(bullFilterKey)) {
            val obj = StorageCacheService.getObject(bullFilterKey, object : TypeToken<BullMainFilter>() {}.type)
            subjectBullMainFilter.onNext(obj as? BullMainFilter ?: BullMainFilter())
        } else {
            val obj = UserFilterPrefHelper(MarketState.BULL).readData()
            subjectBullMainFilter.onNext(obj as? BullMainFilter ?: BullMainFilter())
        }

        if (StorageCacheService.exists(bearFilterKey)) {
            val obj = StorageCacheService.getObject(bearFilterKey, object : TypeToken<BearMainFilter>() {}.type)
            subjectBearMainFilter.onNext(obj as? BearMainFilter ?: BearMainFilter())
        } else {
            val obj = UserFilterPrefHelper(MarketState.BEAR).readData()
            subjectBearMainFilter.onNext(obj as? BearMainFilter ?: BearMainFilter())
        }
    }

    /**
     * Pushes to subscribers first, then caches the filter so readBeforeFilter restores it the next
     * time the manager is created. Kotlin picks this overload or the bear one by argument type.
     */
    fun setMainFilter(bullMainFilter: BullMainFilter) {
        Log.d("onTabSelected", "${bullMainFilter.docNo}")
        subjectBullMainFilter.onNext(bullMainFilter)
        StorageCacheService.putObject(bullFilterKey, bullMainFilter)
    }

    fun setMainFilter(bearMainFilter: BearMainFilter) {
        Log.d("onTabSelected", "${bearMainFilter.docNo}")
        subjectBearMainFilter.onNext(bearMainFilter)
        StorageCacheService.putObject(bearFilterKey, bearMainFilter)
    }

    /**
     * Only emits, with nothing stored, so the custom filter is lost when the instance is cleared.
     */
    fun setCustomFilter(bullMainFilter: BullMainFilter) {
        Log.d("onTabSelected", "${bullMainFilter.docNo}")
        subjectCustomFilter.onNext(bullMainFilter)
    }

    /**
     * Signal updates are gathered into one-second windows and merged into one set, which collapses
     * duplicate ids. Empty windows are dropped, so filters are re-pushed at most once per second.
     * For example, three updates inside one second cause a single re-emit.
     */
    private fun monitorSignalChanged() {
        StockManager.getInstance().performedSignalUpdatedId
                .buffer(1, TimeUnit.SECONDS)
                .map {
                    val mutableSetOf = mutableSetOf<String>()
                    it.forEach {
                        mutableSetOf.addAll(it)
                    }
                    mutableSetOf
                }
                .filter { it.isNotEmpty() }
                .subscribe {
                    // Re-pushing the current value retriggers the switchMap in bullFilterTarget,
                    // which applies the filter again to fresh data. Nothing is pushed while the
                    // subject is still empty.
                    subjectBullMainFilter.apply {
                        subjectBullMainFilter.value?.let {
                            onNext(it)
                        }
                    }
                    subjectBearMainFilter.apply {
                        subjectBearMainFilter.value?.let {
                            onNext(it)
                        }
                    }
                }
                .addTo(disposables)
    }

    private fun monitorAuthChanged() {
        UserService.getInstance().userSubject
                .subscribe {
                    // Only the FREE state is handled. Every other state leaves the current filters
                    // untouched.
                    when (it.authState.toPowerUserAuthState()) {
                        // Free users fall back to a default filter that keeps only the target selection
                        UserAuthState.FREE -> {
                            val bullMainFilter = subjectBullMainFilter.value
                            val bearMainFilter = subjectBearMainFilter.value

                            if (bullMainFilter != null) {
                                // The copy carries over only monitorTargets, docNo, typeCondition
                                // and doesEquitiesOver20ECheck. Every other field keeps the
                                // default from a new BullMainFilter.
                                val bullMainFilterCopy = BullMainFilter().also {
                                    it.monitorTargets = bullMainFilter.monitorTargets
                                    it.docNo = bullMainFilter.docNo
                                    it.typeCondition = bullMainFilter.typeCondition
                                    it.doesEquitiesOver20ECheck = bullMainFilter.doesEquitiesOver20ECheck
                                }
                                subjectBullMainFilter.onNext(bullMainFilterCopy)
                                StorageCacheService.putObject(bullFilterKey, bullMainFilter)
                            }
                            if (bearMainFilter != null) {
                                // Same reduction as for the bull filter, built on a default
                                // BearMainFilter.
                                val bearMainFilterCopy = BearMainFilter().also {
                                    it.monitorTargets = bearMainFilter.monitorTargets
                                    it.docNo = bearMainFilter.docNo
                                    it.typeCondition = bearMainFilter.typeCondition
                                    it.doesEquitiesOver20ECheck = bearMainFilter.doesEquitiesOver20ECheck
                                }
                                subjectBearMainFilter.onNext(bearMainFilterCopy)
                                StorageCacheService.putObject(bearFilterKey, bearMainFilter)
                            }
                        }
                        else -> {
                        }
                    }
                }
                .addTo(disposables)
    }

    /**
     * Disposes the signal and auth subscriptions and resets the singleton, so the next getInstance
     * call builds and loads a fresh manager. Holders of the old instance keep subjects that no
     * longer get those updates.
     */
    override fun clear() {
        disposables.clear()
        privateInstance = null
    }

    companion object {
        private var privateInstance: FilterManager? = null

        /**
         * Lazily creates the instance on first call and adds it to AppManager's sharedInstances
         * list. Later calls return the same object until clear resets it.
         */
        fun getInstance(): FilterManager {
            if (privateInstance == null) {
                privateInstance = FilterManager()

                AppManager.instance.sharedInstances.add(privateInstance!!)
            }

            return privateInstance!!
        }
    }
}
