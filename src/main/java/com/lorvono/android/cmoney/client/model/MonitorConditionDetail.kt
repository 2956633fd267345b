/*
 * Gson-mapped monitoring condition that holds a strategy id, a target key and an Info block with
 * the operator code, price, period and moving-average length. The strategyType and operator
 * properties have no backing fields. They read and write strategyId and info.operator, and the
 * operator's stored code depends on the strategy. So changing strategyType also re-encodes
 * info.operator.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

data class MonitorConditionDetail(
    @SerializedName("ConditionId")
    var conditionId: Long = UNDEFINED_CONDITION_ID,

    @SerializedName("StrategyId")
    var strategyId: Int = StrategyType.PRICE.code,

    @SerializedName("CommKey")
    var targetId: String = "",

    @SerializedName("Information")
    var info: Info = Info(),

    var targetName: String = ""
) {
    companion object {
        const val UNDEFINED_CONDITION_ID: Long = 0L
    }

    enum class StrategyType(val code: Int) {
        AVERAGE(code = 3),
        PRICE(code = 1)
    }

    enum class Operator(val averageCode: Int, val priceCode: Int) {
        BIGGER(averageCode = 1, priceCode = 0),
        SMALLER(averageCode = 2, priceCode = 3)
    }

    // not included in the server payload
    var strategyType: StrategyType
        get() = if (strategyId == StrategyType.AVERAGE.code) {
            // Only strategyId 3 reads as AVERAGE; any other value, unknown codes included, reads
            // as PRICE.
            StrategyType.AVERAGE
        } else {
            StrategyType.PRICE
        }
        set(type) {
            this.strategyId = type.code
            // Reads the operator and writes it back in the new strategy's encoding. The read gives
            // the same result under either strategy. For example, BIGGER stored as price code 0
            // becomes average code 1. This must follow the strategyId assignment, because the
            // setter picks the code from strategyType.
            this.operator = this.operator
        }

    // maps `info.operator` to and from its strategy-specific code
    var operator: Operator
        get() = if (info.operator == Operator.BIGGER.averageCode
            || info.operator == Operator.BIGGER.priceCode
        ) {
            // Codes 1 and 0 both decode to BIGGER; every other value, including unknown ones,
            // decodes to SMALLER.
            Operator.BIGGER
        } else {
            Operator.SMALLER
        }
        set(operator) {
            when (strategyType) {
                StrategyType.AVERAGE -> info.operator = operator.averageCode
                StrategyType.PRICE -> info.operator = operator.priceCode
            }
        }

    data class Info(
        @SerializedName("Operator")
        var operator: Int = 0,

        @SerializedName("DealPrice")
        var price: Double = 0.0,

        @SerializedName("Period")
        var period: Int = 0,

        @SerializedName("Ma")
        var ma: Int = 20
    )
}
