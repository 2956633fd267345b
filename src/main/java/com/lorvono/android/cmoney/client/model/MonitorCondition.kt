/*
 * Holds one monitoring condition as read from JSON, with each property bound by SerializedName to
 * its server field name, and every property var.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

/**
 * The server's CommKey and CommName land in targetId and targetName.
 */
data class MonitorCondition (
    @SerializedName("ConditionId")
    var conditionId: Long,
    @SerializedName("StrategyId")
    var strategyId: Int,
    @SerializedName("StrategyType")
    var strategyType: Int,
    @SerializedName("CommKey")
    var targetId: String,
    @SerializedName("CommName")
    var targetName: String,
    @SerializedName("Description")
    var description: String,
    @SerializedName("IsActive")
    var isActive: Boolean,
    @SerializedName("HasReachedLimitation")
    var hasReachedLimitation: Boolean
)
