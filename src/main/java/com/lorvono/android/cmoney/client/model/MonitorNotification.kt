/*
 * Gson-mapped push notification about a monitor condition, with its ids, text, event time and
 * target key. eventTime is nullable and has no default, so constructor calls must pass it
 * explicitly.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class MonitorNotification(
    @SerializedName("PushingId")
    var pushingId: Long = 0,

    @SerializedName("Title")
    var title: String = "",

    @SerializedName("Description")
    var description: String = "",

    @SerializedName("EeventTime")
    var eventTime: Date?,

    @SerializedName("StrategyId")
    var strategyId: Int = 0,

    @SerializedName("Commkey")
    var targetId: String = "",

    @SerializedName("ConditionId")
    var conditionId: Long = 0
)
