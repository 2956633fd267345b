package cmoney.linenru.stock.view.stock

import cmoney.linenru.stock.model.MainFilter

/**
 * One row in the selected-filter list; each subclass carries what that row refers to.
 */
sealed class FilterSelectedViewItem(
    val title: String
) {
    class Condition(
        title: String,
        val condition: MainFilter.Condition
    ) : FilterSelectedViewItem(title)

    class Monitor(
        title: String,
        val monitorTargets: MainFilter.MonitorTargets
    ) : FilterSelectedViewItem(title)

    /** 自行設定的條件名稱 */
    class MonitorCustomGroup(
        title: String,
        val docNo: String
    ) : FilterSelectedViewItem(title)
}
