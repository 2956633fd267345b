/*
 * Lists the jump types under the key "type"; NONE and NULL have the same value, so a lookup by
 * value alone cannot tell them apart.
 */
package cmoney.linenru.stock.utility.dynamiclink

enum class TypeActionEnum(
    val key: String = "type",
    val value: String
) {
    JUMP_TO_MAIN(value = "main"),
    JUMP_TO_STOCK(value = "stockId"),
    JUMP_TO_INDEX(value = "taiex"),
    JUMP_TO_VIDEO(value = "video"),
    JUMP_TO_LINK(value = "link"),
    JUMP_TO_ARTICLE(value = "article"),
    JUMP_TO_LIVE(value = "live"),
    JUMP_TO_CRM(value = "crm"),
    JUMP_TO_LECTURE(value = "class"),

    /* 空字串 */
    NONE(value = ""),

    /* Type值不在列表內*/
    NULL(value = ""),
}
