/*
 * Contract between AddStockDialogFragment and its host activity: the activity supplies the groups
 * to list and applies each add or remove the dialog reports.
 */
package com.privovio.cunstomgroup.view.addstock

import com.privovio.cunstomgroup.model.group.CustomGroupData
import com.privovio.cunstomgroup.model.setting.Language
import com.privovio.cunstomgroup.model.setting.MarketType

/**
 * The activity that shows an [AddStockDialogFragment]: it holds the member's groups and changes them.
 */
interface IAddStockToCustomGroup {
    fun addEntryToCustomGroup(
        isFromHistory: Boolean,
        docNo: String,
        commKey: String,
        commName: String,
        language: Language,
        marketType: MarketType
    )

    /**
     * Read when the dialog's view is created; later calls change nothing in an open dialog.
     */
    fun getCustomGroupData(): List<CustomGroupData>

    fun removeEntryFromCustomGroup(
        isFromHistory: Boolean,
        docNo: String,
        commKey: String,
        commName: String,
        language: Language,
        marketType: MarketType
    )
}
