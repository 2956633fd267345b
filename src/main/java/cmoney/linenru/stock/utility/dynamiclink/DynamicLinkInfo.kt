/*
 * Holds a parsed dynamic-link target: one required jump type plus optional string parameters, each
 * of which defaults to null.
 */
package cmoney.linenru.stock.utility.dynamiclink

data class DynamicLinkInfo(
    val jumpActionEnum: TypeActionEnum,
    val tab: String? = null,
    val sub: String? = null,
    val stockId: String? = null,
    val video: String? = null,
    val noteId: String? = null,
    val webview: String? = null,
    val url: String? = null
)
