package com.privovio.cunstomgroup.model.setting

/**
 * The market a stock is listed on. [code] is the market name the server answers ("上市", "上櫃").
 */
sealed class MarketType(val code: String) {
    /** Listed (上市). */
    class Tse : MarketType("上市")

    /** Over the counter (上櫃). */
    class Otc : MarketType("上櫃")

    object Unknown : MarketType("")

    override fun equals(other: Any?): Boolean = other is MarketType && other.code == code

    override fun hashCode(): Int = code.hashCode()

    companion object {
        fun of(code: String?): MarketType = when (code) {
            "上市" -> Tse()
            "上櫃" -> Otc()
            else -> Unknown
        }
    }
}
