/*
 * Keeps a stock-target list sorted two ways, one order for the BULL market state and one for any
 * other state, along with each side's sort-button highlights and sort method. setTargetSource
 * starts all work: it ties marketState and the two per-side sorting relays to the public
 * sortingMethod, sortButtonGroup and titlesRes, folds StockManager's price-volume update IDs into
 * one set every 250 ms, and re-sorts the source for both sides on each source or set emission.
 * Results reach afterSortedTargets on the main thread. The clickSortBtn overloads turn a column
 * tap into new button states and a new sort method for the active side, and onCleared disposes the
 * subscriptions.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cmoney.linenru.stock.R
import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.service.manager.StockManager
import cmoney.linenru.stock.service.manager.TargetInfoCollection
import cmoney.linenru.stock.utility.SortingHelper
import cmoney.linenru.stock.utility.getResString
import cmoney.linenru.stock.view.monitor.customgroup.CustomClassifyFragment
import cmoney.linenru.stock.view.monitor.customgroup.CustomPriceVolumeFragment
import cmoney.linenru.stock.view.monitor.customgroup.CustomSignalFragment
import cmoney.linenru.stock.view.stock.custom.SortButton
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.TargetInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Nothing is subscribed until setTargetSource runs, so before that call afterSortedTargets holds
 * no value, the readers below return empty lists, and the public relays hold only their defaults.
 */
class CustomStockViewModel : ViewModel() {

    /**
     * Last result of the sorting pipeline. It is written only by the final subscriber in
     * setTargetSource, after observeOn moves delivery to the main thread, and read by
     * currentTargetsIdTable and targetInfo. Each value carries the bull-sorted and the bear-sorted
     * list together, so switching marketState needs no new sort; the readers just pick the other
     * list.
     */
    private val _afterSortedTargets = MutableLiveData<TargetInfoCollection>()
    val afterSortedTargets: LiveData<TargetInfoCollection>
        get() = _afterSortedTargets

    /**
     * Starts as true and is set back to true in onCleared; no other line in this class reads or
     * writes it.
     */
    val isVisible:       BehaviorRelay<Boolean>
            = BehaviorRelay.createDefault(true)

    /**
     * Chooses the side for every read and every click: BULL picks the bull relays, lists and
     * titles, and any other value picks the bear ones. createDefault gives it a value from the
     * start, so the == comparisons below never see null.
     */
    val marketState: BehaviorRelay<MarketState>
            = BehaviorRelay.createDefault(MarketState.BULL)

    /**
     * Highlight state for the bull side, kept apart from the bear group so each side remembers its
     * own selected column when marketState switches back. The same instance stays in the relay for
     * the life of the view model: the click handlers mutate it in place and re-accept it, and the
     * `!!` reads are backed by createDefault.
     */
    private val _sortButtonBullGroup: BehaviorRelay<SortButtonStateGroup>
            = BehaviorRelay.createDefault(SortButtonStateGroup())
    /**
     * Bear counterpart of the bull group, used whenever marketState is not BULL; like the bull
     * group it is one instance mutated in place.
     */
    private val _sortButtonBearGroup: BehaviorRelay<SortButtonStateGroup>
            = BehaviorRelay.createDefault(SortButtonStateGroup())
    /**
     * Public mirror of the active side's group. Its default is a third, separate instance; once
     * setTargetSource subscribes, it holds the bull or bear group itself, so in-place edits to
     * that group show through this value even before a new emission arrives.
     */
    val sortButtonGroup: BehaviorRelay<SortButtonStateGroup>
            = BehaviorRelay.createDefault(SortButtonStateGroup())

    /**
     * A PublishSubject keeps no last value, so a toast string sent while nothing is subscribed is
     * dropped and never delivered later.
     */
    val subjectToastMsg: PublishSubject<String>
            = PublishSubject.create<String>()

    /**
     * IDs reported as changed during the latest 250 ms window. The empty default lets the
     * combineLatest in setTargetSource produce its first result as soon as source emits, instead
     * of waiting for the first buffered batch.
     */
    val subjectChangedId: BehaviorRelay<Set<String>>
            = BehaviorRelay.createDefault(mutableSetOf<String>())

    /**
     * Sort method for the bull list, changed only by the bull click handlers and read both by the
     * mirror subscription and, through value, by the sorting step. It starts at DO_NOTHING, the
     * same method the price-volume handlers use for their NORMAL state.
     */
    private val _bullSortingMethod: BehaviorRelay<SortingHelper.Method>
            = BehaviorRelay.createDefault(SortingHelper.Method.DO_NOTHING)

    /**
     * Bear counterpart; it always drives the order of bearTargets, whichever side is active, and
     * is mirrored into sortingMethod only while marketState is not BULL.
     */
    private val _bearSortingMethod: BehaviorRelay<SortingHelper.Method>
            = BehaviorRelay.createDefault(SortingHelper.Method.DO_NOTHING)

    /**
     * Public mirror of the active side's method, written by the first subscription in
     * setTargetSource. The sorting step reads the private per-side relays, so accepting a value
     * here directly does not change any order.
     */
    val sortingMethod:   BehaviorRelay<SortingHelper.Method>
            = BehaviorRelay.createDefault(SortingHelper.Method.DO_NOTHING)

