/*
 * Models rows of a selected-filter list; every kind shares a display title and adds its own
 * payload: a condition, monitor targets, or a custom group's document number.
 */
package cmoney.linenru.stock.view.stock

import cmoney.linenru.stock.model.MainFilter

sealed class FilterSelectedViewItem(
    val title: String
) {
    class Condition(
        name: String,
        val condition: MainFilter.Condition
    ) : FilterSelectedViewItem(name)

    class Monitor(
        content: String,
        val monitorTargets: MainFilter.MonitorTargets
    ) : FilterSelectedViewItem(content)

    /** 自行設定的條件名稱 */
    class MonitorCustomGroup(
        groupName: String,
        val docNo: String
    ) : FilterSelectedViewItem(groupName)
}
