/*
 * Gson-mapped wrapper for the notification list read from PushSet.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

data class MonitorNotifications(
  @SerializedName("PushSet")
  var pushSet: List<MonitorNotification>
)