    private val _liveBearTargetInfoCollection  = MutableLiveData<TargetInfoCollection>()
    /**
     * Read only by the equality check inside the sorting step of setTargetSource.
     */
    private val _liveBullTargetInfoCollection  = MutableLiveData<TargetInfoCollection>()

    /**
     * Title resources for the seven bull signal columns. Entry order follows the bull signal
     * handler: entry 0 pairs with COLUMN_1, which sorts by HIGHER_THAN, entry 1 with COLUMN_2
     * (GAP_OVER), and on to entry 6 with COLUMN_7 (GOLD_CROSS).
     */
    private val bullSignalTitlesRes: List<Int>
            = listOf(
                    R.string.high_than_thread,
                    R.string.gap_and_overprice,
                    R.string.strong_list,
                    R.string.trend_upward,
                    R.string.over_day_20ma_title,
                    R.string.break_through,
                    R.string.gold_cross
            )

    /**
     * Bear titles in the same column order as the bull list: entry 0 pairs with COLUMN_1, sorted
     * by LOWER_THAN, entry 1 with COLUMN_2 (GAP_DOWN), and entry 6 with COLUMN_7 (DEAD_CROSS) in
     * the bear signal handler.
     */
    private val bearSignalTitlesRes: List<Int>
            = listOf(
                    R.string.lower_than_thread,
                    R.string.gap_and_down_price,
                    R.string.weak_list,
                    R.string.trend_downward,
                    R.string.below_20ma_title,
                    R.string.fall_back,
                    R.string.dead_cross
            )

    /**
     * Starts on the bull list to match marketState's BULL default. After setTargetSource
     * subscribes, the mirror subscription re-sends the matching list whenever marketState or
     * either sort method is accepted, even if the list did not change.
     */
    val titlesRes: BehaviorRelay<List<Int>>
            = BehaviorRelay.createDefault(bullSignalTitlesRes)

    /**
     * IDs of the active side's targets in their current sorted order, mapped fresh on each read.
     * Before the first sorted result, or if the collection's list is null, it returns an empty
     * list rather than null.
     */
    val currentTargetsIdTable: List<String> get() {
        return if (marketState.value == MarketState.BULL) {
            _afterSortedTargets.value?.bullTargets?.map { it.id } ?: emptyList()
        } else {
            _afterSortedTargets.value?.bearTargets?.map { it.id } ?: emptyList()
        }
    }

    /**
     * Same side choice as currentTargetsIdTable but returns the TargetInfo objects themselves,
     * again an empty list when there is no sorted result yet.
     */
    fun targetInfo(): List<TargetInfo> {
        return if (marketState.value == MarketState.BULL) {
            _afterSortedTargets.value?.bullTargets ?: emptyList()
        } else {
            _afterSortedTargets.value?.bearTargets ?: emptyList()
        }
    }

    /**
     * Owns the three subscriptions made in setTargetSource until onCleared clears them. Each
     * further call to setTargetSource adds three more subscriptions alongside the earlier ones, so
     * the method is meant to be called once per view model.
     */
    private val disposables = CompositeDisposable()

    /**
     * Wires the three pipelines. source supplies the unsorted target list; the view model keeps no
     * copy of that list, only the sorted collection built from each emission. Order inside this
     * method does not matter for correctness, because every relay involved replays its current
     * value to a new subscriber.
     */
    fun setTargetSource(source: Observable<List<TargetInfo>>) {

        // All three inputs are BehaviorRelays with defaults, so this fires once on subscribe with
        // (BULL, DO_NOTHING, DO_NOTHING) and again on every accept to any of them, including an
        // accept of an unchanged value. Example: a bull-side click while BULL is active re-sends
        // the bull method, group and titles, which is how a new highlight reaches sortButtonGroup.
        Observables.combineLatest(marketState, _bullSortingMethod, _bearSortingMethod)
                .subscribe {
                    // The Triple holds (market state, bull method, bear method); the branch picks
                    // second or third by side. The `?:` fallback would build a fresh empty group
                    // only if the relay had no value, which createDefault rules out, so normally
                    // the stored group instance itself is sent.
                    if (it.first == MarketState.BULL) {
                        sortingMethod.accept(it.second)
                        sortButtonGroup.accept(_sortButtonBullGroup.value ?: SortButtonStateGroup())
                        titlesRes.accept(bullSignalTitlesRes)
                    } else {
                        // Every state other than BULL takes the bear method, bear group and bear
                        // titles.
                        sortingMethod.accept(it.third)
                        sortButtonGroup.accept(_sortButtonBearGroup.value ?: SortButtonStateGroup())
                        titlesRes.accept(bearSignalTitlesRes)
                    }
                }
                .addTo(disposables)

        // Update IDs come from the shared StockManager singleton. The timed buffer collects
        // everything emitted in each 250 ms window into one list and emits a list every 250 ms
        // even when nothing arrived, so this subscriber runs four times a second while subscribed.
        StockManager.getInstance().priceVolumeUpdateId
                .buffer(250L, TimeUnit.MILLISECONDS)
                .subscribe { list ->
                    val set = mutableSetOf<String>()
                    // Each buffered item is itself a collection of IDs; merging into one set drops
                    // repeats. Example: items {A, B} and {B, C} in one window give {A, B, C}, and
                    // a quiet window gives an empty set.
                    list.forEach { set.addAll(it) }
                    // Every accept here, empty sets included, re-runs the sorting step below once
                    // source has emitted, so the lists are rebuilt about every 250 ms even without
                    // new data; that steady rebuild is also what applies a changed sort method.
                    subjectChangedId.accept(set)
                }
                .addTo(disposables)

        // Runs on every source list and every changed-ID set. The same list is sorted twice, once
        // with each side's current method, so both orders are ready whatever marketState is. A
        // sort-method accept alone does not trigger this block; the new method is read from value
        // on the next emission, at most about 250 ms later through the buffer chain. The `!!`
        // reads rely on the DO_NOTHING defaults.
        Observables.combineLatest(source, subjectChangedId) { list, set ->
                    val targets = TargetInfoCollection(
                            _bullSortingMethod.value!!.getResult(list),
                            _bearSortingMethod.value!!.getResult(list),
                            set
                    )
                    // If the new collection equals the one held in _liveBullTargetInfoCollection,
                    // that held instance is passed on instead; otherwise the new one goes through.
                    // Results then move to the main thread, since LiveData value may only be set
                    // there, and distinctUntilChanged drops a result equal to the previous one, so
                    // observers of afterSortedTargets see only changed collections.
                    if (_liveBullTargetInfoCollection.value == targets) _liveBullTargetInfoCollection.value!!
                    else targets
                }
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe { _afterSortedTargets.value = it }
                .addTo(disposables)
    }

