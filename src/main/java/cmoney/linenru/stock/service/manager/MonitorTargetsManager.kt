/*
 * Keeps the user's stock monitor conditions and monitor notifications in sync with the server, and
 * publishes them to screens through Rx subjects. A single instance is created lazily and
 * registered with AppManager; its init block starts loading both the condition list and the
 * notifications. Each server call is built with a bearer token read from the Koin Setting.
 * Successful results are pushed into the BehaviorSubjects, and every long-lived subscription is
 * collected in one CompositeDisposable. clear() disposes those subscriptions and drops the
 * singleton, so the next getInstance() builds a new instance with new subjects and reloads.
 */
package cmoney.linenru.stock.service.manager

import cmoney.linenru.stock.AppManager
import cmoney.linenru.stock.MyApplication
import cmoney.linenru.stock.R
import cmoney.linenru.stock.extension.openPurchasingDialog
import cmoney.linenru.stock.extension.showNotifyDialog
import cmoney.linenru.stock.sharedpreferences.SharedPreferenceManager
import cmoney.linenru.stock.service.CMoneyMessagingService
import cmoney.linenru.stock.utility.getResString
import cmoney.linenru.stock.view.MainTabActivity
import cmoney.linenru.stock.view.monitor.MonitorEditorSearchFragment
import cmoney.linenru.stock.view.monitor.MonitorEditorWithCustomGroupFragment
import cmoney.linenru.stock.view.monitor.MonitorNotificationFragment
import cmoney.linenru.stock.view.stockDetail.StockDetailFragment
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthType
import com.flurry.android.FlurryAgent
import com.github.kittinunf.result.failure
import com.github.kittinunf.result.success
import com.lorvono.android.cmoney.client.model.MonitorCondition
import com.lorvono.android.cmoney.client.model.MonitorConditionDetail
import com.lorvono.android.cmoney.client.model.MonitorConditionUpdate
import com.lorvono.android.cmoney.client.service.AppService
import com.lorvono.android.cmoney.client.service.MobileService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Date
import org.koin.java.KoinJavaComponent

/**
 * The private constructor means instances come only from getInstance(). Implementing
 * AppManager.SharedProtocol lets AppManager call clear() on the registered instance.
 */
class MonitorTargetsManager private constructor() : AppManager.SharedProtocol {

