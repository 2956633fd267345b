/*
 * Holds a market state with the selected filter groups, and finds an option by name across them.
 */
package cmoney.linenru.stock.model

data class UserFilterSetting(
    val marketState: MarketState,
    // 所有選擇的過濾器
    val filterGroups: ArrayList<FilterGroup>
) {
    fun queryOption(name: Option.Name): Option? {
        filterGroups.forEach { group ->
            group.options.forEach {
                // Groups and options are scanned in list order, so the first match wins; null when
                // none matches.
                if (name == it.name) return it
            }
        }
        return null
    }
}