    /**
     * Entry point for the price-volume screen's buttons; it routes by marketState, so a tap
     * changes only the active side's group and method, and the other side keeps its choice.
     */
    fun clickSortBtn(widget: CustomPriceVolumeFragment.Widget) {
        if (marketState.value == MarketState.BULL) {
            clickBullSortBtn(widget)
        } else {
            clickBearSortBtn(widget)
        }
    }

    /**
     * Every matched branch follows one order: read the tapped field's next state first, then
     * reset() the whole group, then store that state. Reading first matters because reset() sets
     * the field to NORMAL, and calling nextState afterwards would start from NORMAL instead of the
     * current value. After any click handled here at most one field in the group is non-NORMAL.
     */
    private fun clickBullSortBtn(widget: CustomPriceVolumeFragment.Widget) {
        when (widget) {
            CustomPriceVolumeFragment.Widget.TARGET_BTN -> {
                // Example: with price at UP_SELECTED and target at NORMAL, a target tap takes
                // target.nextState() from NORMAL; reset() then clears price, so the price
                // highlight disappears and only target keeps a state. reset() also clears the
                // signal and classify fields of this group.
                val state = _sortButtonBullGroup.value!!.target.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.target = state
                // Editing fields emits nothing; re-accepting the same mutated instance is what
                // publishes the change on this relay. The sort-method accept that follows then
                // fires the mirror subscription, which re-sends the group through sortButtonGroup.
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        // On this screen NORMAL maps to DO_NOTHING; the signal and classify
                        // screens map NORMAL to TOTAL_VOLUME_DESC instead. No toast is sent when a
                        // column returns to NORMAL.
                        _bullSortingMethod.accept(SortingHelper.Method.DO_NOTHING)

                        // Analytics call with a column label and a direction label. In this
                        // handler the target, price and fluctuation branches log events, while the
                        // five-day-average and total-volume branches do not.
                        FlurryManager.getInstance().logSortingEvent("標的", "預設")
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.CODE_ASC)
                        // The toast text is read from a string resource through getResString and
                        // sent after the method accept, so by the time a subscriber shows it the
                        // new method is already stored; toasts go out only for the two selected
                        // states.
                        subjectToastMsg.onNext(getResString(R.string.stock_id_ASC))

                        FlurryManager.getInstance().logSortingEvent("標的", "小到大")
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.CODE_DESC)
                        subjectToastMsg.onNext(getResString(R.string.stock_id_DESC))

                        FlurryManager.getInstance().logSortingEvent("標的", "大到小")
                    }
                }
            }
            CustomPriceVolumeFragment.Widget.DEAL_PRICE_BTN -> {
                // Deal-price column, same read-reset-store order; UP and DOWN select
                // DEAL_PRICE_ASC and DEAL_PRICE_DESC, and reset() clears any target highlight
                // chosen before.
                val state = _sortButtonBullGroup.value!!.price.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.price = state
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bullSortingMethod.accept(SortingHelper.Method.DO_NOTHING)

                        FlurryManager.getInstance().logSortingEvent("成交價", "預設")
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.DEAL_PRICE_ASC)
                        subjectToastMsg.onNext(getResString(R.string.deal_price_ASC))

                        FlurryManager.getInstance().logSortingEvent("成交價", "小到大")
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.DEAL_PRICE_DESC)
                        subjectToastMsg.onNext(getResString(R.string.deal_price_DESC))

                        FlurryManager.getInstance().logSortingEvent("成交價", "大到小")
                    }
                }
            }
            CustomPriceVolumeFragment.Widget.FLUCTUATION_BTN -> {
                // Fluctuation column; its three states map to DO_NOTHING, FLUCTUATION_ASC and
                // FLUCTUATION_DESC, each logged with the same direction labels as the other logged
                // columns.
                val state = _sortButtonBullGroup.value!!.fluctuation.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.fluctuation = state
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bullSortingMethod.accept(SortingHelper.Method.DO_NOTHING)

                        FlurryManager.getInstance().logSortingEvent("漲跌幅", "預設")
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.FLUCTUATION_ASC)
                        subjectToastMsg.onNext(getResString(R.string.ratio_up_down_ASC))

                        FlurryManager.getInstance().logSortingEvent("漲跌幅", "小到大")
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.FLUCTUATION_DESC)
                        subjectToastMsg.onNext(getResString(R.string.ratio_up_down_DESC))

                        FlurryManager.getInstance().logSortingEvent("漲跌幅", "大到小")
                    }
                }
            }
            CustomPriceVolumeFragment.Widget.AVG_FIVE_BTN -> {
                // Five-day average column: toasts for the selected states but no analytics event
                // in any state.
                val state = _sortButtonBullGroup.value!!.fiveDayAverage.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.fiveDayAverage = state
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bullSortingMethod.accept(SortingHelper.Method.DO_NOTHING)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.FIVE_AVERAGE_ASC)
                        subjectToastMsg.onNext(getResString(R.string.five_average_up_down_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.FIVE_AVERAGE_DESC)
                        subjectToastMsg.onNext(getResString(R.string.five_average_up_down_DESC))
                    }
                }
            }
            CustomPriceVolumeFragment.Widget.TOTAL_VOL_BTN -> {
                // Total-volume column, also without analytics. Here DOWN_SELECTED gives
                // TOTAL_VOLUME_DESC, the same method the other two screens use as their NORMAL
                // default.
                val state = _sortButtonBullGroup.value!!.totalVolume.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.totalVolume = state
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bullSortingMethod.accept(SortingHelper.Method.DO_NOTHING)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_ASC)
                        subjectToastMsg.onNext(getResString(R.string.total_volume_up_down_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                        subjectToastMsg.onNext(getResString(R.string.total_volume_up_down_DESC))
                    }
                }
            }

            else -> {
                // Any widget value not matched above clears only this screen's four columns,
                // leaving target, the other screens' fields and the sort method unchanged. No
                // sorting relay is accepted, so the mirror subscription does not re-send to
                // sortButtonGroup; while BULL is active, sortButtonGroup.value is this same
                // instance and already reflects the cleared fields.
                _sortButtonBullGroup.value!!.resetPrice()
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
            }
        }
    }

    /**
     * Bear version of the price-volume handler: it edits _sortButtonBearGroup and
     * _bearSortingMethod with the same column-to-method mapping, the same toasts and the same
     * analytics calls as the bull side.
     */
    private fun clickBearSortBtn(widget: CustomPriceVolumeFragment.Widget) {
        when (widget) {
            CustomPriceVolumeFragment.Widget.TARGET_BTN -> {
                // Because reset() clears every field of the bear group, a tap here also drops any
                // bear-side highlight chosen earlier on the signal or classify screen.
                val state = _sortButtonBearGroup.value!!.target.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.target = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.DO_NOTHING)

                        FlurryManager.getInstance().logSortingEvent("標的", "預設")
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.CODE_ASC)
                        subjectToastMsg.onNext(getResString(R.string.stock_id_ASC))

                        FlurryManager.getInstance().logSortingEvent("標的", "小到大")
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.CODE_DESC)
                        subjectToastMsg.onNext(getResString(R.string.stock_id_DESC))

                        FlurryManager.getInstance().logSortingEvent("標的", "大到小")
                    }
                }
            }
            CustomPriceVolumeFragment.Widget.DEAL_PRICE_BTN -> {
                // Deal-price column for the bear side, mapped exactly as on the bull side.
                val state = _sortButtonBearGroup.value!!.price.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.price = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.DO_NOTHING)

                        FlurryManager.getInstance().logSortingEvent("成交價", "預設")
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.DEAL_PRICE_ASC)
                        subjectToastMsg.onNext(getResString(R.string.deal_price_ASC))

                        FlurryManager.getInstance().logSortingEvent("成交價", "小到大")
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.DEAL_PRICE_DESC)
                        subjectToastMsg.onNext(getResString(R.string.deal_price_DESC))

                        FlurryManager.getInstance().logSortingEvent("成交價", "大到小")
                    }
                }
            }
            CustomPriceVolumeFragment.Widget.FLUCTUATION_BTN -> {
                val state = _sortButtonBearGroup.value!!.fluctuation.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.fluctuation = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.DO_NOTHING)

                        FlurryManager.getInstance().logSortingEvent("漲跌幅", "預設")
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.FLUCTUATION_ASC)
                        subjectToastMsg.onNext(getResString(R.string.ratio_up_down_ASC))

                        FlurryManager.getInstance().logSortingEvent("漲跌幅", "小到大")
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.FLUCTUATION_DESC)
                        subjectToastMsg.onNext(getResString(R.string.ratio_up_down_DESC))

                        FlurryManager.getInstance().logSortingEvent("漲跌幅", "大到小")
                    }
                }
            }
            CustomPriceVolumeFragment.Widget.AVG_FIVE_BTN -> {
                // Five-day average for the bear side; like the bull version it sends toasts but
                // logs nothing.
                val state = _sortButtonBearGroup.value!!.fiveDayAverage.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.fiveDayAverage = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.DO_NOTHING)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.FIVE_AVERAGE_ASC)
                        subjectToastMsg.onNext(getResString(R.string.five_average_up_down_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.FIVE_AVERAGE_DESC)
                        subjectToastMsg.onNext(getResString(R.string.five_average_up_down_DESC))
                    }
                }
            }
            CustomPriceVolumeFragment.Widget.TOTAL_VOL_BTN -> {
                val state = _sortButtonBearGroup.value!!.totalVolume.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.totalVolume = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.DO_NOTHING)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_ASC)
                        subjectToastMsg.onNext(getResString(R.string.total_volume_up_down_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                        subjectToastMsg.onNext(getResString(R.string.total_volume_up_down_DESC))
                    }
                }
            }
            else -> {
                // Any unmatched widget clears the bear group's four price-volume fields and
                // re-accepts the group; target and the bear sort method stay as they were.
                _sortButtonBearGroup.value!!.resetPrice()
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
            }
        }
    }

    /**
     * Overload for the signal screen; Kotlin picks it by the widget's enum type, so the three
     * screens share the name clickSortBtn but run separate handler pairs.
     */
    fun clickSortBtn(widget: CustomSignalFragment.Widget) {
        if (marketState.value == MarketState.BULL) {
            clickBullSortBtn(widget)
        } else {
            clickBearSortBtn(widget)
        }
    }

    /**
     * Signal-screen handler for the bull side. Every branch uses the same read-reset-store order,
     * maps NORMAL to TOTAL_VOLUME_DESC rather than DO_NOTHING, and logs no analytics events.
     */
    private fun clickBullSortBtn(widget: CustomSignalFragment.Widget) {
        when (widget) {
            CustomSignalFragment.Widget.TARGET_BTN -> {
                val state = _sortButtonBullGroup.value!!.target.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.target = state
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        // Returning target to NORMAL here re-sorts by total volume descending
                        // instead of leaving the incoming order as the price-volume screen does.
                        _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.CODE_ASC)
                        subjectToastMsg.onNext(getResString(R.string.stock_id_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.CODE_DESC)
                        subjectToastMsg.onNext(getResString(R.string.stock_id_DESC))
                    }
                }
            }
            // Match-count column on the bull side uses BULL_MATCH_ASC and BULL_MATCH_DESC; the
            // bear handler uses BEAR_MATCH_* with the same toast strings.
            CustomSignalFragment.Widget.MATCH_COUNT_BTN -> {
                val state = _sortButtonBullGroup.value!!.matchCount.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.matchCount = state
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.BULL_MATCH_ASC)
                        subjectToastMsg.onNext(getResString(R.string.match_count_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.BULL_MATCH_DESC)
                        subjectToastMsg.onNext(getResString(R.string.match_count_DESC))
                    }
                }
            }
            // column_1 to column_7 are shared field names between the two groups, but each side
            // sorts them differently: bull COLUMN_1 sorts HIGHER_THAN while bear COLUMN_1 sorts
            // LOWER_THAN, matching entry 0 of each side's title list.
            CustomSignalFragment.Widget.COLUMN_1_BTN -> {
                val state = _sortButtonBullGroup.value!!.column_1.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.column_1 = state
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.HIGHER_THAN_ASC)
                        subjectToastMsg.onNext(getResString(R.string.higher_than_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.HIGHER_THAN_DESC)
                        subjectToastMsg.onNext(getResString(R.string.higher_than_DESC))
                    }
                }
            }
            CustomSignalFragment.Widget.COLUMN_2_BTN -> {
                val state = _sortButtonBullGroup.value!!.column_2.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.column_2 = state
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.GAP_OVER_ASC)
                        subjectToastMsg.onNext(getResString(R.string.gap_over_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.GAP_OVER_DESC)
                        subjectToastMsg.onNext(getResString(R.string.gap_over_DESC))
                    }
                }
            }
            // COLUMN_3 on the bull side sorts by STRONG_LIST, matching entry 2 of the bull title
            // list.
            CustomSignalFragment.Widget.COLUMN_3_BTN -> {
                val state = _sortButtonBullGroup.value!!.column_3.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.column_3 = state
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.STRONG_LIST_ASC)
                        subjectToastMsg.onNext(getResString(R.string.strong_list_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.STRONG_LIST_DESC)
                        subjectToastMsg.onNext(getResString(R.string.strong_list_DESC))
                    }
                }
            }
            CustomSignalFragment.Widget.COLUMN_4_BTN -> {
                val state = _sortButtonBullGroup.value!!.column_4.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.column_4 = state
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.TREND_UP_ASC)
                        subjectToastMsg.onNext(getResString(R.string.trend_up_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.TREND_UP_DESC)
                        subjectToastMsg.onNext(getResString(R.string.trend_up_DESC))
                    }
                }
            }
            // COLUMN_5 on the bull side sorts by OVER_20MA, matching entry 4 of the bull title
            // list.
            CustomSignalFragment.Widget.COLUMN_5_BTN -> {
                val state = _sortButtonBullGroup.value!!.column_5.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.column_5 = state
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.OVER_20MA_ASC)
                        subjectToastMsg.onNext(getResString(R.string.over_20ma_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.OVER_20MA_DESC)
                        subjectToastMsg.onNext(getResString(R.string.over_20ma_DESC))
                    }
                }
            }
            CustomSignalFragment.Widget.COLUMN_6_BTN -> {
                val state = _sortButtonBullGroup.value!!.column_6.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.column_6 = state
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.BREAK_THROUGH_ASC)
                        subjectToastMsg.onNext(getResString(R.string.break_through_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.BREAK_THROUGH_DESC)
                        subjectToastMsg.onNext(getResString(R.string.break_through_DESC))
                    }
                }
            }
            // COLUMN_7, the last of the seven, sorts by GOLD_CROSS, matching entry 6 of the bull
            // titles.
            CustomSignalFragment.Widget.COLUMN_7_BTN -> {
                val state = _sortButtonBullGroup.value!!.column_7.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.column_7 = state
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.GOLD_CROSS_ASC)
                        subjectToastMsg.onNext(getResString(R.string.gold_cross_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.GOLD_CROSS_DESC)
                        subjectToastMsg.onNext(getResString(R.string.gold_cross_DESC))
                    }
                }
            }

            else -> {
                // Unmatched widgets clear matchCount and the seven column fields, eight fields in
                // all; target and the sort method are left alone and no sort-method accept
                // follows.
                _sortButtonBullGroup.value!!.resetSignal()
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
            }
        }
    }

    /**
     * Bear signal handler: target and match count behave as on the bull side apart from the
     * BEAR_MATCH methods, while the seven columns use the bear methods LOWER_THAN, GAP_DOWN,
     * WEAK_LIST, TREND_DOWN, FALL_20MA, FALL_BACK and DEAD_CROSS in title-list order.
     */
    private fun clickBearSortBtn(widget: CustomSignalFragment.Widget) {
        when (widget) {
            CustomSignalFragment.Widget.TARGET_BTN -> {
                val state = _sortButtonBearGroup.value!!.target.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.target = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.CODE_ASC)
                        subjectToastMsg.onNext(getResString(R.string.stock_id_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.CODE_DESC)
                        subjectToastMsg.onNext(getResString(R.string.stock_id_DESC))
                    }
                }
            }
            // Match count on the bear side uses BEAR_MATCH_ASC and BEAR_MATCH_DESC but the same
            // toast resources as the bull side.
            CustomSignalFragment.Widget.MATCH_COUNT_BTN -> {
                val state = _sortButtonBearGroup.value!!.matchCount.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.matchCount = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.BEAR_MATCH_ASC)
                        subjectToastMsg.onNext(getResString(R.string.match_count_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.BEAR_MATCH_DESC)
                        subjectToastMsg.onNext(getResString(R.string.match_count_DESC))
                    }
                }
            }
            CustomSignalFragment.Widget.COLUMN_1_BTN -> {
                val state = _sortButtonBearGroup.value!!.column_1.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.column_1 = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.LOWER_THAN_ASC)
                        subjectToastMsg.onNext(getResString(R.string.lower_than_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.LOWER_THAN_DESC)
                        subjectToastMsg.onNext(getResString(R.string.lower_than_DESC))
                    }
                }
            }
            // COLUMN_2 on the bear side sorts by GAP_DOWN, matching entry 1 of the bear title
            // list.
            CustomSignalFragment.Widget.COLUMN_2_BTN -> {
                val state = _sortButtonBearGroup.value!!.column_2.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.column_2 = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.GAP_DOWN_ASC)
                        subjectToastMsg.onNext(getResString(R.string.gap_down_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.GAP_DOWN_DESC)
                        subjectToastMsg.onNext(getResString(R.string.gap_down_DESC))
                    }
                }
            }
            CustomSignalFragment.Widget.COLUMN_3_BTN -> {
                val state = _sortButtonBearGroup.value!!.column_3.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.column_3 = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.WEAK_LIST_ASC)
                        subjectToastMsg.onNext(getResString(R.string.weak_list_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.WEAK_LIST_DESC)
                        subjectToastMsg.onNext(getResString(R.string.weak_list_DESC))
                    }
                }
            }
            CustomSignalFragment.Widget.COLUMN_4_BTN -> {
                val state = _sortButtonBearGroup.value!!.column_4.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.column_4 = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.TREND_DOWN_ASC)
                        subjectToastMsg.onNext(getResString(R.string.trend_down_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.TREND_DOWN_DESC)
                        subjectToastMsg.onNext(getResString(R.string.trend_down_DESC))
                    }
                }
            }
            // COLUMN_5 on the bear side sorts by FALL_20MA, matching entry 4 of the bear titles.
            CustomSignalFragment.Widget.COLUMN_5_BTN -> {
                val state = _sortButtonBearGroup.value!!.column_5.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.column_5 = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.FALL_20MA_ASC)
                        subjectToastMsg.onNext(getResString(R.string.fall_20ma_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.FALL_20MA_DESC)
                        subjectToastMsg.onNext(getResString(R.string.fall_20ma_DESC))
                    }
                }
            }
            CustomSignalFragment.Widget.COLUMN_6_BTN -> {
                val state = _sortButtonBearGroup.value!!.column_6.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.column_6 = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.FALL_BACK_ASC)
                        subjectToastMsg.onNext(getResString(R.string.fall_back_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.FALL_BACK_DESC)
                        subjectToastMsg.onNext(getResString(R.string.fall_back_DESC))
                    }
                }
            }
            // COLUMN_7 on the bear side sorts by DEAD_CROSS, matching entry 6 of the bear titles.
            CustomSignalFragment.Widget.COLUMN_7_BTN -> {
                val state = _sortButtonBearGroup.value!!.column_7.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.column_7 = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.DEAD_CROSS_ASC)
                        subjectToastMsg.onNext(getResString(R.string.dead_cross_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.DEAD_CROSS_DESC)
                        subjectToastMsg.onNext(getResString(R.string.dead_cross_DESC))
                    }
                }
            }
            else -> {
                // Unmatched widgets clear the bear group's eight signal fields and re-accept it;
                // target and the bear sort method stay as they were.
                _sortButtonBearGroup.value!!.resetSignal()
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
            }
        }
    }

    /**
     * Overload for the classify screen, routed by marketState like the other two.
     */
    fun clickSortBtn(widget: CustomClassifyFragment.Widget) {
        if (marketState.value == MarketState.BULL) {
            clickBullSortBtn(widget)
        } else {
            clickBearSortBtn(widget)
        }
    }

    /**
     * Classify-screen handler for the bull side: NORMAL maps to TOTAL_VOLUME_DESC, and only the
     * target branch logs analytics, with the same labels the price-volume target branch uses.
     */
    private fun clickBullSortBtn(widget: CustomClassifyFragment.Widget) {
        when (widget) {
            CustomClassifyFragment.Widget.TARGET_BTN -> {
                val state = _sortButtonBullGroup.value!!.target.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.target = state
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)

                        FlurryManager.getInstance().logSortingEvent("標的", "預設")
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.CODE_ASC)
                        subjectToastMsg.onNext(getResString(R.string.stock_id_ASC))

                        FlurryManager.getInstance().logSortingEvent("標的", "小到大")
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.CODE_DESC)
                        subjectToastMsg.onNext(getResString(R.string.stock_id_DESC))

                        FlurryManager.getInstance().logSortingEvent("標的", "大到小")
                    }
                }
            }
            // Deal-amount column, sorted by DEAL_AMOUNT_ASC or DEAL_AMOUNT_DESC; reset() first
            // clears the target and any price-volume or signal highlight of this group.
            CustomClassifyFragment.Widget.DEAL_AMOUNT_BTN -> {
                val state = _sortButtonBullGroup.value!!.dealAmount.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.dealAmount = state
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.DEAL_AMOUNT_ASC)
                        subjectToastMsg.onNext(getResString(R.string.deal_amount_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.DEAL_AMOUNT_DESC)
                        subjectToastMsg.onNext(getResString(R.string.deal_amount_DESC))
                    }
                }
            }
            // Industry column, sorted by INDUSTRY_ASC or INDUSTRY_DESC.
            CustomClassifyFragment.Widget.INDUSTRY_BTN -> {
                val state = _sortButtonBullGroup.value!!.industry.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.industry = state
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.INDUSTRY_ASC)
                        subjectToastMsg.onNext(getResString(R.string.industry_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.INDUSTRY_DESC)
                        subjectToastMsg.onNext(getResString(R.string.industry_DESC))
                    }
                }
            }
            // Capital column, sorted by CAPITAL_ASC or CAPITAL_DESC.
            CustomClassifyFragment.Widget.CAPITAL_BTN -> {
                val state = _sortButtonBullGroup.value!!.capital.nextState()
                _sortButtonBullGroup.value!!.reset()
                _sortButtonBullGroup.value!!.capital = state
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.CAPITAL_ASC)
                        subjectToastMsg.onNext(getResString(R.string.capital_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bullSortingMethod.accept(SortingHelper.Method.CAPITAL_DESC)
                        subjectToastMsg.onNext(getResString(R.string.capital_DESC))
                    }
                }
            }
            else -> {
                // Unmatched widgets clear only dealAmount, industry and capital; target and the
                // sort method are left unchanged.
                _sortButtonBullGroup.value!!.resetClassify()
                _sortButtonBullGroup.accept(_sortButtonBullGroup.value!!)
            }
        }
    }

    /**
     * Bear classify handler. Unlike the signal screen, every classify column uses the same methods
     * on both sides, so only the group and relay being edited differ from the bull handler.
     */
    private fun clickBearSortBtn(widget: CustomClassifyFragment.Widget) {
        when (widget) {
            CustomClassifyFragment.Widget.TARGET_BTN -> {
                val state = _sortButtonBearGroup.value!!.target.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.target = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)

                        FlurryManager.getInstance().logSortingEvent("標的", "預設")
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.CODE_ASC)
                        subjectToastMsg.onNext(getResString(R.string.stock_id_ASC))

                        FlurryManager.getInstance().logSortingEvent("標的", "小到大")
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.CODE_DESC)
                        subjectToastMsg.onNext(getResString(R.string.stock_id_DESC))

                        FlurryManager.getInstance().logSortingEvent("標的", "大到小")
                    }
                }
            }
            CustomClassifyFragment.Widget.DEAL_AMOUNT_BTN -> {
                val state = _sortButtonBearGroup.value!!.dealAmount.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.dealAmount = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.DEAL_AMOUNT_ASC)
                        subjectToastMsg.onNext(getResString(R.string.deal_amount_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.DEAL_AMOUNT_DESC)
                        subjectToastMsg.onNext(getResString(R.string.deal_amount_DESC))
                    }
                }
            }
            CustomClassifyFragment.Widget.INDUSTRY_BTN -> {
                val state = _sortButtonBearGroup.value!!.industry.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.industry = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.INDUSTRY_ASC)
                        subjectToastMsg.onNext(getResString(R.string.industry_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.INDUSTRY_DESC)
                        subjectToastMsg.onNext(getResString(R.string.industry_DESC))
                    }
                }
            }
            CustomClassifyFragment.Widget.CAPITAL_BTN -> {
                val state = _sortButtonBearGroup.value!!.capital.nextState()
                _sortButtonBearGroup.value!!.reset()
                _sortButtonBearGroup.value!!.capital = state
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
                // 變更排序方式
                when (state) {
                    SortButton.State.NORMAL -> {
                        _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    SortButton.State.UP_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.CAPITAL_ASC)
                        subjectToastMsg.onNext(getResString(R.string.capital_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.CAPITAL_DESC)
                        subjectToastMsg.onNext(getResString(R.string.capital_DESC))
                    }
                }
            }
            else -> {
                // Unmatched widgets clear the bear group's three classify fields and re-accept it.
                _sortButtonBearGroup.value!!.resetClassify()
                _sortButtonBearGroup.accept(_sortButtonBearGroup.value!!)
            }
        }
    }

    /**
     * Runs when the view model is discarded. Clearing the container disposes all subscriptions
     * from setTargetSource, so StockManager's stream and source stop delivering here; isVisible is
     * then put back to its starting value of true.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        isVisible.accept(true)
    }

    /**
     * Mutable holder of one SortButton.State per column button across the three screens: target is
     * used by every screen, and the other fields each belong to one screen, grouped as the section
     * comments show. The view model keeps two instances, one per market side, and mutates them in
     * place.
     */
    class SortButtonStateGroup {
        // 共用
        var target: SortButton.State = SortButton.State.NORMAL
        // 量價
        var price: SortButton.State = SortButton.State.NORMAL
        var fluctuation: SortButton.State = SortButton.State.NORMAL
        var fiveDayAverage: SortButton.State = SortButton.State.NORMAL
        var totalVolume: SortButton.State = SortButton.State.NORMAL
        // 訊號
        var matchCount: SortButton.State = SortButton.State.NORMAL
        /**
         * column_1 to column_7 are the seven signal columns, in the same order as the title
         * resource lists.
         */
        var column_1: SortButton.State = SortButton.State.NORMAL
        var column_2: SortButton.State = SortButton.State.NORMAL
        var column_3: SortButton.State = SortButton.State.NORMAL
        var column_4: SortButton.State = SortButton.State.NORMAL
        var column_5: SortButton.State = SortButton.State.NORMAL
        var column_6: SortButton.State = SortButton.State.NORMAL
        var column_7: SortButton.State = SortButton.State.NORMAL
        // 類股
        var dealAmount: SortButton.State = SortButton.State.NORMAL
        var industry: SortButton.State = SortButton.State.NORMAL
        var capital: SortButton.State = SortButton.State.NORMAL


        /**
         * Sets all sixteen fields to NORMAL across all three screens. Click handlers call it
         * between reading the tapped field's next state and storing it, which is what leaves at
         * most one field selected.
         */
        fun reset() {
            target = SortButton.State.NORMAL
            price = SortButton.State.NORMAL
            fluctuation = SortButton.State.NORMAL
            fiveDayAverage = SortButton.State.NORMAL
            totalVolume = SortButton.State.NORMAL
            dealAmount = SortButton.State.NORMAL
            industry = SortButton.State.NORMAL
            capital = SortButton.State.NORMAL
            matchCount = SortButton.State.NORMAL
            column_1 = SortButton.State.NORMAL
            column_2 = SortButton.State.NORMAL
            column_3 = SortButton.State.NORMAL
            column_4 = SortButton.State.NORMAL
            column_5 = SortButton.State.NORMAL
            column_6 = SortButton.State.NORMAL
            column_7 = SortButton.State.NORMAL
        }

        /**
         * Clears the four price-volume fields only; target keeps its state.
         */
        fun resetPrice() {
            price = SortButton.State.NORMAL
            fluctuation = SortButton.State.NORMAL
            fiveDayAverage = SortButton.State.NORMAL
            totalVolume = SortButton.State.NORMAL
        }

        /**
         * Clears matchCount and the seven signal columns, eight fields; target keeps its state.
         */
        fun resetSignal() {
            matchCount = SortButton.State.NORMAL
            column_1 = SortButton.State.NORMAL
            column_2 = SortButton.State.NORMAL
            column_3 = SortButton.State.NORMAL
            column_4 = SortButton.State.NORMAL
            column_5 = SortButton.State.NORMAL
            column_6 = SortButton.State.NORMAL
            column_7 = SortButton.State.NORMAL
        }

        /**
         * Clears the three classify fields only; target keeps its state.
         */
        fun resetClassify() {
            dealAmount = SortButton.State.NORMAL
            industry = SortButton.State.NORMAL
            capital = SortButton.State.NORMAL
        }
    }
}
