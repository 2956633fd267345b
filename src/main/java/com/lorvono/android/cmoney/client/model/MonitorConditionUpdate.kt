/*
 * Gson-mapped result of a condition update; response folds isSuccess and the error code into one
 * of three outcomes.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

data class MonitorConditionUpdate(
  @SerializedName("IsSuccess")
  var isSuccess: Boolean = false,

  @SerializedName("Error")
  var error: Error = Error(0)
) {
  val response: Response
    get() {
      return if (isSuccess) {
        Response.SUCCESS
      } else if (error.code == TRAIL_LIMIT_RESPONSE_CODE) {
        // isSuccess is checked first. A failed update with code 10001 reads as TRIAL_LIMIT, and
        // any other code, including the default 0, reads as FAILURE.
        Response.TRIAL_LIMIT
      } else {
        Response.FAILURE
      }
    }

  enum class Response {
    SUCCESS, TRIAL_LIMIT, FAILURE
  }

  data class Error(
    @SerializedName("Code")
    var code: Int
  )

  companion object {
    const val TRAIL_LIMIT_RESPONSE_CODE = 10001
  }
}
