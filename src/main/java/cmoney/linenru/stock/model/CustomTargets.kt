/*
 * Holds a custom stock group's document number, name and items. The secondary constructor copies
 * CustomGroupData's stockList into itemList.
 */
package cmoney.linenru.stock.model

import com.privovio.cunstomgroup.model.group.CustomGroupData

/**
 * 自定義選股目標
 */
data class CustomTargets(
    val docNo: String,
    val docName: String,
    val itemList: List<String>
) {
    constructor(customGroupData: CustomGroupData) : this(
        customGroupData.docNo,
        customGroupData.docName,
        customGroupData.stockList
    )
}
