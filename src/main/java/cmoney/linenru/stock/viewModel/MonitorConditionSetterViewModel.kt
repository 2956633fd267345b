/*
 * Loads one monitor condition for a target, exposes it to a setter screen as a Mode and a
 * ViewData, and writes the user's edits back into the loaded detail. The constructor subscribes to
 * the condition detail. Each emission stores the detail and pushes a Mode, then waits for an
 * instant price before it emits ViewData. The change methods mutate the stored detail, and some
 * also mutate the current ViewData object in place without emitting it. updateConditionDetail then
 * hands the edited detail to the manager, so edits made before the detail loads are dropped.
 */
package cmoney.linenru.stock.viewModel

import android.view.View
import androidx.lifecycle.ViewModel
import cmoney.linenru.stock.R
import cmoney.linenru.stock.service.manager.MonitorTargetsManager
import cmoney.linenru.stock.service.manager.StockManager
import cmoney.linenru.stock.utility.getResString
import cmoney.linenru.stock.view.custom.SwitchButton
import com.lorvono.android.cmoney.client.model.MonitorConditionDetail
import com.lorvono.android.extension.getEmpty
import com.lorvono.android.extension.toDoubleSafely
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject

class MonitorConditionSetterViewModel(
    conditionId: Long,
    var targetId: String
) : ViewModel() {

    /**
     * Mutable state for the screen; change methods edit the emitted instance directly, so
     * subscribers see those edits only when they re-read it.
     */
    data class ViewData(
        var targetName: String = String().getEmpty(),
        var operatorSide: SwitchButton.Side = SwitchButton.Side.LEFT,
        var averageSide: SwitchButton.Side = SwitchButton.Side.LEFT,
        var dealPrice: Double = 0.0
    )

    /**
     * Per-strategy UI settings: AVERAGE shows the average switch and hides the price stepper,
     * PRICE does the reverse, and each supplies its own comparison titles.
     */
    enum class Mode(
        val strategySide: SwitchButton.Side,
        val strategyDescription: String,
        val averageButtonVisibility: Int,
        val stepperPriceVisibility: Int,
        val avgLeftTitle: String,
        val rightTitle: String
    ) {
        AVERAGE(
            SwitchButton.Side.LEFT,
            getResString(R.string.average_strategy_description),
            View.VISIBLE,
            View.GONE,
            ">",
            "<"
        ),
        PRICE(
            SwitchButton.Side.RIGHT,
            getResString(R.string.price_strategy_description),
            View.GONE,
            View.VISIBLE,
            "≧",
            "≦"
        )
    }

    val viewData = BehaviorSubject.create<ViewData>()

    /**
     * Has no value until the condition detail first arrives.
     */
    val mode = BehaviorSubject.create<Mode>()
    private val monitorTargetsManager = MonitorTargetsManager.getInstance()
    private var conditionDetail: MonitorConditionDetail? = null

    val disposables = CompositeDisposable()
    private val ma100 = 100
    private val ma20 = 20

    init {
        val observable = monitorTargetsManager.getMonitorConditionDetail(
            targetId,
            conditionId
        )
        observable.subscribe {
            conditionDetail = it
            val data = ViewData()
            data.targetName = it.targetName
            when (it.strategyType) {
                MonitorConditionDetail.StrategyType.AVERAGE -> mode.onNext(Mode.AVERAGE)
                MonitorConditionDetail.StrategyType.PRICE -> mode.onNext(Mode.PRICE)
            }
            when (it.operator) {
                MonitorConditionDetail.Operator.BIGGER -> data.operatorSide =
                    SwitchButton.Side.LEFT
                MonitorConditionDetail.Operator.SMALLER -> data.operatorSide =
                    SwitchButton.Side.RIGHT
            }
            when {
                // A moving-average length above 20 selects the right side: ma 100 gives RIGHT,
                // while ma 20 or less gives LEFT.
                it.info.ma > ma20 -> data.averageSide = SwitchButton.Side.RIGHT
                else -> data.averageSide = SwitchButton.Side.LEFT
            }
            // This snapshot price is only a starting value. ViewData is emitted solely from the
            // instant price stream below, so nothing is shown until that stream emits, and each
            // later price re-emits the same object.
            data.dealPrice = StockManager.getInstance().getTargetPrice(targetId)
            monitorTargetsManager.getTargetInstantPrice(targetId).subscribe { d ->
                data.dealPrice = d
                viewData.onNext(data)
            }.addTo(disposables)
        }.addTo(disposables)
    }

    fun changeStrategy(side: SwitchButton.Side) {
        when (side) {
            SwitchButton.Side.LEFT -> {
                mode.onNext(Mode.AVERAGE)
                conditionDetail?.strategyType = MonitorConditionDetail.StrategyType.AVERAGE
            }
            SwitchButton.Side.RIGHT -> {
                mode.onNext(Mode.PRICE)
                conditionDetail?.strategyType = MonitorConditionDetail.StrategyType.PRICE
            }
        }
    }

    fun changeOperator(side: SwitchButton.Side) {
        // Edits the current ViewData in place without a new emission; does nothing before the
        // first ViewData.
        viewData.value?.operatorSide = side
        when (side) {
            SwitchButton.Side.LEFT -> {
                conditionDetail?.operator =
                    MonitorConditionDetail.Operator.BIGGER
            }
            SwitchButton.Side.RIGHT -> {
                conditionDetail?.operator =
                    MonitorConditionDetail.Operator.SMALLER
            }
        }
    }

    fun changeAverage(side: SwitchButton.Side) {
        viewData.value?.averageSide = side
        when (side) {
            SwitchButton.Side.LEFT -> {
                // Ignored if the detail has not loaded yet.
                conditionDetail?.info?.ma = ma20
            }
            SwitchButton.Side.RIGHT -> {
                conditionDetail?.info?.ma = ma100
            }
        }
    }

    fun changePrice(price: String) {
        conditionDetail?.info?.price = price.toDoubleSafely(0.toDouble())
    }

    /**
     * Only sends changes if the detail has loaded; fromWhichView is passed through unchanged to
     * the manager.
     */
    fun updateConditionDetail(fromWhichView: String) {
        conditionDetail?.let {
            monitorTargetsManager.updateMonitorConditionDetail(it, fromWhichView)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
