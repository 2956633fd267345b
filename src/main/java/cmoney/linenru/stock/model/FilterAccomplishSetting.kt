/*
 * Pairs a filter group mode with its chosen Selection and options.
 */
package cmoney.linenru.stock.model

data class FilterAccomplishSetting(
    val groupMode: UserFilterSettingGroup,
    val selected: Selection,
    val options: ArrayList<Option>
)