    companion object {
        /**
         * Set back to null by clear(), so the next getInstance() constructs and registers a fresh
         * instance, which runs both init loads again.
         */
        private var private_instance: MonitorTargetsManager? = null
        /**
         * Key of a Long in MainTabActivity.memberPref. checkMissedNotification compares it with
         * the newest notification's eventTime in milliseconds; nothing in this class writes it.
         */
        const val lastNotificationKey = "last_notify_time"
        /**
         * A conditionId of 0 marks a condition that does not exist on the server yet.
         * getMonitorConditionDetail then builds a default detail locally, and dealResponse treats
         * a SUCCESS as a creation rather than an edit.
         */
        private const val NEW_CONDITION_ID: Long = 0L

        /**
         * Registration with AppManager happens only when a new instance is created, so after
         * clear() the next instance is added to sharedInstances again.
         */
        fun getInstance(): MonitorTargetsManager {
            if (null == private_instance) {
                private_instance =
                    MonitorTargetsManager()
                AppManager.instance.sharedInstances.add(
                    private_instance!!
                )
            }

            return private_instance!!
        }

        /**
         * Shared handler for the average and price update endpoints. On SUCCESS it reloads the
         * condition group, then branches inside the reload callback on whether the sent id was
         * NEW_CONDITION_ID.
         */
        private fun dealResponse(
            manager: MonitorTargetsManager,
            sentConditionId: Long,
            callResourceName: String,
            conditionDetail: MonitorConditionDetail,
            response: MonitorConditionUpdate.Response
        ) {
            when (response) {
                MonitorConditionUpdate.Response.SUCCESS -> {
                    // This callback runs after monitorConditionGroup has the new list but before
                    // idsOnMonitor is updated, so checkIdIsOnMonitor here still reflects the
                    // previous set.
                    manager.loadMonitorConditionGroup {
                        if (sentConditionId == NEW_CONDITION_ID) {
                            // Emits the last index of the reloaded list, for example 4 for five
                            // conditions; an empty list would give -1.
                            manager.lastIndexOfConditionUpdateSuccess.onNext(
                                it.lastIndex
                            )
                            manager.updateMonitorSuccessMessage.onNext(getResString(R.string.update_monitor_success))
                            // update monitor
                            when (callResourceName) {
                                StockDetailFragment::class.java.canonicalName -> {
                                    FlurryManager.getInstance().logUpdateMonitorEvent(
                                        refer = "個股頁",
                                        stockId = conditionDetail.targetId
                                    )
                                }
                                MonitorEditorSearchFragment::class.java.canonicalName -> {
                                    FlurryManager.getInstance().logUpdateMonitorEvent(
                                        refer = "雲控搜尋",
                                        stockId = conditionDetail.targetId
                                    )
                                }
                                MonitorEditorWithCustomGroupFragment::class.java.canonicalName -> {
                                    FlurryManager.getInstance().logUpdateMonitorEvent(
                                        refer = "雲控自選股挑選",
                                        stockId = conditionDetail.targetId
                                    )
                                }
                            }
                        } else {
                            // For edits of existing conditions, AVERAGE logs one value and every
                            // other strategy type logs the other.
                            if (conditionDetail.strategyType == MonitorConditionDetail.StrategyType.AVERAGE) {
                                FlurryAgent.logEvent(
                                    "修改監控條件",
                                    mapOf("which" to "均線")
                                )
                            } else {
                                FlurryAgent.logEvent(
                                    "修改監控條件",
                                    mapOf("which" to "到價")
                                )
                            }
                        }
                    }
                }
                // Only unpaid users get the purchase dialog. Paid users get no feedback from this
                // branch, and no dialog appears when MyApplication.activity is null.
                MonitorConditionUpdate.Response.TRIAL_LIMIT -> {
                    if (!manager.isUserPaid()) {
                        FlurryManager.getInstance()
                            .setIapOpenLocal(FlurryManager.IAPOpenLocal.UPDATE_MONITOR_LIMIT_2)
                        MyApplication.activity?.openPurchasingDialog()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Mutable row model for the notification list. isChecked carries the user's selection into
     * deleteMonitorNotification.
     */
    data class NotificationViewData(
        var pushingId: Long = 0L, var targetId: String = "", var targetTitle: String = "",
        var description: String = "", var eventTime: Date? = null, var isChecked: Boolean = false
    )

    /**
     * BehaviorSubjects replay their latest value to each new subscriber, so screens opened later
     * still receive the current list, ids or detail.
     */
    val lastIndexOfConditionUpdateSuccess: BehaviorSubject<Int> = BehaviorSubject.create()
    val monitorConditionGroup: BehaviorSubject<ArrayList<MonitorCondition>> = BehaviorSubject.create()
    /**
     * Derived from the condition list's targetIds as a Set, so several conditions on one target
     * count once.
     */
    val idsOnMonitor: BehaviorSubject<Set<String>> = BehaviorSubject.create()
    val notificationViewData: BehaviorSubject<List<NotificationViewData>> = BehaviorSubject.create()
    /**
     * PublishSubjects deliver only to subscribers present at emission time, so a message sent
     * before a screen subscribes is not seen by it.
     */
    val updateMonitorSuccessMessage: PublishSubject<String> = PublishSubject.create()
    /**
     * Emitted only when loadMonitorConditionGroup fails, always with the fixed text "connect
     * error".
     */
    val loadingDataError: PublishSubject<String> = PublishSubject.create()
    /**
     * One subject is shared by every getMonitorConditionDetail call, so a later call replaces the
     * detail seen by all earlier subscribers.
     */
    internal val monitorConditionDetail: BehaviorSubject<MonitorConditionDetail> = BehaviorSubject.create()
    internal val stockManager = StockManager.getInstance()

    private val appService = AppService.getInstance()
    private val sharedPreferenceManager: SharedPreferenceManager =
        KoinJavaComponent.getKoin().get<SharedPreferenceManager>()
    /**
     * Holds the subscriptions started here. The Observables returned by activeCondition and
     * getTargetInstantPrice are subscribed by callers and are not added to it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Constructing the instance starts two network requests, so the Koin Setting and
     * SharedPreferenceManager must already be available when getInstance() is first called.
     */
    init {
        loadMonitorConditionGroup {}
        loadNotificationViewData()
    }

    /**
     * Only the MOBILE and COMPUTER auth types count as paid; any other status is treated as
     * unpaid.
     */
    internal fun isUserPaid() =
        (sharedPreferenceManager.getAuthStatus() == AuthType.MOBILE || sharedPreferenceManager.getAuthStatus() == AuthType.COMPUTER)

    /**
     * The Setting is looked up on every request rather than kept in a field, so each call uses
     * whatever accessToken it holds at that moment.
     */
    private fun getJwtToken(): String {
        val currentSetting = KoinJavaComponent.getKoin().get<Setting>(BACKEND2_SETTING)
        return currentSetting.accessToken.createAuthorizationBearer()
    }

    /**
     * No schedulers are applied here, so the callbacks, including successAction, run on whatever
     * thread appService emits on.
     */
    fun loadMonitorConditionGroup(successAction: (ArrayList<MonitorCondition>) -> Unit) {
        val disposable = appService.getMonitorConditionGroup(getJwtToken())
            .subscribe { result ->
                result.success {
                    monitorConditionGroup.onNext(it)
                    successAction(it)
                    idsOnMonitor.onNext(it.map { it.targetId }.toSet())
                }
                // The failure branch only reports an error; monitorConditionGroup and idsOnMonitor
                // keep their previous values.
                result.failure { loadingDataError.onNext("connect error") }
            }
        disposable.addTo(disposables)
    }

    /**
     * The mapping runs only when the caller subscribes. A true server result updates local state;
     * false leads to either the paywall or a failure message, depending on isUserPaid.
     */
    fun activeCondition(targetId: String, conditionId: Long, beActive: Boolean): Observable<String> =
        appService.activeConditions(getJwtToken(), listOf(conditionId), beActive)
            .map { result ->
                var message = ""
                result.success {
                    message = if (it) {
                        // Flips isActive on the matching item in place and re-emits the same list
                        // instance, so subscribers see the change without a reload. An unknown id
                        // changes nothing, but the list is still re-emitted.
                        monitorConditionGroup.value?.let { group ->
                            group.firstOrNull { it.conditionId == conditionId }?.isActive = beActive
                            monitorConditionGroup.onNext(group)
                        }
                        if (beActive) {
                            FlurryAgent.logEvent(
                                "啟用監控",
                                hashMapOf("stockID" to targetId)
                            )
                            getResString(R.string.monitor_active)
                        } else getResString(R.string.monitor_inactive)

                    } else {
                        // A refusal for an unpaid user opens the purchase dialog and returns the
                        // pro_function text instead of a failure message.
                        if (!isUserPaid()) {
                            FlurryManager.getInstance()
                                .setIapOpenLocal(FlurryManager.IAPOpenLocal.UPDATE_MONITOR_LIMIT_2)
                            MyApplication.activity?.openPurchasingDialog()
                            getResString(R.string.pro_function)
                        } else getResString(R.string.monitor_active_changed_failed)
                    }
                }
                result.failure {
                    message = getResString(R.string.monitor_active_changed_failed)
                }
                message
            }

    /**
     * On success the whole group is reloaded, which also refreshes idsOnMonitor. A failure is
     * ignored without any message.
     */
    fun deleteCondition(targetId: String, conditionId: Long) {
        appService.deleteCondition(getJwtToken(), listOf(conditionId))
            .subscribe { result ->
                result.success {
                    loadMonitorConditionGroup {
                    }
                    FlurryAgent.logEvent("刪除監控條件", mapOf("stockID" to targetId))
                }
            }.addTo(disposables)
    }

    /**
     * When totalQty is 0 (no trades), refPrice is used; otherwise closePrice. For example,
     * totalQty 0 with refPrice 50.0 emits 50.0. A failed request emits 0.0 instead of an error.
     */
    fun getTargetInstantPrice(targetId: String): Observable<Double> {
        return MobileService.getInstance()
            .getTopFiveData(targetId, 0, sharedPreferenceManager.guid)
            .flatMap {
                Observable.create<Double> { emitter ->
                    it.success {
                        if (it.totalQty == 0)
                            emitter.onNext(it.refPrice)
                        else
                            emitter.onNext(it.closePrice)
                    }
                    it.failure {
                        emitter.onNext(0.0)
                    }
                }
            }
    }

    /**
     * Returns false before the first successful load, while idsOnMonitor has no value.
     */
    fun checkIdIsOnMonitor(targetId: String) = idsOnMonitor.value?.contains(targetId) ?: false

    /**
     * The endpoint is chosen by strategy type: AVERAGE sends info.ma, and every other type sends
     * info.price. Only successful results reach dealResponse; failures are dropped.
     */
    fun updateMonitorConditionDetail(
        conditionDetail: MonitorConditionDetail,
        callResourceName: String = ""
    ) {
        val conditionId = conditionDetail.conditionId
        if (conditionDetail.strategyType == MonitorConditionDetail.StrategyType.AVERAGE) {
            appService.updateAverageConditionDetail(
                getJwtToken(),
                conditionDetail.conditionId,
                conditionDetail.targetId,
                conditionDetail.info.operator,
                conditionDetail.info.ma
            ).subscribe { result ->
                result.success {
                    dealResponse(
                        this,
                        conditionId,
                        callResourceName,
                        conditionDetail,
                        it.response
                    )
                }
            }.addTo(disposables)
        } else {
            appService.updatePriceConditionDetail(
                getJwtToken(),
                conditionDetail.conditionId,
                conditionDetail.targetId,
                conditionDetail.info.operator,
                conditionDetail.info.price
            ).subscribe { result ->
                result.success {
                    dealResponse(
                        this,
                        conditionId,
                        callResourceName,
                        conditionDetail,
                        it.response
                    )
                }
            }.addTo(disposables)
        }
    }

    /**
     * For an existing id the detail arrives asynchronously, so a subscriber may first receive the
     * previously replayed detail. For NEW_CONDITION_ID the default detail is emitted
     * synchronously, before the subject is returned.
     */
    fun getMonitorConditionDetail(targetId: String, conditionId: Long): BehaviorSubject<MonitorConditionDetail> {
        if (conditionId != NEW_CONDITION_ID) {
            appService.getMonitorConditionDetail(getJwtToken(), conditionId)
                .subscribe { result ->
                    result.success {
                        // The server result gets its display name filled in locally from
                        // StockManager before it is published.
                        it.targetName = stockManager.getTargetName(it.targetId)
                        monitorConditionDetail.onNext(it)
                    }
                }.addTo(disposables)
        } else {
            val targetName = stockManager.getTargetName(targetId)
            MonitorConditionDetail().apply {
                this.targetId = targetId
                this.targetName = targetName
                strategyType = MonitorConditionDetail.StrategyType.AVERAGE
                operator = MonitorConditionDetail.Operator.BIGGER
            }.also {
                monitorConditionDetail.onNext(it)
            }
        }

        return monitorConditionDetail
    }

    /**
     * Items are sorted newest first. Each description is split at brackets and the first piece is
     * dropped; for example, "x[Name]text" gives ["Name","text"], so targetTitle is "Name" and
     * description is "text". With fewer than two pieces, both fields stay empty.
     */
    fun loadNotificationViewData() {
        val list = ArrayList<NotificationViewData>()
        appService.getNotifications(getJwtToken()).subscribe { result ->
            result.success {
                // sortedByDescending puts items whose eventTime is null after all dated items.
                for (eachItem in
                        it.sortedByDescending { it.eventTime }) {
                    NotificationViewData().also { viewData ->
                        val split = eachItem.description.split("[", "]")
                            .drop(1)
                        viewData.pushingId = eachItem.pushingId
                        viewData.targetId = eachItem.targetId
                        if (split.size > 1) {
                            viewData.targetTitle = split[0]
                            viewData.description = split[1]
                        }
                        viewData.eventTime = eachItem.eventTime
                        list.add(viewData)
                    }
                }
                notificationViewData.onNext(list)
            }
        }.addTo(disposables)
    }

    /**
     * Checked rows become pushing ids sent as strings, and unchecked rows are kept. The split runs
     * on the computation scheduler, and the result is handled on the main thread.
     */
    fun deleteMonitorNotification(viewData: List<NotificationViewData>) {
        val list = ArrayList<NotificationViewData>()
        Observable.create<List<String>> { emitter ->
            val checkedIds = java.util.ArrayList<String>()
            viewData.forEach { data ->
                if (data.isChecked) {
                    checkedIds.add(data.pushingId.toString())
                } else {
                    list.add(data)
                }
            }
            emitter.onNext(checkedIds)
        }
            .subscribeOn(Schedulers.computation())
            .flatMap { pushingIdsToDelete ->
                appService.deleteNotifications(getJwtToken(), pushingIdsToDelete)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                result.success {
                    // The kept rows are published right away so the list updates at once, and then
                    // loadNotificationViewData replaces them with the server's list.
                    notificationViewData.onNext(list)
                    loadNotificationViewData()
                    FlurryAgent.logEvent("刪除通知")
                }
            }.addTo(disposables)
    }

    /**
     * Finds the notification with the latest non-null eventTime and shows a dialog only if it is
     * newer than the stored time. For example, stored 1000 and newest 2000 shows the dialog, while
     * stored 2000 does not. Nothing happens when memberPref is null or the current activity is not
     * a MainTabActivity.
     */
    fun checkMissedNotification() {
        appService.getNotifications(getJwtToken())
            .doOnNext { result ->
                result.success {
                    val notificationData = it.filter { it.eventTime != null }.maxByOrNull {
                        it.eventTime!!
                    }
                    val editor = MainTabActivity.memberPref
                    if (notificationData != null && editor != null) {
                        val last = editor.getLong(
                            lastNotificationKey,
                            0L
                        )
                        if ((notificationData.eventTime!!.time) > last) {
                            // show missed dialog
                            val currentActivity = MyApplication.activity
                            if (currentActivity is MainTabActivity) {
                                currentActivity.showNotifyDialog(
                                    mutableMapOf(
                                        "title" to CMoneyMessagingService.cutMsgTitle(
                                            notificationData.description
                                        ), "msg" to notificationData.description
                                    )
                                ) {
                                    // Confirming the dialog opens the notification list full
                                    // screen.
                                    currentActivity.showFullScreenFragment(
                                        MonitorNotificationFragment.newInstance()
                                    )
                                }
                            }
                        }
                    }
                }
            }
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Holders of the old subjects receive no further updates, because the next instance creates
     * its own subjects.
     */
    override fun clear() {
        disposables.clear()
        private_instance = null
    }

}
