/*
 * Maps tab choices to values under the shared default key "tab", with BULL through MORE carrying
 * "0" through "5" in declaration order.
 */
package cmoney.linenru.stock.utility.dynamiclink

enum class TabActionEnum(
    val key: String = "tab",
    val value: String
) {
    BULL(value = "0"),
    BEAR(value = "1"),
    CUSTOM(value = "2"),
    DISCUSS(value = "3"),
    COMMUNITY(value = "4"),
    MORE(value = "5"),
    NONE(value = "")
}
