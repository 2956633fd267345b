/*
 * Holds the bull/bear stock lists for a classify screen and the sort state of its four column
 * buttons. setTargetSource wires an upstream list stream through visibility, market state and the
 * current sort method into targetInfo. clickSortBtn cycles one button's state, resets the others
 * and pushes the matching sort method, which re-sorts the latest list through that same chain.
 * Toast text goes out through subjectToastMsg, and the chain is held in disposables until
 * onCleared.
 */
package cmoney.linenru.stock.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cmoney.linenru.stock.R
import cmoney.linenru.stock.model.MarketState
import cmoney.linenru.stock.service.manager.FlurryManager
import cmoney.linenru.stock.service.manager.TargetInfoCollection
import cmoney.linenru.stock.utility.SortingHelper
import cmoney.linenru.stock.utility.getResString
import cmoney.linenru.stock.view.stock.ClassifyFragment
import cmoney.linenru.stock.view.stock.custom.SortButton
import com.jakewharton.rxrelay2.BehaviorRelay
import com.lorvono.android.cmoney.client.model.TargetInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class ClassifyViewModel : ViewModel() {

    /**
     * Starts as BULL; it decides which side of TargetInfoCollection gets filled, and
     * getCurrentTargetsIdTable reads it too.
     */
    val marketState: BehaviorRelay<MarketState> = BehaviorRelay.createDefault(MarketState.BULL)
    /**
     * Gates the target stream: while false, list emissions are dropped in setTargetSource.
     */
    val isVisible: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    val subjectToastMsg: PublishSubject<String> = PublishSubject.create()

    private val _targetInfo = MutableLiveData<TargetInfoCollection>()
    val targetInfo: LiveData<TargetInfoCollection> = _targetInfo

    /**
     * One mutable instance is reused; clickSortBtn edits it in place and re-accepts it so
     * observers get a new emission.
     */
    val sortButtonGroup = BehaviorRelay.createDefault(SortButtonStateGroup())
    /**
     * Defaults to TOTAL_VOLUME_DESC, the same method each button falls back to when it returns to
     * NORMAL.
     */
    private val sortingMethod: BehaviorRelay<SortingHelper.Method> =
        BehaviorRelay.createDefault(SortingHelper.Method.TOTAL_VOLUME_DESC)

    private val disposables = CompositeDisposable()

    /**
     * Returns ids in display order from the list matching the current market state, e.g. BULL
     * reads bullTargets; before any collection is posted it returns an empty list.
     */
    fun getCurrentTargetsIdTable(): List<String> {
        return _targetInfo.value.run {
            if (marketState.value == MarketState.BULL) {
                this?.bullTargets?.map { it.id } ?: listOf()
            } else {
                this?.bearTargets?.map { it.id } ?: listOf()
            }
        }
    }

    /**
     * Each isVisible change resubscribes to source, and the filter passes lists only while
     * visible. For each list, combineLatest emits a collection at once from the current market
     * state and sort method, then again whenever either changes, putting the sorted list only in
     * the bull or bear slot. Results move to the main thread because MutableLiveData.value must be
     * set there. Each call subscribes a separate chain.
     */
    fun setTargetSource(source: Observable<List<TargetInfo>>) {
        isVisible.switchMap {
            source
        }.filter {
            isVisible.value!!
        }.switchMap { list ->
            return@switchMap Observable.combineLatest(
                marketState,
                sortingMethod.observeOn(Schedulers.computation()),
                BiFunction<MarketState, SortingHelper.Method, TargetInfoCollection> { state, method ->
                    if (state == MarketState.BULL) {
                        // The bear slot stays empty and the selection set starts empty.
                        TargetInfoCollection(method.getResult(list), listOf(), linkedSetOf())
                    } else {
                        TargetInfoCollection(listOf(), method.getResult(list), linkedSetOf())
                    }
                }
            )
        }.observeOn(AndroidSchedulers.mainThread()
        ).subscribe {
            _targetInfo.value = it
        }.addTo(disposables)
    }

    /**
     * Advances the tapped button to its next state, sets every other button to NORMAL, republishes
     * the group and selects the matching sort method. Ascending and descending choices also emit a
     * toast string.
     */
    @Suppress("DuplicatedCode")
    fun clickSortBtn(widget: ClassifyFragment.Widget) {
        when (widget) {
            ClassifyFragment.Widget.TARGET_BTN -> {
                // Read before reset, since reset overwrites this field with NORMAL and the cycle
                // would then always start from NORMAL.
                val nextState = sortButtonGroup.value!!.target.nextState()
                sortButtonGroup.value!!.reset()
                sortButtonGroup.value!!.target = nextState
                // Re-accepting the same object is what notifies observers of the mutated group.
                sortButtonGroup.accept(sortButtonGroup.value!!)
                when (nextState) {
                    SortButton.State.UP_SELECTED -> {
                        sortingMethod.accept(SortingHelper.Method.CODE_ASC)
                        subjectToastMsg.onNext(getResString(R.string.stock_id_ASC))
                        FlurryManager.getInstance().logSortingEvent("標的", "小到大")
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        sortingMethod.accept(SortingHelper.Method.CODE_DESC)
                        subjectToastMsg.onNext(getResString(R.string.stock_id_DESC))
                        FlurryManager.getInstance().logSortingEvent("標的", "大到小")
                    }
                    SortButton.State.NORMAL -> {
                        // Returning to NORMAL restores the default sort and posts no toast.
                        sortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                        FlurryManager.getInstance().logSortingEvent("標的", "預設")
                    }
                    else -> Unit
                }
            }
            ClassifyFragment.Widget.DEAL_AMOUNT_BTN -> {
                val nextState = sortButtonGroup.value!!.dealAmount.nextState()
                sortButtonGroup.value!!.reset()
                sortButtonGroup.value!!.dealAmount = nextState
                sortButtonGroup.accept(sortButtonGroup.value!!)
                when (nextState) {
                    SortButton.State.UP_SELECTED -> {
                        sortingMethod.accept(SortingHelper.Method.DEAL_AMOUNT_ASC)
                        subjectToastMsg.onNext(getResString(R.string.deal_amount_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        sortingMethod.accept(SortingHelper.Method.DEAL_AMOUNT_DESC)
                        subjectToastMsg.onNext(getResString(R.string.deal_amount_DESC))
                    }
                    SortButton.State.NORMAL -> {
                        sortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    else -> Unit
                }
            }
            ClassifyFragment.Widget.INDUSTRY_BTN -> {
                val nextState = sortButtonGroup.value!!.industry.nextState()
                sortButtonGroup.value!!.reset()
                sortButtonGroup.value!!.industry = nextState
                sortButtonGroup.accept(sortButtonGroup.value!!)
                when (nextState) {
                    SortButton.State.UP_SELECTED -> {
                        sortingMethod.accept(SortingHelper.Method.INDUSTRY_ASC)
                        subjectToastMsg.onNext(getResString(R.string.deal_amount_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        sortingMethod.accept(SortingHelper.Method.INDUSTRY_DESC)
                        subjectToastMsg.onNext(getResString(R.string.deal_amount_DESC))
                    }
                    SortButton.State.NORMAL -> {
                        sortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    else -> Unit
                }
            }
            ClassifyFragment.Widget.CAPITAL_BTN -> {
                val nextState = sortButtonGroup.value!!.capital.nextState()
                sortButtonGroup.value!!.reset()
                sortButtonGroup.value!!.capital = nextState
                sortButtonGroup.accept(sortButtonGroup.value!!)
                when (nextState) {
                    SortButton.State.UP_SELECTED -> {
                        sortingMethod.accept(SortingHelper.Method.CAPITAL_ASC)
                        subjectToastMsg.onNext(getResString(R.string.capital_ASC))
                    }
                    SortButton.State.DOWN_SELECTED -> {
                        sortingMethod.accept(SortingHelper.Method.CAPITAL_DESC)
                        subjectToastMsg.onNext(getResString(R.string.capital_DESC))
                    }
                    SortButton.State.NORMAL -> {
                        sortingMethod.accept(SortingHelper.Method.TOTAL_VOLUME_DESC)
                    }
                    else -> Unit
                }
            }
            // NONE clears all buttons and switches to DO_NOTHING instead of the default volume
            // sort.
            ClassifyFragment.Widget.NONE -> {
                sortButtonGroup.value!!.reset()
                sortButtonGroup.accept(sortButtonGroup.value!!)
                sortingMethod.accept(SortingHelper.Method.DO_NOTHING)
            }
        }
    }

    override fun onCleared() {
        // Disposes the target chain so it stops posting after the ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Per-button state; after any clickSortBtn call at most one field is not NORMAL.
     */
    class SortButtonStateGroup(
        var target: SortButton.State = SortButton.State.NORMAL,
        var dealAmount: SortButton.State = SortButton.State.NORMAL,
        var industry: SortButton.State = SortButton.State.NORMAL,
        var capital: SortButton.State = SortButton.State.NORMAL
    ) {
        fun reset() {
            target = SortButton.State.NORMAL
            dealAmount = SortButton.State.NORMAL
            industry = SortButton.State.NORMAL
            capital = SortButton.State.NORMAL
        }
    }
}
