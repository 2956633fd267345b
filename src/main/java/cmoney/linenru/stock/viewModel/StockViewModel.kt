/*
 * Drives a stock screening screen that switches between a bull and a bear view of the market. The
 * current MarketState in marketStateSubject decides which FilterManager target list, main-filter
 * settings, scroll position and toggle flags apply. The switchMap pipelines started in init
 * rebuild the screened list and the condition summary whenever that state or a filter relay
 * changes. Each side has two toggle buttons, a 20MA switch and a hesitate switch, and each toggle
 * replaces a relay with a closure that either keeps or narrows the list. Index quotes and auth
 * state are subscribed only between resume and pause, while the filter pipelines live until
 * onCleared.
 */
package cmoney.linenru.stock.viewModel

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cmoney.linenru.stock.R
import cmoney.linenru.stock.extension.toPowerUserAuthState
import cmoney.linenru.stock.model.BearMainFilter
import cmoney.linenru.stock.model.BullMainFilter
import cmoney.linenru.stock.model.IFilterTargets
import cmoney.linenru.stock.model.MainFilter
import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.service.manager.FilterManager
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.service.manager.StockManager
import cmoney.linenru.stock.utility.Logg
import cmoney.linenru.stock.utility.getResColor
import cmoney.linenru.stock.utility.getResString
import cmoney.linenru.stock.view.MarketIndexUpDownView.State
import com.flurry.android.FlurryAgent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.TargetInfo
import com.lorvono.android.cmoney.client.model.UserAuthState
import com.lorvono.android.cmoney.client.service.MarketIndexIPollingService
import com.lorvono.android.cmoney.client.service.UserService
import com.lorvono.android.extension.thousandFormat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch

/**
 * Must be added as a lifecycle observer for doOnResume and doOnPause to run. Subscriptions started
 * in init go into disposableKeepUntilDestroy, and those started on resume go into disposable, so a
 * pause ends only the second group.
 */
@SuppressLint("CheckResult")
class StockViewModel : ViewModel(), LifecycleObserver {

    /**
     * Mutable on purpose: changeHesitateButtonPerform edits the instance held by hesitateBtnInfo
     * in place and then re-emits it. The defaults match the unchecked bull look, with the bull
     * label and white text.
     */
    data class HesitateBtnInfo(
        var text: String = getResString(R.string.just_go_up),
        var textColor: Int = Color.WHITE,
        var drawableStart: Int = 0,
        var isChecked: Boolean = false
    )

    /**
     * Each of these four flags is remembered per side. Switching market state therefore restores
     * that side's button, and getFilterMessage reads them to list the active toggles.
     */
    private var isOver20maSwitchOn: Boolean = false
    private var isBelow20maSwitchON: Boolean = false
    private var isBreakThroughSwitchON: Boolean = false
    private var isFallBackSwitchON: Boolean = false

    // region subject
    /**
     * 行情 bull or bear
     */
    val marketStateSubject: BehaviorSubject<MarketState> =
        BehaviorSubject.createDefault(MarketState.BULL)

    /**
     * 篩選條件設定顯示字串訊號
     */
    val filterSettingMessage: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * Filled only while resumed, from userSubject mapped through toPowerUserAuthState.
     */
    val authState: BehaviorSubject<UserAuthState> = BehaviorSubject.create()

    /**
     * Holds the string resource id for the 20MA button label and whether the button is checked on
     * the current side.
     */
    val ma20ButtonInfo: BehaviorSubject<Pair<Int, Boolean>> = BehaviorSubject.create()

    /**
     * Starts with a default so that value!! in changeHesitateButtonPerform is never null.
     */
    val hesitateBtnInfo: BehaviorRelay<HesitateBtnInfo> = BehaviorRelay.createDefault(HesitateBtnInfo())

    val goDetailIntent : PublishSubject<Triple<String,List<String>,Boolean>> = PublishSubject.create()
    // endregion

