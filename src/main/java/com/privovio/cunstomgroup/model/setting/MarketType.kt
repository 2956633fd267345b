package com.privovio.cunstomgroup.model.setting

/**
 * The market a stock is listed on. [code] is the market name the server answers ("Tse", "Otc").
 */
sealed class MarketType(val code: String) {
    /** Listed (上市). */
    class Tse : MarketType("Tse")

    /** Over the counter (上櫃). */
    class Otc : MarketType("Otc")

    object Unknown : MarketType("")

    override fun equals(other: Any?): Boolean = other is MarketType && other.code == code

    override fun hashCode(): Int = code.hashCode()

    companion object {
        fun of(code: String?): MarketType = when (code) {
            "Tse" -> Tse()
            "Otc" -> Otc()
            else -> Unknown
        }
    }
}
