/*
 * Keeps the state of the stock list screen for a bull side and a bear side: the sorted target
 * list, each side's sort-button states and sorting method, the signal column titles, and the set
 * of recently updated ids. setTargetSource starts three Rx pipelines. The first uses the market
 * state and both sorting methods to pick which side's method, button group and titles are
 * published. The second merges price/volume update ids from StockManager into 250 ms windows, and
 * the third sorts each new target list or id set by the active side's method and delivers the
 * result to sortedTargets on the main thread. The clickSortBtn overloads serve the
 * PriceVolumeFragment, SignalFragment and ClassifyFragment widget types: they advance the pressed
 * button's state, clear the active side's other buttons, select the matching sorting method and
 * may push a toast text or log an analytics event. onCleared clears the one CompositeDisposable
 * that holds every subscription.
 */
package cmoney.linenru.stock.view.stock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cmoney.linenru.stock.R
import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.service.manager.StockManager
import cmoney.linenru.stock.service.manager.TargetInfoCollection
import cmoney.linenru.stock.utility.SortingHelper.Method.*
import cmoney.linenru.stock.utility.getResString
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
 * 股票 ViewModel
 * 維護指繪市狀態 & 目前顯示是否在使用者畫面 & 目前指繪市排序種類 & 須更新的 tableView index
 */
class SubPageStockViewModel : ViewModel() {

    /**
     * Latest sorted collection, written only by the main-thread subscriber at the end of
     * setTargetSource. Only the side that was active when it was built carries targets; the other
     * side's list is stored empty.
     */
    private val _sortedTargets = MutableLiveData<TargetInfoCollection>()
    val sortedTargets: LiveData<TargetInfoCollection>
        get() = _sortedTargets

    /**
     * Starts as true, and onCleared sets it back to true.
     */
    val isVisible = BehaviorRelay.createDefault(true)

    /**
     * Active market side, BULL by default. The first pipeline in setTargetSource subscribes to it.
     * The click routers, currentTargetsIdTable, targetInfo and the sorting pipeline instead read
     * its current value at the moment they run.
     */
    val marketState = BehaviorRelay.createDefault(MarketState.BULL)

    /**
     * Per-side button state. Each relay holds one mutable SortButtonStateGroup that the click
     * handlers change in place and then accept again, so subscribers receive the same instance
     * with new field values rather than a fresh object.
     */
    private val _sortButtonBullGroup = BehaviorRelay.createDefault(SortButtonStateGroup())
    private val _sortButtonBearGroup = BehaviorRelay.createDefault(SortButtonStateGroup())
    /**
     * Button group of the active side as the view sees it. It receives the bull or bear group
     * object itself, not a copy, each time the first pipeline in setTargetSource emits.
     */
    val sortButtonGroup = BehaviorRelay.createDefault(SortButtonStateGroup())

    /**
     * Toast texts produced by sort clicks. Because this is a PublishSubject it holds no value, so
     * a message sent while nothing is subscribed is never delivered.
     */
    val subjectToastMsg = PublishSubject.create<String>()

    /**
     * Ids that changed in the last buffer window. The empty default set lets the sorting
     * combineLatest emit as soon as the source produces its first list, without waiting for the
     * first window to close.
     */
    val subjectChangedId = BehaviorRelay.createDefault<Set<String>>(mutableSetOf())

    /**
     * Per-side sorting method, starting at TOTAL_VOLUME_DESC. Every button falls back to this
     * method in its NORMAL state. sortingMethod mirrors whichever side is active.
     */
    private val _bullSortingMethod = BehaviorRelay.createDefault(TOTAL_VOLUME_DESC)
    private val _bearSortingMethod = BehaviorRelay.createDefault(TOTAL_VOLUME_DESC)
    val sortingMethod = BehaviorRelay.createDefault(TOTAL_VOLUME_DESC)

    /**
     * Each newly built collection in setTargetSource is compared against these; when the stored
     * value equals the new one, the stored instance is emitted instead of the new one.
     */
    private val _liveBearTargetInfoCollection = MutableLiveData<TargetInfoCollection>()
    private val _liveBullTargetInfoCollection = MutableLiveData<TargetInfoCollection>()