    // region live data
    private val _liveIsPreOpen = MutableLiveData(false)
    /**
     * Starts false, then follows isBeforeCommodityOpen. Repeated values are dropped, so observers
     * see only real changes.
     */
    val liveIsPreOpen: LiveData<Boolean> = _liveIsPreOpen

    private val _marketIndexInfo =
        MutableLiveData<Pair<State, String>>(Pair(State.UNKNOWN, ""))
    /**
     * Starts as UNKNOWN with an empty text until the first quote arrives after resume.
     */
    val marketIndexInfo: LiveData<Pair<State, String>> = _marketIndexInfo

    /**
     * Replaced with the screened list each time the active combineLatest emits; it starts as an
     * empty list.
     */
    val relayFilterTargets: BehaviorRelay<List<TargetInfo>> =
        BehaviorRelay.createDefault<List<TargetInfo>>(listOf())

    /**
     * Has no initial value, so subscribers get nothing until the first screened list is produced.
     */
    val relayTargetsCount: BehaviorRelay<Int> = BehaviorRelay.create()

    // endregion

    //region livedata

    private val _presentFragmentTag = MutableLiveData("PriceVolumeFragment")

    /**
     * Bull and bear keep separate scroll positions, so flipping sides does not carry one list's
     * position into the other.
     */
    private val _bullFirstVisiblePosition = MutableLiveData(Pair(0, 0))
    private val _bearFirstVisiblePosition = MutableLiveData(Pair(0, 0))

    /**
     * This getter is resolved again on every access from the current market state. An observer
     * attached to the result stays bound to that side's LiveData even after the state flips.
     */
    val firstVisiblePosition: LiveData<Pair<Int, Int>> get() {
        return if (marketStateSubject.value == MarketState.BULL) _bullFirstVisiblePosition
        else _bearFirstVisiblePosition
    }

    //endregion

    private val relayMa20BullFilter: BehaviorRelay<IFilterTargets> =
        BehaviorRelay.createDefault<IFilterTargets>(object : IFilterTargets {
            // All four filter relays start with this pass-through default, so combineLatest can
            // emit as soon as the FilterManager list arrives, before any toggle is pressed.
            override fun filter(targetInfo: List<TargetInfo>): List<TargetInfo> {
                return targetInfo
            }
        })

    /**
     * Pass-through until the bear 20MA toggle is set.
     */
    private val relayMa20BearFilter: BehaviorRelay<IFilterTargets> =
        BehaviorRelay.createDefault<IFilterTargets>(object : IFilterTargets {
            override fun filter(targetInfo: List<TargetInfo>): List<TargetInfo> {
                return targetInfo
            }
        })

    /**
     * Pass-through until the bull hesitate toggle is set.
     */
    private val relayBreakThroughFilter: BehaviorRelay<IFilterTargets> =
        BehaviorRelay.createDefault<IFilterTargets>(object : IFilterTargets {
            override fun filter(targetInfo: List<TargetInfo>): List<TargetInfo> {
                return targetInfo
            }
        })

    /**
     * Pass-through until the bear hesitate toggle is set.
     */
    private val relayFallBackFilter: BehaviorRelay<IFilterTargets> =
        BehaviorRelay.createDefault<IFilterTargets>(object : IFilterTargets {
            override fun filter(targetInfo: List<TargetInfo>): List<TargetInfo> {
                return targetInfo
            }
        })

    /**
     * Resolved on first use, which happens at once in init.
     */
    private val stockManager: StockManager by lazy {
        StockManager.getInstance()
    }

    // Cleared on pause
    private val disposable = CompositeDisposable()

    // Cleared only when the view model is cleared
    private val disposableKeepUntilDestroy = CompositeDisposable()

    init {
        // This subscription stays alive across pause and resume, so the pre-open flag keeps
        // updating in the background.
        stockManager
            .isBeforeCommodityOpen
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _liveIsPreOpen.value = it
            }
            .addTo(disposableKeepUntilDestroy)

