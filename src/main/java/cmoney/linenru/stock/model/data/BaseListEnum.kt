/*
 * Maps each base stock list to its channel id string.
 */
package cmoney.linenru.stock.model.data

enum class BaseListEnum(val channelId: String) {

    TSE_AND_OTC("1175865"),

    STOCK_FUTURE("3072389"),
    DAY_TRADE("3077681")
}