    /**
     * Titles of the seven bull signal columns. Their order matches the sorting methods of
     * COLUMN_1_BTN to COLUMN_7_BTN in the bull signal handler: higher-than, gap-over, strong list,
     * trend up, over 20MA, break through and gold cross.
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
     * Titles of the seven bear signal columns, in the same order as COLUMN_1_BTN to COLUMN_7_BTN
     * in the bear signal handler: lower-than, gap-down, weak list, trend down, fall below 20MA,
     * fall back and dead cross.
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
     * Titles of the active side, switched by the first pipeline in setTargetSource. It starts with
     * the bull list to match the BULL default of marketState.
     */
    val titlesRes = BehaviorRelay.createDefault(bullSignalTitlesRes)

    /**
     * Ids of the active side's sorted targets, in display order. The list is empty before the
     * first sorted collection arrives. It is also empty right after a side switch, until the
     * collection is rebuilt, because the inactive side's list is stored empty.
     */
    val currentTargetsIdTable: List<String> get() {
        return if (marketState.value == MarketState.BULL) {
            _sortedTargets.value?.bullTargets?.map { it.id } ?: listOf()
        } else {
            _sortedTargets.value?.bearTargets?.map { it.id } ?: listOf()
        }
    }

    /**
     * Makes the same side choice as currentTargetsIdTable but returns the TargetInfo items
     * themselves, with the same empty-list fallbacks.
     */
    fun targetInfo() = if (marketState.value == MarketState.BULL) {
        _sortedTargets.value?.bullTargets ?: listOf()
    } else {
        _sortedTargets.value?.bearTargets ?: listOf()
    }

    /**
     * Holds every subscription made in setTargetSource. Each call adds three, and all of them are
     * released only in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Starts the pipelines on the given target-list stream; sortedTargets stays empty until this
     * runs and the source emits. Each call subscribes again without disposing earlier
     * subscriptions, so those keep running alongside the new ones until onCleared.
     */
    fun setTargetSource(source: Observable<List<TargetInfo>>) {
        // Fires once on subscribe with the three default values, then on every accept to any of
        // the three relays, even when the value is unchanged, because relays do not filter
        // repeats. Example: a bear sort click while marketState is BULL still republishes the bull
        // method, the bull group and the bull titles.
        Observables.combineLatest(
            marketState, _bullSortingMethod, _bearSortingMethod
        ).subscribe {
            // In the emitted triple, first is the market state, second the bull sorting method and
            // third the bear sorting method.
            if (it.first == MarketState.BULL) {
                sortingMethod.accept(it.second)
                // Publishes the group object itself. Later in-place edits by the click handlers
                // therefore show up in sortButtonGroup.value even before a new emission reaches
                // subscribers.
                sortButtonGroup.accept(_sortButtonBullGroup.value ?: SortButtonStateGroup())
                titlesRes.accept(bullSignalTitlesRes)
            } else {
                sortingMethod.accept(it.third)
                sortButtonGroup.accept(_sortButtonBearGroup.value ?: SortButtonStateGroup())
                titlesRes.accept(bearSignalTitlesRes)
            }
        }.addTo(disposables)

        // Collects id updates in 250 ms windows on RxJava's computation scheduler. A window with
        // no updates still yields an empty list, which becomes an empty set below.
        StockManager.getInstance()
            .priceVolumeUpdateId
            .buffer(250, TimeUnit.MILLISECONDS)
            .subscribe {
                // Takes the union of every batch in the window, so an id reported several times
                // appears once. Example: batches [A, B] and [B, C] within one 250 ms window give
                // the set {A, B, C}.
                val result = mutableSetOf<String>()
                for (data in it) {
                    result.addAll(data)
                }
                // Every window pushes a value here, empty or not. Once the source has emitted,
                // this makes the sorting pipeline below rebuild at least every 250 ms.
                subjectChangedId.accept(result)
            }
            .addTo(disposables)

        // Rebuilds the sorted collection whenever the source emits a list or a new id set arrives.
        // The market state and the sorting methods are read as current values, not subscribed to,
        // so a sort click or side switch takes effect on the next source or id emission; with the
        // 250 ms windows, that usually comes within a quarter second.
        Observables.combineLatest(
            source,
            subjectChangedId
        ) { list, id ->
            if (marketState.value == MarketState.BULL) {
                // Bull side: only bullTargets is filled, sorted by getResult of the current bull
                // method, and bearTargets is empty. The changed-id set is passed along with the
                // list.
                TargetInfoCollection(
                    _bullSortingMethod.value!!.getResult(list),
                    listOf(),
                    id
                ).let { _liveBullTargetInfoCollection.value.takeIf { e -> e == it } ?: it }
            } else {
                // Bear side mirrors the bull branch, filling bearTargets and leaving bullTargets
                // empty.
                TargetInfoCollection(
                    listOf(),
                    _bearSortingMethod.value!!.getResult(list),
                    id
                ).let { _liveBearTargetInfoCollection.value.takeIf { e -> e == it } ?: it }
            }
        }.observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe {
            // Runs on the main thread after observeOn, as LiveData's setValue requires. The
            // distinctUntilChanged before it drops a collection that equals the previous one under
            // TargetInfoCollection's equals, so the value is not reassigned in that case.
            _sortedTargets.value = it
        }.addTo(disposables)
    }