        // Runs at once with the default BULL and again on every flip. It pushes that side's saved
        // 20MA state and replays that side's saved hesitate state through
        // changeHesitateButtonPerform, which also re-emits the filter relay, the summary text and
        // an analytics event.
        marketStateSubject.subscribe {
            when (it) {
                MarketState.BULL -> {
                    ma20ButtonInfo.onNext(Pair(R.string.over_day_20ma, isOver20maSwitchOn))
                    changeHesitateButtonPerform(isBreakThroughSwitchON)
                }
                MarketState.BEAR -> {
                    ma20ButtonInfo.onNext(Pair(R.string.below_20ma, isBelow20maSwitchON))
                    changeHesitateButtonPerform(isFallBackSwitchON)
                }
            }
        }.addTo(disposableKeepUntilDestroy)


        // 根據市場狀態設定filter target
        marketStateSubject
            .switchMap {
                // The hesitate filter is applied first and the 20MA filter second. With the main
                // list [A,B,C], breakthrough kept only for A and B, and the 20MA switch keeping
                // only B and C, the result is [B].
                if (it == MarketState.BULL) {
                    return@switchMap Observable.combineLatest(
                        FilterManager.getInstance().bullFilterTarget,
                        relayBreakThroughFilter,
                        relayMa20BullFilter,
                        Function3 { orgin, breakTarget, ma20Target ->
                            ma20Target.filter(breakTarget.filter(orgin))
                        }
                    )
                } else {
                    // Same chain for bear, using the fallback and below-20MA relays. switchMap
                    // drops the bull combination, so only the current side's changes reach the
                    // output.
                    return@switchMap Observable.combineLatest(
                        FilterManager.getInstance().bearFilterTarget,
                        relayFallBackFilter,
                        relayMa20BearFilter,
                        Function3 { orgin, fallBackTarget, ma20Target ->
                            ma20Target.filter(fallBackTarget.filter(orgin))
                        }
                    )
                }
            }
            .subscribe {
                // The list and its size are both published from the same emission, so the count
                // always matches the list.
                relayFilterTargets.accept(it)
                relayTargetsCount.accept(it.size)
            }.addTo(disposableKeepUntilDestroy)


        // 根據市場狀態設定filter setting 文字訊息
        marketStateSubject.switchMap {
            // Any new main-filter setting on the active side rebuilds the summary text. Toggle
            // changes rebuild it directly in the change methods instead.
            if (it == MarketState.BULL) {
                return@switchMap FilterManager.getInstance().subjectBullMainFilter
            } else {
                return@switchMap FilterManager.getInstance().subjectBearMainFilter
            }
        }.subscribe {
            // Values that are not a MainFilter are ignored, and the previous message stays.
            if (it is MainFilter) {
                filterSettingMessage.onNext(getFilterMessage(it))
            }
        }.addTo(disposableKeepUntilDestroy)

