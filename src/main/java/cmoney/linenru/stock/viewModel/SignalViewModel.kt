/*
 * Holds the state behind a stock signal list that has a bull side and a bear side, and turns a
 * stream of target lists into sorted results for the screen. setTargetSource wires three RxJava
 * chains. The first follows marketState and republishes the active side's sort method, button
 * states and titles. The second sorts each incoming list with that method and posts it to a
 * LiveData. The third forwards changed-signal ids from StockManager. The click methods change one
 * side's button group and sort method, and the first chain sends those changes on. setTargetSource
 * must run before sortButtonGroup has a value or any sorted list appears.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cmoney.linenru.stock.R
import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.service.manager.StockManager
import cmoney.linenru.stock.service.manager.TargetInfoCollection
import cmoney.linenru.stock.utility.SortingHelper
import cmoney.linenru.stock.utility.getResString
import cmoney.linenru.stock.view.stock.SignalFragment
import cmoney.linenru.stock.view.stock.custom.SortButton
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.TargetInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class SignalViewModel : ViewModel() {

    /**
     * Seven bull-side title resources. Each index lines up with a column button in
     * clickBullSortBtn: index 0 goes with COLUMN_1_BTN (HIGHER_THAN sort), and so on, up to index
     * 6 with COLUMN_7_BTN (GOLD_CROSS sort).
     */
    private val bullSignalTitlesRes = listOf(
        R.string.high_than_thread,
        R.string.gap_and_overprice,
        R.string.strong_list,
        R.string.trend_upward,
        R.string.over_day_20ma_title,
        R.string.break_through,
        R.string.gold_cross
    )
    /**
     * Bear-side counterpart of the bull titles, in the same order as the column buttons in
     * clickBearSortBtn: index 0 goes with COLUMN_1_BTN (LOWER_THAN sort), and so on, up to index 6
     * with COLUMN_7_BTN (DEAD_CROSS sort).
     */
    private val bearSignalTitlesRes = listOf(
        R.string.lower_than_thread,
        R.string.gap_and_down_price,
        R.string.weak_list,
        R.string.trend_downward,
        R.string.below_20ma_title,
        R.string.fall_back,
        R.string.dead_cross
    )

    /**
     * Every subscription made in setTargetSource is added here, and onCleared clears them all.
     */
    private val disposables = CompositeDisposable() // about RxJava

    // sorting
    private val _bullSortingMethod
            = BehaviorRelay.createDefault(SortingHelper.Method.TOTAL_VOLUME_DESC)
    /**
     * Each market side keeps its own sort method, so switching sides brings back that side's last
     * choice instead of sharing one.
     */
    private val _bearSortingMethod
            = BehaviorRelay.createDefault(SortingHelper.Method.TOTAL_VOLUME_DESC)
    /**
     * Public mirror of the active side's method. It is rewritten whenever marketState or either
     * side's relay emits, so a value pushed in directly from outside lasts only until the next
     * such emission. The sort chain in setTargetSource reads from this relay.
     */
    val sortingMethod = BehaviorRelay.createDefault(SortingHelper.Method.TOTAL_VOLUME_DESC)

    // SortButton group state
    private val _sortButtonBullGroup = BehaviorRelay.createDefault(SortButtonStateGroup())
    /**
     * Each side keeps its own mutable group instance for its whole lifetime. The click methods
     * change it in place and then emit the same reference again.
     */
    private val _sortButtonBearGroup = BehaviorRelay.createDefault(SortButtonStateGroup())
    /**
     * Has no default, so it stays empty until the first chain in setTargetSource fires. After that
     * it holds whichever side's group is active.
     */
    val sortButtonGroup = BehaviorRelay.create<SortButtonStateGroup>()

    /**
     * Starts false, so no sorted list reaches sortedTargets until something accepts true.
     */
    val isVisible = BehaviorRelay.createDefault(false)
    /**
     * Defaults to BULL, which is why titlesRes starts with the bull titles.
     */
    val marketState = BehaviorRelay.createDefault(MarketState.BULL)

    // composed titles
    val titlesRes = BehaviorRelay.createDefault<List<Int>>(bullSignalTitlesRes)

    /**
     * Holds only the active side's list: the other side's list is always empty in each collection
     * built in setTargetSource.
     */
    private val _sortedTargets = MutableLiveData<TargetInfoCollection>()
    val sortedTargets: LiveData<TargetInfoCollection> get() = _sortedTargets

    /**
     * PublishSubject does not replay, so a toast emitted while nothing is subscribed is lost.
     */
    val subjectToastMsg = PublishSubject.create<String>()
    /**
     * Carries the id sets forwarded from StockManager.performedSignalUpdatedId, with no change and
     * no replay.
     */
    val performeChangedId = PublishSubject.create<Set<String>>()

    /**
     * Picks the list for the current marketState and returns an empty list before the first sorted
     * result arrives. Results are built on a background thread and posted to the main thread. So
     * right after marketState switches, the stored collection can still be filled on the old side
     * only, and this returns an empty list until the new one lands.
     */
    fun targetInfo(): List<TargetInfo> {
        return if (marketState.value == MarketState.BULL) _sortedTargets.value?.bullTargets ?: emptyList()
        else _sortedTargets.value?.bearTargets ?: emptyList()
    }

    /**
     * Maps the active side's targets to their ids in the current sorted order. It has the same
     * empty-list cases as targetInfo.
     */
    fun getCurrentTargetsIdTable(): List<String> {
        return if (marketState.value == MarketState.BULL) _sortedTargets.value?.bullTargets?.map { it.id } ?: emptyList()
        else _sortedTargets.value?.bearTargets?.map { it.id } ?: emptyList()
    }

    // about RxJava
    @Suppress("NAME_SHADOWING")
    fun setTargetSource(source: Observable<List<TargetInfo>>) {

        // Any change to marketState or to either side's sort method re-emits all three outputs for
        // the active side. Changing the bear method while BULL is active still fires, but it
        // simply republishes the bull values.
        marketState
            .let { Observables.combineLatest(it, _bullSortingMethod, _bearSortingMethod) }
            .observeOn(Schedulers.computation())
            .subscribe {
                // it.first is the market state, it.second the bull method and it.third the bear
                // method, in combineLatest argument order.
                if (it.first == MarketState.BULL) {
                    sortingMethod.accept(it.second)
                    // The value is never null here, because the group relays are created with a
                    // default.
                    sortButtonGroup.accept(_sortButtonBullGroup.value!!)
                    titlesRes.accept(bullSignalTitlesRes)
                }
                else {
                    sortingMethod.accept(it.third)
                    sortButtonGroup.accept(_sortButtonBearGroup.value!!)
                    titlesRes.accept(bearSignalTitlesRes)
                }
            }
            .addTo(disposables)

        // Every isVisible emission, true or false, resubscribes to source, and the previous
        // subscription is dropped.
        isVisible
            .switchMap { source }
            .filter { isVisible.value!! }               // visible
            .switchMap {
                // Each list from source is combined with the current market state and sort method.
                // A change to either one re-sorts the latest list again without waiting for new data.
                marketState
                    .let { state ->
                        Observables.combineLatest(state, sortingMethod.observeOn(Schedulers.computation())) { market, method ->
                            if (market == MarketState.BULL) TargetInfoCollection(
                                method.getResult(it), emptyList(), mutableSetOf()
                            )
                            else TargetInfoCollection(
                                emptyList(), method.getResult(it), mutableSetOf()
                            )
                        }
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _sortedTargets.value = it }
            .addTo(disposables)

        // StockManager's singleton stream is forwarded into performeChangedId. Callers observe
        // this ViewModel only, and the subscription is cleared along with the others.
        StockManager.getInstance()
            .performedSignalUpdatedId
            .subscribe {
                performeChangedId.onNext(it)
            }
            .addTo(disposables)

    }

    /**
     * Sends the click to the handler for the side shown by marketState, so a click changes only
     * that side's buttons and method.
     */
    fun clickSortBtn(widget: SignalFragment.Widget) {

        if (marketState.value == MarketState.BULL) clickBullSortBtn(widget)
        else clickBearSortBtn(widget)

    }

    /**
     * In each column branch, the clicked button's next state is read before reset(), because
     * reset() returns every button, the clicked one included, to NORMAL. The new state is then
     * written back, so at most one button in the group is ever non-NORMAL. Example: COLUMN_3_BTN
     * is selected and TARGET_BTN is clicked. column_3 goes back to NORMAL and target takes its
     * next state.
     */
    private fun clickBullSortBtn(widget: SignalFragment.Widget) {

        // This is the bull group's relay, not a copy. All changes below happen on the instance it
        // holds.
        val target = _sortButtonBullGroup

        when (widget) {
            SignalFragment.Widget.TARGET_BTN -> {
                // Taken before reset(), since after reset() this field always reads NORMAL.
                val next = target.value!!.target.nextState()
                target.value!!.reset()
                target.value!!.target = next
                // Re-emits the same changed instance so the relay's subscribers are told.
                // BehaviorRelay does not skip repeated values.
                target.accept(target.value!!)
                // NORMAL goes back to the default TOTAL_VOLUME_DESC with no toast. The two
                // selected states choose an ascending or descending method and announce it.
                // Accepting any method, even the one already in place, makes the marketState chain
                // republish sortingMethod and sortButtonGroup.
                when (next) {
                    SortButton.State.NORMAL -> _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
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
            // Same steps as TARGET_BTN, but bull sorting uses the BULL_MATCH methods. The bear
            // handler uses BEAR_MATCH here.
            SignalFragment.Widget.MATCH_COUNT_BTN -> {
                val next = target.value!!.matchCount.nextState()
                target.value!!.reset()
                target.value!!.matchCount = next
                target.accept(target.value!!)
                when (next) {
                    SortButton.State.NORMAL -> _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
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
            // Each column branch follows the same pattern: read next, reset, assign, emit, then
            // set the method and toast that belong to the column.
            SignalFragment.Widget.COLUMN_1_BTN -> {
                val next = target.value!!.column_1.nextState()
                target.value!!.reset()
                target.value!!.column_1 = next
                target.accept(target.value!!)
                when (next) {
                    SortButton.State.NORMAL -> _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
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
            SignalFragment.Widget.COLUMN_2_BTN -> {
                val next = target.value!!.column_2.nextState()
                target.value!!.reset()
                target.value!!.column_2 = next
                target.accept(target.value!!)
                when (next) {
                    SortButton.State.NORMAL -> _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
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
            SignalFragment.Widget.COLUMN_3_BTN -> {
                val next = target.value!!.column_3.nextState()
                target.value!!.reset()
                target.value!!.column_3 = next
                target.accept(target.value!!)
                when (next) {
                    SortButton.State.NORMAL -> _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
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
            SignalFragment.Widget.COLUMN_4_BTN -> {
                val next = target.value!!.column_4.nextState()
                target.value!!.reset()
                target.value!!.column_4 = next
                target.accept(target.value!!)
                when (next) {
                    SortButton.State.NORMAL -> _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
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
            SignalFragment.Widget.COLUMN_5_BTN -> {
                val next = target.value!!.column_5.nextState()
                target.value!!.reset()
                target.value!!.column_5 = next
                target.accept(target.value!!)
                when (next) {
                    SortButton.State.NORMAL -> _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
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
            SignalFragment.Widget.COLUMN_6_BTN -> {
                val next = target.value!!.column_6.nextState()
                target.value!!.reset()
                target.value!!.column_6 = next
                target.accept(target.value!!)
                when (next) {
                    SortButton.State.NORMAL -> _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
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
            SignalFragment.Widget.COLUMN_7_BTN -> {
                val next = target.value!!.column_7.nextState()
                target.value!!.reset()
                target.value!!.column_7 = next
                target.accept(target.value!!)
                when (next) {
                    SortButton.State.NORMAL -> _bullSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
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
                // Any other widget only clears every button and re-emits the group. The sort
                // method is left as it was, so the marketState chain does not run.
                target.value!!.reset()
                target.accept(target.value!!)
            }
        }

    }

    /**
     * Mirrors clickBullSortBtn step by step, but works on the bear group and _bearSortingMethod
     * and uses the bear-side sort methods and toast strings.
     */
    private fun clickBearSortBtn(widget: SignalFragment.Widget) {

        // This is the bear group's relay. Changes here do not touch the bull group.
        val target = _sortButtonBearGroup

        when (widget) {
            SignalFragment.Widget.TARGET_BTN -> {
                // Taken before reset(), which would otherwise return it to NORMAL.
                val next = target.value!!.target.nextState()
                target.value!!.reset()
                target.value!!.target = next
                // Emitting the changed instance again informs subscribers. The method accept below
                // also sends it on through sortButtonGroup.
                target.accept(target.value!!)
                when (next) {
                    SortButton.State.NORMAL -> _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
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
            SignalFragment.Widget.MATCH_COUNT_BTN -> {
                val next = target.value!!.matchCount.nextState()
                target.value!!.reset()
                target.value!!.matchCount = next
                target.accept(target.value!!)
                when (next) {
                    SortButton.State.NORMAL -> _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    SortButton.State.UP_SELECTED -> {
                        // Match-count sorting on this side uses the BEAR_MATCH methods. The toast
                        // strings are the same ones the bull side uses.
                        _bearSortingMethod.accept(SortingHelper.Method.BEAR_MATCH_ASC)
                        subjectToastMsg.onNext(getResString(R.string.match_count_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        _bearSortingMethod.accept(SortingHelper.Method.BEAR_MATCH_DESC)
                        subjectToastMsg.onNext(getResString(R.string.match_count_DESC))
                    }
                }
            }
            // The bear columns follow the same read, reset, assign, emit pattern. Each uses the
            // bear-side method for its title in bearSignalTitlesRes.
            SignalFragment.Widget.COLUMN_1_BTN -> {
                val next = target.value!!.column_1.nextState()
                target.value!!.reset()
                target.value!!.column_1 = next
                target.accept(target.value!!)
                when (next) {
                    SortButton.State.NORMAL -> _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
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
            SignalFragment.Widget.COLUMN_2_BTN -> {
                val next = target.value!!.column_2.nextState()
                target.value!!.reset()
                target.value!!.column_2 = next
                target.accept(target.value!!)
                when (next) {
                    SortButton.State.NORMAL -> _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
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
            SignalFragment.Widget.COLUMN_3_BTN -> {
                val next = target.value!!.column_3.nextState()
                target.value!!.reset()
                target.value!!.column_3 = next
                target.accept(target.value!!)
                when (next) {
                    SortButton.State.NORMAL -> _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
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
            SignalFragment.Widget.COLUMN_4_BTN -> {
                val next = target.value!!.column_4.nextState()
                target.value!!.reset()
                target.value!!.column_4 = next
                target.accept(target.value!!)
                when (next) {
                    SortButton.State.NORMAL -> _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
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
            SignalFragment.Widget.COLUMN_5_BTN -> {
                val next = target.value!!.column_5.nextState()
                target.value!!.reset()
                target.value!!.column_5 = next
                target.accept(target.value!!)
                when (next) {
                    SortButton.State.NORMAL -> _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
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
            SignalFragment.Widget.COLUMN_6_BTN -> {
                val next = target.value!!.column_6.nextState()
                target.value!!.reset()
                target.value!!.column_6 = next
                target.accept(target.value!!)
                when (next) {
                    SortButton.State.NORMAL -> _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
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
            SignalFragment.Widget.COLUMN_7_BTN -> {
                val next = target.value!!.column_7.nextState()
                target.value!!.reset()
                target.value!!.column_7 = next
                target.accept(target.value!!)
                when (next) {
                    SortButton.State.NORMAL -> _bearSortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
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
                // As on the bull side, only the buttons are cleared here. _bearSortingMethod keeps
                // its current value.
                target.value!!.reset()
                target.accept(target.value!!)
            }
        }

    }

    /**
     * Clearing disposables ends all three chains, including the StockManager forwarding, so they
     * stop pushing into this ViewModel once it is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * A mutable record of one side's sort buttons: target, matchCount and seven columns. The click
     * handlers keep at most one of them away from NORMAL at a time.
     */
    class SortButtonStateGroup {
        var target = SortButton.State.NORMAL
        var matchCount = SortButton.State.NORMAL
        var column_1 = SortButton.State.NORMAL
        var column_2 = SortButton.State.NORMAL
        var column_3 = SortButton.State.NORMAL
        var column_4 = SortButton.State.NORMAL
        var column_5 = SortButton.State.NORMAL
        var column_6 = SortButton.State.NORMAL
        var column_7 = SortButton.State.NORMAL
        /**
         * Returns all nine buttons to NORMAL. The click handlers call this before setting the
         * clicked button, which is how selecting one column clears the others.
         */
        fun reset() {
            target = SortButton.State.NORMAL
            matchCount = SortButton.State.NORMAL
            column_1 = SortButton.State.NORMAL
            column_2 = SortButton.State.NORMAL
            column_3 = SortButton.State.NORMAL
            column_4 = SortButton.State.NORMAL
            column_5 = SortButton.State.NORMAL
            column_6 = SortButton.State.NORMAL
            column_7 = SortButton.State.NORMAL
        }
    }

}