    /* price volume start */

    /**
     * update UI
     */
    fun clickSortBtn(widget: PriceVolumeFragment.Widget) {
        // Routes the press to the handler of the active side. Only that side's button group and
        // sorting method change; the other side keeps its own selection, which is restored when
        // the market switches back.
        if (marketState.value == MarketState.BULL)
            clickBullSortBtn(widget)
        else
            clickBearSortBtn(widget)
    }

    /**
     * update UI
     */
    private fun clickBullSortBtn(widget: PriceVolumeFragment.Widget) {
        // Each branch asks the pressed button for its next state, clears every button in the group
        // with reset(), then sets only the pressed button, so at most one bull button is not
        // NORMAL afterwards. Accepting the same group again notifies relay subscribers. Accepting
        // the new method then triggers the first pipeline, which republishes the group through
        // sortButtonGroup.
        val relay = _sortButtonBullGroup
        when (widget) {
            PriceVolumeFragment.Widget.TARGET_BTN -> {
                // Inside run, this is the new state. It is computed before reset(), so the press
                // advances from the button's previous state instead of from NORMAL; moving the
                // call after reset() would make every press start from NORMAL.
                relay.value!!.target.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.target = this
                    relay.accept(relay.value!!)
                    when (this) {
                        // The NORMAL state falls back to the default TOTAL_VOLUME_DESC without a
                        // toast but still logs a sorting event with the button label.
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                            FlurryManager.getInstance().logSortingEvent("標的", "預設")
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(CODE_ASC)
                            subjectToastMsg.onNext(getResString(R.string.stock_id_ASC))
                            FlurryManager.getInstance().logSortingEvent("標的", "小到大")
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bullSortingMethod.accept(CODE_DESC)
                            subjectToastMsg.onNext(getResString(R.string.stock_id_DESC))
                            FlurryManager.getInstance().logSortingEvent("標的", "大到小")
                        }
                    }
                }
            }