        // Every user emission, including the first one, turns the hesitate switch off on both
        // sides.
        UserService
            .instance
            .userSubject
            .subscribe {
                // This call resets the button and the current side's relay. The two assignments
                // after it also clear the other side's flag, although that side's relay keeps its
                // last closure until the next flip replays false.
                changeHesitateButtonPerform(false)
                isBreakThroughSwitchON = false
                isFallBackSwitchON = false
            }
            .addTo(disposableKeepUntilDestroy)
    }

    /**
     * The visible range is stored under the side that is current at call time. The fragment tag is
     * kept in _presentFragmentTag.
     */
    fun setScrollPosition(presentTag: String, firstPosition: Int, lastPosition: Int) {
        _presentFragmentTag.value = presentTag

        if (marketStateSubject.value == MarketState.BULL) {
            Logg.d(presentTag, "syncPosition set BULL first = $firstPosition last = $lastPosition")
            _bullFirstVisiblePosition.value = Pair(firstPosition, lastPosition)
        } else {
            Logg.d(presentTag, "syncPosition set BEAR first = $firstPosition last = $lastPosition")
            _bearFirstVisiblePosition.value = Pair(firstPosition, lastPosition)
        }

    }

    /**
     * True only for the PAID and TRY_PAID states after mapping through toPowerUserAuthState; every
     * other state is false.
     */
    val hasAuth: Boolean get() {
        return when (UserService.instance.authState.toPowerUserAuthState()) {
            UserAuthState.PAID,
            UserAuthState.TRY_PAID -> true
            else -> false
        }
    }


    /**
     * Clearing first keeps repeated resumes without a pause from stacking duplicate subscriptions.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun doOnResume() {
        disposable.clear()

        UserService
            .instance
            .userSubject
            .subscribe { userProfile ->
                authState.onNext(userProfile.authState.toPowerUserAuthState())
            }
            .addTo(disposable)

        // Observed on the main thread because the result is written with LiveData.value.
        MarketIndexIPollingService
            .getInstance()
            .instantDataChannel
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { data ->
                val change = data.dealPrice - data.refPrice
                // A dealPrice of exactly 0.0 is treated as having no quote and shown as "-".
                // Otherwise the sign of the change picks the state: dealPrice 105.0 against
                // refPrice 100.0 gives 5.0 and BULL, and equal prices give UNKNOWN.
                val (state, value) =
                    if (data.dealPrice == 0.0) {
                        Pair(State.UNKNOWN, "-")
                    } else {
                        Pair(
                            when {
                                change > 0 -> State.BULL
                                change < 0 -> State.BEAR
                                else -> State.UNKNOWN
                            },
                            String.thousandFormat(change)
                        )
                    }

                _marketIndexInfo.value = Pair(state, value)
            }.addTo(disposable)

        // The channel is connected after the subscription above exists. It runs in viewModelScope,
        // so it is also cancelled when the view model is cleared.
        viewModelScope.launch {
            val id = "TWA00" // 加權報價
            MarketIndexIPollingService
                .getInstance()
                .connectChannel(id)
        }

    }

    /**
     * Undoes doOnResume: the channel is disconnected and the quote and auth subscriptions are
     * dropped. The init pipelines keep running.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun doOnPause() {

        viewModelScope.launch {
            MarketIndexIPollingService
                .getInstance()
                .disconnectChannel()
        }

        disposable.clear()
    }


    /**
     * The state is never null because marketStateSubject was created with a default. The flag is
     * stored before the summary is rebuilt, so getFilterMessage already sees the new value.
     */
    fun changeMA20Button(isChecked: Boolean) {
        when (marketStateSubject.value!!) {
            MarketState.BULL -> {
                isOver20maSwitchOn = isChecked
                // The new closure captures isChecked. Accepting it makes combineLatest refilter
                // the current bull list at once.
                relayMa20BullFilter.accept(object : IFilterTargets {
                    override fun filter(targetInfo: List<TargetInfo>): List<TargetInfo> {
                        if (isChecked) return targetInfo.filter { it.stockSignal.overDay20MA }
                        else return targetInfo
                    }
                })
                // Rebuilt only if a bull main filter has already been set; otherwise the summary
                // waits for the init pipeline.
                FilterManager.getInstance().subjectBullMainFilter.value?.let {
                    filterSettingMessage.onNext(getFilterMessage(it))
                }

                FlurryAgent.logEvent(
                    "\u9ede\u64ca\u525b\u7ad9\u4e0a\u65e520MA",
                    mapOf("botton" to FlurryManager.toOnOffMsg(isChecked))
                )
            }
            // Mirror of the bull branch, using the below-20MA flag and fallBelowDay20MA.
            MarketState.BEAR -> {
                isBelow20maSwitchON = isChecked
                relayMa20BearFilter.accept(object : IFilterTargets {
                    override fun filter(targetInfo: List<TargetInfo>): List<TargetInfo> {
                        if (isChecked) return targetInfo.filter { it.stockSignal.fallBelowDay20MA }
                        else return targetInfo
                    }
                })
                FilterManager.getInstance().subjectBearMainFilter.value?.let {
                    filterSettingMessage.onNext(getFilterMessage(it))
                }

                FlurryAgent.logEvent(
                    "\u9ede\u64ca\u525b\u8dcc\u7834\u65e520MA",
                    mapOf("botton" to FlurryManager.toOnOffMsg(isChecked))
                )
            }
        }
    }

    /**
     * Also called from init on every state flip and on every user emission, so each of those calls
     * re-emits the relay, the summary and an analytics event.
     */
    fun changeHesitateButtonPerform(isChecked: Boolean) {
        when (marketStateSubject.value!!) {
            MarketState.BULL -> {
                isBreakThroughSwitchON = isChecked

                // The shared instance is changed field by field and then pushed again, so
                // subscribers receive the same object with its new values.
                hesitateBtnInfo.value!!.text =
                    getResString(R.string.just_go_up)

                hesitateBtnInfo.value!!.isChecked = isChecked

                if (isChecked) {
                    hesitateBtnInfo.value!!.drawableStart =
                        R.drawable.icon_bull_break
                    hesitateBtnInfo.value!!.textColor =
                        getResColor(R.color.red_light_ff6161)
                } else {
                    hesitateBtnInfo.value!!.drawableStart =
                        R.drawable.icon_bull_break_white
                    hesitateBtnInfo.value!!.textColor = Color.WHITE
                }

                // Re-accepting is what tells observers about the in-place edits. Without it the
                // button would not redraw.
                hesitateBtnInfo.accept(hesitateBtnInfo.value!!)


                // The flag was set before this point, so the summary built below includes the
                // breakthrough condition when it is checked.
                relayBreakThroughFilter.accept(object : IFilterTargets {
                    override fun filter(targetInfo: List<TargetInfo>): List<TargetInfo> {
                        if (isChecked) return targetInfo.filter { it.stockSignal.breakthrough }
                        else return targetInfo
                    }
                })
                FilterManager.getInstance().subjectBullMainFilter.value?.let {
                    filterSettingMessage.onNext(getFilterMessage(it))
                }

                FlurryAgent.logEvent(
                    "\u9ede\u64ca\u525b\u8d77\u6f32",
                    mapOf("botton" to FlurryManager.toOnOffMsg(isChecked))
                )

            }
            // Mirror of the bull branch, with the bear label, the bear icons, the green checked
            // colour and the fallback signal.
            MarketState.BEAR -> {
                isFallBackSwitchON = isChecked

                hesitateBtnInfo.value!!.text =
                    getResString(R.string.just_go_down)

                hesitateBtnInfo.value!!.isChecked = isChecked

                if (isChecked) {
                    hesitateBtnInfo.value!!.drawableStart =
                        R.drawable.icon_bear_break
                    hesitateBtnInfo.value!!.textColor =
                        getResColor(R.color.green_light_44c56c)
                } else {
                    hesitateBtnInfo.value!!.drawableStart =
                        R.drawable.icon_bear_break_white
                    hesitateBtnInfo.value!!.textColor =
                        Color.WHITE
                }

                hesitateBtnInfo.accept(hesitateBtnInfo.value!!)

                relayFallBackFilter.accept(object : IFilterTargets {
                    override fun filter(targetInfo: List<TargetInfo>): List<TargetInfo> {
                        if (isChecked) return targetInfo.filter { it.stockSignal.fallback }
                        else return targetInfo
                    }
                })
                FilterManager.getInstance().subjectBearMainFilter.value?.let {
                    filterSettingMessage.onNext(getFilterMessage(it))
                }

                FlurryAgent.logEvent(
                    "\u9ede\u64ca\u525b\u8d77\u8dcc",
                    mapOf("botton" to FlurryManager.toOnOffMsg(isChecked))
                )
            }
        }
    }

    /**
     * Builds the text that lists the active conditions in a fixed order, mixing the main filter's
     * own checks with this view model's toggle flags. For example, a bull filter with only the
     * trend check plus the 20MA switch on gives the condition_is prefix, then the trend_upward
     * text, "+", and the over_day_20ma text.
     */
    private fun getFilterMessage(mainFilter: MainFilter): String {
        val msgBuilder = StringBuilder()
        when (mainFilter) {
            is BullMainFilter -> {
                if (mainFilter.doesHigherThanThreadCheck)
                    appendConditionName(
                        msgBuilder,
                        R.string.high_than_thread
                    )

                if (mainFilter.doesGapAndOverPriceCheck)
                    appendConditionName(
                        msgBuilder,
                        R.string.gap_and_overprice
                    )

                if (mainFilter.doesStrongListCheck)
                    appendConditionName(
                        msgBuilder,
                        R.string.strong_list
                    )

                if (mainFilter.doesTrendUpwardCheck)
                    appendConditionName(
                        msgBuilder,
                        R.string.trend_upward
                    )

                // Toggle flags are read from this view model rather than from the main filter, so
                // they reflect the latest button state for each side.
                if (isBreakThroughSwitchON)
                    appendConditionName(
                        msgBuilder,
                        R.string.break_through
                    )

                if (isOver20maSwitchOn)
                    appendConditionName(
                        msgBuilder,
                        R.string.over_day_20ma
                    )

                if (mainFilter.doesGoldCrossCheck)
                    appendConditionName(
                        msgBuilder,
                        R.string.gold_cross
                    )


                // This check appears on both sides and is read from the same property name.
                if (mainFilter.doesEquitiesOver20ECheck)
                    appendConditionName(
                        msgBuilder,
                        R.string.equities_over_20e
                    )
            }

            is BearMainFilter -> {
                if (mainFilter.doesLowerThanThreadCheck)
                    appendConditionName(
                        msgBuilder,
                        R.string.lower_than_thread
                    )

                if (mainFilter.doesGapAndDownPriceCheck)
                    appendConditionName(
                        msgBuilder,
                        R.string.gap_and_down_price
                    )

                if (mainFilter.doesWeakListCheck)
                    appendConditionName(
                        msgBuilder,
                        R.string.weak_list
                    )

                if (mainFilter.doesTrendDownwardCheck)
                    appendConditionName(
                        msgBuilder,
                        R.string.trend_downward
                    )

                if (isFallBackSwitchON)
                    appendConditionName(
                        msgBuilder,
                        R.string.fall_back
                    )

                if (isBelow20maSwitchON)
                    appendConditionName(
                        msgBuilder,
                        R.string.below_20ma
                    )

                if (mainFilter.doesDeadCrossCheck)
                    appendConditionName(
                        msgBuilder,
                        R.string.dead_cross
                    )

                if (mainFilter.doesEquitiesOver20ECheck)
                    appendConditionName(
                        msgBuilder,
                        R.string.equities_over_20e
                    )
            }
        }
        // If nothing was appended, the no-setting text is used, so the result never ends up as the
        // prefix alone.
        if (msgBuilder.isEmpty())
            appendConditionName(
                msgBuilder,
                R.string.no_filter_setting
            )
        // The prefix goes in after the emptiness check, so it does not count as a condition.
        msgBuilder.insert(0, getResString(R.string.condition_is))

        // Each appended condition (or the no-condition text) ends with "+", so dropLast(1)
        // removes the trailing one: conditions A and B give prefix + "A+B".
        return msgBuilder
            .toString()
            .dropLast(1)
    }

    /**
     * Every name gets a trailing "+", which getFilterMessage removes from the end of the finished
     * string.
     */
    private fun appendConditionName(msgBuilder: StringBuilder, resId: Int) {
        msgBuilder.append("${getResString(resId)}+")
    }

    /**
     * Both groups are cleared, so the init pipelines stop here, together with anything still
     * running since the last resume.
     */
    override fun onCleared() {
        disposable.clear()
        disposableKeepUntilDestroy.clear()
        super.onCleared()
    }
}
