/*
 * Gson-mapped wrapper holding the monitor conditions read from ConditionList.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class MonitorGroup(
  @SerializedName("ConditionList")
  var content: ArrayList<MonitorCondition>
)
