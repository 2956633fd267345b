/*
 * Holds one filter-settings group: its mode, the header and title labels, the current selection
 * among the available selections, and its options. Header and Title read their labels from string
 * resources when each enum is first loaded. EMPTY carries an empty label.
 */
package cmoney.linenru.stock.model

import cmoney.linenru.stock.R
import cmoney.linenru.stock.utility.getResString

data class FilterGroup(
    val groupMode: UserFilterSettingGroup,
    val header: Header,
    val title: Title,
    var selection: Selection,
    val selections: ArrayList<Selection>,
    val options: ArrayList<Option>
) {

    enum class Header(val text: String) {
        TYPE(getResString(R.string.tyoe_filter_in_setting)),
        TECH(getResString(R.string.tech_filter_in_setting)),
        BASIC(getResString(R.string.basic_filter_in_setting)),
        EMPTY("")
    }

    enum class Title(val text: String) {
        SUPERVISOR(getResString(R.string.surpervisor_in_setting)),
        /**
         * TYPE and TECH share the same string resource, so both show identical text.
         */
        TYPE(getResString(R.string.condition_in_setting)),
        TECH(getResString(R.string.condition_in_setting)),
        EMPTY("")
    }

    /**
     * This changes isLock on the existing options in place.
     */
    fun lockAllOption(beLock: Boolean) {
        options.forEach { it.isLock = beLock }
    }

}