            // The deal price button follows the same pattern as the target button, using the
            // DEAL_PRICE methods, their toast texts and their logged events.
            PriceVolumeFragment.Widget.DEAL_PRICE_BTN -> {
                relay.value!!.price.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.price = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                            FlurryManager.getInstance().logSortingEvent("成交價", "預設")
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(DEAL_PRICE_ASC)
                            subjectToastMsg.onNext(getResString(R.string.deal_price_ASC))
                            FlurryManager.getInstance().logSortingEvent("成交價", "小到大")
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bullSortingMethod.accept(DEAL_PRICE_DESC)
                            subjectToastMsg.onNext(getResString(R.string.deal_price_DESC))
                            FlurryManager.getInstance().logSortingEvent("成交價", "大到小")
                        }
                    }
                }
            }

            // Fluctuation uses the FLUCTUATION methods and, like target and deal price, logs an
            // event for each of its three states.
            PriceVolumeFragment.Widget.FLUCTUATION_BTN -> {
                relay.value!!.fluctuation.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.fluctuation = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                            FlurryManager.getInstance().logSortingEvent("漲跌幅", "預設")
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(FLUCTUATION_ASC)
                            subjectToastMsg.onNext(getResString(R.string.ratio_up_down_ASC))
                            FlurryManager.getInstance().logSortingEvent("漲跌幅", "小到大")
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bullSortingMethod.accept(FLUCTUATION_DESC)
                            subjectToastMsg.onNext(getResString(R.string.ratio_up_down_DESC))
                            FlurryManager.getInstance().logSortingEvent("漲跌幅", "大到小")
                        }
                    }
                }
            }

            // The five-day average and total volume branches send toasts but log no analytics
            // event.
            PriceVolumeFragment.Widget.AVG_FIVE_BTN -> {
                relay.value!!.fiveDayAverage.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.fiveDayAverage = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(FIVE_AVERAGE_ASC)
                            subjectToastMsg.onNext(getResString(R.string.five_average_up_down_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bullSortingMethod.accept(FIVE_AVERAGE_DESC)
                            subjectToastMsg.onNext(getResString(R.string.five_average_up_down_DESC))
                        }
                    }
                }
            }

            PriceVolumeFragment.Widget.TOTAL_VOL_BTN -> {
                relay.value!!.totalVolume.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.totalVolume = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_ASC)
                            subjectToastMsg.onNext(getResString(R.string.total_volume_up_down_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            // DOWN_SELECTED picks TOTAL_VOLUME_DESC, the same method as NORMAL, so
                            // the list order matches the default; only the button state and the
                            // toast differ.
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                            subjectToastMsg.onNext(getResString(R.string.total_volume_up_down_DESC))
                        }
                    }
                }
            }

            else -> {
                // Any other price-volume widget only clears the price, fluctuation, five-day
                // average and total volume buttons. The target button and the sorting method stay
                // as they were. No sorting relay is touched, so sortButtonGroup gets no new
                // emission; only the shared object it holds changes.
                relay.value!!.resetPrice()
                relay.accept(relay.value!!)
            }

        }
    }

    /**
     * update UI
     */
    private fun clickBearSortBtn(widget: PriceVolumeFragment.Widget) {
        // Applies the same transitions as the bull price-volume handler to the bear group and the
        // bear method, with identical toasts and logged events. The bull side's group and method
        // are left alone.
        val relay = _sortButtonBearGroup
        when (widget) {
            PriceVolumeFragment.Widget.TARGET_BTN -> {
                relay.value!!.target.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.target = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                            FlurryManager.getInstance().logSortingEvent("標的", "預設")
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(CODE_ASC)
                            subjectToastMsg.onNext(getResString(R.string.stock_id_ASC))
                            FlurryManager.getInstance().logSortingEvent("標的", "小到大")
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bearSortingMethod.accept(CODE_DESC)
                            subjectToastMsg.onNext(getResString(R.string.stock_id_DESC))
                            FlurryManager.getInstance().logSortingEvent("標的", "大到小")
                        }
                    }
                }
            }

            // Same deal price transitions as on the bull side, stored in the bear relays.
            PriceVolumeFragment.Widget.DEAL_PRICE_BTN -> {
                relay.value!!.price.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.price = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                            FlurryManager.getInstance().logSortingEvent("成交價", "預設")
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(DEAL_PRICE_ASC)
                            subjectToastMsg.onNext(getResString(R.string.deal_price_ASC))
                            FlurryManager.getInstance().logSortingEvent("成交價", "小到大")
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bearSortingMethod.accept(DEAL_PRICE_DESC)
                            subjectToastMsg.onNext(getResString(R.string.deal_price_DESC))
                            FlurryManager.getInstance().logSortingEvent("成交價", "大到小")
                        }
                    }
                }
            }

            PriceVolumeFragment.Widget.FLUCTUATION_BTN -> {
                relay.value!!.fluctuation.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.fluctuation = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                            FlurryManager.getInstance().logSortingEvent("漲跌幅", "預設")
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(FLUCTUATION_ASC)
                            subjectToastMsg.onNext(getResString(R.string.ratio_up_down_ASC))
                            FlurryManager.getInstance().logSortingEvent("漲跌幅", "小到大")
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bearSortingMethod.accept(FLUCTUATION_DESC)
                            subjectToastMsg.onNext(getResString(R.string.ratio_up_down_DESC))
                            FlurryManager.getInstance().logSortingEvent("漲跌幅", "大到小")
                        }
                    }
                }
            }

            // As on the bull side, the five-day average and total volume branches toast without
            // logging.
            PriceVolumeFragment.Widget.AVG_FIVE_BTN -> {
                relay.value!!.fiveDayAverage.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.fiveDayAverage = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(FIVE_AVERAGE_ASC)
                            subjectToastMsg.onNext(getResString(R.string.five_average_up_down_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bearSortingMethod.accept(FIVE_AVERAGE_DESC)
                            subjectToastMsg.onNext(getResString(R.string.five_average_up_down_DESC))
                        }
                    }
                }
            }

            PriceVolumeFragment.Widget.TOTAL_VOL_BTN -> {
                relay.value!!.totalVolume.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.totalVolume = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_ASC)
                            subjectToastMsg.onNext(getResString(R.string.total_volume_up_down_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            // As on the bull side, descending total volume is the same order as
                            // the default.
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                            subjectToastMsg.onNext(getResString(R.string.total_volume_up_down_DESC))
                        }
                    }
                }
            }

            else -> {
                // Clears only the bear price-volume buttons and republishes the bear group,
                // leaving the bear method unchanged.
                relay.value!!.resetPrice()
                relay.accept(relay.value!!)
            }
        }
    }
    /* price volume end */

    /* signal start */
    fun clickSortBtn(widget: SignalFragment.Widget) {
        // Routes a signal-page press to the handler of the active side, as the price-volume
        // overload does.
        if (marketState.value == MarketState.BULL)
            clickBullSortBtn(widget)
        else
            clickBearSortBtn(widget)
    }

    /**
     * update UI
     */
    private fun clickBullSortBtn(widget: SignalFragment.Widget) {
        // Bull signal handler. The seven column buttons sort by the bull signal methods in the
        // order of bullSignalTitlesRes, and the match-count button sorts by BULL_MATCH. No branch
        // in this handler logs an analytics event.
        val relay = _sortButtonBullGroup
        when (widget) {
            SignalFragment.Widget.TARGET_BTN -> {
                // reset() also clears the price-volume and classify fields of the group, so a
                // press here drops any selection made on another page for this side.
                relay.value!!.target.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.target = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(CODE_ASC)
                            subjectToastMsg.onNext(getResString(R.string.stock_id_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bullSortingMethod.accept(CODE_DESC)
                            subjectToastMsg.onNext(getResString(R.string.stock_id_DESC))
                        }
                    }
                }
            }

            // Match count uses the bull-specific methods; the bear handler uses BEAR_MATCH for the
            // same button.
            SignalFragment.Widget.MATCH_COUNT_BTN -> {
                relay.value!!.matchCount.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.matchCount = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(BULL_MATCH_ASC)
                            subjectToastMsg.onNext(getResString(R.string.match_count_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bullSortingMethod.accept(BULL_MATCH_DESC)
                            subjectToastMsg.onNext(getResString(R.string.match_count_DESC))
                        }
                    }
                }
            }

            // Example: if nextState() on column 1 returns UP_SELECTED, the bull list is sorted by
            // HIGHER_THAN_ASC and the higher_than_ASC text is sent as a toast. If it returns
            // NORMAL, sorting returns to TOTAL_VOLUME_DESC with no toast.
            SignalFragment.Widget.COLUMN_1_BTN -> {
                relay.value!!.column_1.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.column_1 = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(HIGHER_THAN_ASC)
                            subjectToastMsg.onNext(getResString(R.string.higher_than_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bullSortingMethod.accept(HIGHER_THAN_DESC)
                            subjectToastMsg.onNext(getResString(R.string.higher_than_DESC))
                        }
                    }
                }
            }

            // Column 2 pairs with the gap-and-overprice title at index 1 of bullSignalTitlesRes.
            SignalFragment.Widget.COLUMN_2_BTN -> {
                relay.value!!.column_2.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.column_2 = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(GAP_OVER_ASC)
                            subjectToastMsg.onNext(getResString(R.string.gap_over_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bullSortingMethod.accept(GAP_OVER_DESC)
                            subjectToastMsg.onNext(getResString(R.string.gap_over_DESC))
                        }
                    }
                }
            }

            SignalFragment.Widget.COLUMN_3_BTN -> {
                relay.value!!.column_3.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.column_3 = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(STRONG_LIST_ASC)
                            subjectToastMsg.onNext(getResString(R.string.strong_list_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bullSortingMethod.accept(STRONG_LIST_DESC)
                            subjectToastMsg.onNext(getResString(R.string.strong_list_DESC))
                        }
                    }
                }
            }

            SignalFragment.Widget.COLUMN_4_BTN -> {
                relay.value!!.column_4.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.column_4 = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(TREND_UP_ASC)
                            subjectToastMsg.onNext(getResString(R.string.trend_up_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bullSortingMethod.accept(TREND_UP_DESC)
                            subjectToastMsg.onNext(getResString(R.string.trend_up_DESC))
                        }
                    }
                }
            }

            // Column 5 pairs with the over-20MA title at index 4 of bullSignalTitlesRes.
            SignalFragment.Widget.COLUMN_5_BTN -> {
                relay.value!!.column_5.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.column_5 = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(OVER_20MA_ASC)
                            subjectToastMsg.onNext(getResString(R.string.over_20ma_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bullSortingMethod.accept(OVER_20MA_DESC)
                            subjectToastMsg.onNext(getResString(R.string.over_20ma_DESC))
                        }
                    }
                }
            }

            SignalFragment.Widget.COLUMN_6_BTN -> {
                relay.value!!.column_6.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.column_6 = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(BREAK_THROUGH_ASC)
                            subjectToastMsg.onNext(getResString(R.string.break_through_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bullSortingMethod.accept(BREAK_THROUGH_DESC)
                            subjectToastMsg.onNext(getResString(R.string.break_through_DESC))
                        }
                    }
                }
            }

            // Column 7 is the gold-cross column, the last entry of bullSignalTitlesRes.
            SignalFragment.Widget.COLUMN_7_BTN -> {
                relay.value!!.column_7.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.column_7 = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(GOLD_CROSS_ASC)
                            subjectToastMsg.onNext(getResString(R.string.gold_cross_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bullSortingMethod.accept(GOLD_CROSS_DESC)
                            subjectToastMsg.onNext(getResString(R.string.gold_cross_DESC))
                        }
                    }
                }
            }

            else -> {
                // Any other signal widget clears only the match-count and column buttons, keeping
                // the target state and the current sorting method.
                relay.value!!.resetSignal()
                relay.accept(relay.value!!)
            }

        }
    }

    /**
     * update UI
     */
    private fun clickBearSortBtn(widget: SignalFragment.Widget) {
        // Bear signal handler. Target sorting by code is the same as on the bull side, while match
        // count and the seven columns use the bear methods that line up with bearSignalTitlesRes.
        // This handler logs no events either.
        val relay = _sortButtonBearGroup
        when (widget) {
            SignalFragment.Widget.TARGET_BTN -> {
                relay.value!!.target.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.target = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(CODE_ASC)
                            subjectToastMsg.onNext(getResString(R.string.stock_id_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bearSortingMethod.accept(CODE_DESC)
                            subjectToastMsg.onNext(getResString(R.string.stock_id_DESC))
                        }
                    }
                }
            }

            // BEAR_MATCH here counts toward the bear list; the bull handler sorts the same button
            // by BULL_MATCH.
            SignalFragment.Widget.MATCH_COUNT_BTN -> {
                relay.value!!.matchCount.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.matchCount = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(BEAR_MATCH_ASC)
                            subjectToastMsg.onNext(getResString(R.string.match_count_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bearSortingMethod.accept(BEAR_MATCH_DESC)
                            subjectToastMsg.onNext(getResString(R.string.match_count_DESC))
                        }
                    }
                }
            }

            // Example: if nextState() on column 1 returns DOWN_SELECTED, the bear list is sorted
            // by LOWER_THAN_DESC and the lower_than_DESC text is sent as a toast.
            SignalFragment.Widget.COLUMN_1_BTN -> {
                relay.value!!.column_1.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.column_1 = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(LOWER_THAN_ASC)
                            subjectToastMsg.onNext(getResString(R.string.lower_than_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bearSortingMethod.accept(LOWER_THAN_DESC)
                            subjectToastMsg.onNext(getResString(R.string.lower_than_DESC))
                        }
                    }
                }
            }

            SignalFragment.Widget.COLUMN_2_BTN -> {
                relay.value!!.column_2.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.column_2 = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(GAP_DOWN_ASC)
                            subjectToastMsg.onNext(getResString(R.string.gap_down_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bearSortingMethod.accept(GAP_DOWN_DESC)
                            subjectToastMsg.onNext(getResString(R.string.gap_down_DESC))
                        }
                    }
                }
            }

            SignalFragment.Widget.COLUMN_3_BTN -> {
                relay.value!!.column_3.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.column_3 = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(WEAK_LIST_ASC)
                            subjectToastMsg.onNext(getResString(R.string.weak_list_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bearSortingMethod.accept(WEAK_LIST_DESC)
                            subjectToastMsg.onNext(getResString(R.string.weak_list_DESC))
                        }
                    }
                }
            }

            SignalFragment.Widget.COLUMN_4_BTN -> {
                relay.value!!.column_4.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.column_4 = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(TREND_DOWN_ASC)
                            subjectToastMsg.onNext(getResString(R.string.trend_down_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bearSortingMethod.accept(TREND_DOWN_DESC)
                            subjectToastMsg.onNext(getResString(R.string.trend_down_DESC))
                        }
                    }
                }
            }

            SignalFragment.Widget.COLUMN_5_BTN -> {
                relay.value!!.column_5.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.column_5 = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(FALL_20MA_ASC)
                            subjectToastMsg.onNext(getResString(R.string.fall_20ma_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bearSortingMethod.accept(FALL_20MA_DESC)
                            subjectToastMsg.onNext(getResString(R.string.fall_20ma_DESC))
                        }
                    }
                }
            }

            SignalFragment.Widget.COLUMN_6_BTN -> {
                relay.value!!.column_6.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.column_6 = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(FALL_BACK_ASC)
                            subjectToastMsg.onNext(getResString(R.string.fall_back_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bearSortingMethod.accept(FALL_BACK_DESC)
                            subjectToastMsg.onNext(getResString(R.string.fall_back_DESC))
                        }
                    }
                }
            }

            // Column 7 is the dead-cross column, the last entry of bearSignalTitlesRes.
            SignalFragment.Widget.COLUMN_7_BTN -> {
                relay.value!!.column_7.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.column_7 = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(DEAD_CROSS_ASC)
                            subjectToastMsg.onNext(getResString(R.string.dead_cross_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bearSortingMethod.accept(DEAD_CROSS_DESC)
                            subjectToastMsg.onNext(getResString(R.string.dead_cross_DESC))
                        }
                    }
                }
            }

            else -> {
                // Clears only the bear signal buttons and republishes the bear group.
                relay.value!!.resetSignal()
                relay.accept(relay.value!!)
            }
        }
    }
    /* signal end */

    /* classification start */
    fun clickSortBtn(widget: ClassifyFragment.Widget) {
        // Routes a classify-page press to the handler of the active side.
        if (marketState.value == MarketState.BULL)
            clickBullSortBtn(widget)
        else
            clickBearSortBtn(widget)
    }

    /**
     * update UI
     */
    private fun clickBullSortBtn(widget: ClassifyFragment.Widget) {
        // Bull classify handler. Target presses log analytics events, while deal amount, industry
        // and capital only send toasts.
        val relay = _sortButtonBullGroup
        when (widget) {
            ClassifyFragment.Widget.TARGET_BTN -> {
                relay.value!!.target.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.target = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                            FlurryManager.getInstance().logSortingEvent("標的", "預設")

                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(CODE_ASC)
                            subjectToastMsg.onNext(getResString(R.string.stock_id_ASC))
                            FlurryManager.getInstance().logSortingEvent("標的", "小到大")
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bullSortingMethod.accept(CODE_DESC)
                            subjectToastMsg.onNext(getResString(R.string.stock_id_DESC))
                            FlurryManager.getInstance().logSortingEvent("標的", "大到小")
                        }
                    }
                }
            }

            // Deal amount, industry and capital use the same methods on both sides, since they
            // carry no bull or bear variant.
            ClassifyFragment.Widget.DEAL_AMOUNT_BTN -> {
                relay.value!!.dealAmount.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.dealAmount = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(DEAL_AMOUNT_ASC)
                            subjectToastMsg.onNext(getResString(R.string.deal_amount_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bullSortingMethod.accept(DEAL_AMOUNT_DESC)
                            subjectToastMsg.onNext(getResString(R.string.deal_amount_DESC))
                        }
                    }
                }
            }

            ClassifyFragment.Widget.INDUSTRY_BTN -> {
                relay.value!!.industry.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.industry = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(INDUSTRY_ASC)
                            subjectToastMsg.onNext(getResString(R.string.industry_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bullSortingMethod.accept(INDUSTRY_DESC)
                            subjectToastMsg.onNext(getResString(R.string.industry_DESC))
                        }
                    }
                }
            }

            ClassifyFragment.Widget.CAPITAL_BTN -> {
                relay.value!!.capital.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.capital = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bullSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bullSortingMethod.accept(CAPITAL_ASC)
                            subjectToastMsg.onNext(getResString(R.string.capital_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bullSortingMethod.accept(CAPITAL_DESC)
                            subjectToastMsg.onNext(getResString(R.string.capital_DESC))
                        }
                    }
                }
            }

            else -> {
                // Any other classify widget clears only the deal amount, industry and capital
                // buttons.
                relay.value!!.resetClassify()
                relay.accept(relay.value!!)
            }
        }
    }

    /**
     * update UI
     */
    private fun clickBearSortBtn(widget: ClassifyFragment.Widget) {
        // Bear classify handler. It uses the same sorting methods, toasts and events as the bull
        // one; only the group and the method relay differ.
        val relay = _sortButtonBearGroup
        when (widget) {
            ClassifyFragment.Widget.TARGET_BTN -> {
                relay.value!!.target.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.target = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                            FlurryManager.getInstance().logSortingEvent("標的", "預設")

                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(CODE_ASC)
                            subjectToastMsg.onNext(getResString(R.string.stock_id_ASC))
                            FlurryManager.getInstance().logSortingEvent("標的", "小到大")
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bearSortingMethod.accept(CODE_DESC)
                            subjectToastMsg.onNext(getResString(R.string.stock_id_DESC))
                            FlurryManager.getInstance().logSortingEvent("標的", "大到小")
                        }
                    }
                }
            }

            ClassifyFragment.Widget.DEAL_AMOUNT_BTN -> {
                relay.value!!.dealAmount.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.dealAmount = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(DEAL_AMOUNT_ASC)
                            subjectToastMsg.onNext(getResString(R.string.deal_amount_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bearSortingMethod.accept(DEAL_AMOUNT_DESC)
                            subjectToastMsg.onNext(getResString(R.string.deal_amount_DESC))
                        }
                    }
                }
            }

            ClassifyFragment.Widget.INDUSTRY_BTN -> {
                relay.value!!.industry.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.industry = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(INDUSTRY_ASC)
                            subjectToastMsg.onNext(getResString(R.string.industry_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bearSortingMethod.accept(INDUSTRY_DESC)
                            subjectToastMsg.onNext(getResString(R.string.industry_DESC))
                        }
                    }
                }
            }

            // Capital sorting writes to the bear method, so the bull list keeps its own order.
            ClassifyFragment.Widget.CAPITAL_BTN -> {
                relay.value!!.capital.nextState().run {
                    relay.value!!.reset()
                    relay.value!!.capital = this
                    relay.accept(relay.value!!)
                    when (this) {
                        SortButton.State.NORMAL -> {
                            _bearSortingMethod.accept(TOTAL_VOLUME_DESC)
                        }
                        SortButton.State.UP_SELECTED -> {
                            _bearSortingMethod.accept(CAPITAL_ASC)
                            subjectToastMsg.onNext(getResString(R.string.capital_ASC))
                        }
                        SortButton.State.DOWN_SELECTED -> {
                            _bearSortingMethod.accept(CAPITAL_DESC)
                            subjectToastMsg.onNext(getResString(R.string.capital_DESC))
                        }
                    }
                }
            }

            else -> {
                relay.value!!.resetClassify()
                relay.accept(relay.value!!)
            }
        }
    }
    /* classification end */

    override fun onCleared() {
        // Clears the container, which disposes and drops every subscription made in
        // setTargetSource. isVisible then goes back to its default value of true.
        super.onCleared()
        disposables.clear()
        isVisible.accept(true)
    }

    /**
     * Mutable state of every sort button on the three pages, one field per button. It has a
     * price-volume group, a signal group and a classify group, plus the target button shared by
     * all pages. One instance lives in each side's relay and is edited in place.
     */
    class SortButtonStateGroup {
        var target = SortButton.State.NORMAL

        var price = SortButton.State.NORMAL
        var fluctuation = SortButton.State.NORMAL
        var fiveDayAverage = SortButton.State.NORMAL
        var totalVolume = SortButton.State.NORMAL

        var matchCount = SortButton.State.NORMAL

        var column_1 = SortButton.State.NORMAL
        var column_2 = SortButton.State.NORMAL
        var column_3 = SortButton.State.NORMAL
        var column_4 = SortButton.State.NORMAL
        var column_5 = SortButton.State.NORMAL
        var column_6 = SortButton.State.NORMAL
        var column_7 = SortButton.State.NORMAL

        var dealAmount = SortButton.State.NORMAL
        var industry = SortButton.State.NORMAL
        var capital = SortButton.State.NORMAL

        /**
         * Clears every button on every page. The handlers call it before setting the pressed
         * button, so a press on one page also drops that side's selection on the others.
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
         * Clears only the price-volume buttons, leaving target and the other pages' buttons
         * untouched. It is used by the fallback branch of the price-volume handlers.
         */
        fun resetPrice() {
            price = SortButton.State.NORMAL
            fluctuation = SortButton.State.NORMAL
            fiveDayAverage = SortButton.State.NORMAL
            totalVolume = SortButton.State.NORMAL
        }

        /**
         * Clears match count and the seven signal columns, leaving target and the other pages
         * untouched.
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
         * Clears the three classify buttons, leaving target and the other pages untouched.
         */
        fun resetClassify() {
            dealAmount = SortButton.State.NORMAL
            industry = SortButton.State.NORMAL
            capital = SortButton.State.NORMAL
        }
    }
}
