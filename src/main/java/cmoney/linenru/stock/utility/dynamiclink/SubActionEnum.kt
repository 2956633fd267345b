/*
 * Lists the sub-view choices that can come with a link, each sharing the default key "sub" and
 * differing only in its value.
 */
package cmoney.linenru.stock.utility.dynamiclink

enum class SubActionEnum(
    val key: String = "sub",
    val value: String
) {
    DAY_K(value = "dayk"),
    WEEK_K(value = "weekk"),
    MONTH_K(value = "monthk"),
    TREND(value = "trend"),
    FIVE(value = "fifthgear"),
    TALK(value = "talk"),
    NONE(value = "")
}
