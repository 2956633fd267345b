/*
 * Holds the ResponseCode and ResponseMsg fields read by Gson and turns the numeric code into a
 * ResponseCodeState through the state getter. The mapping lives only in that getter, so callers
 * always get a value derived from the current code. Anything assigned to state is stored but never
 * returned.
 */
package com.lorvono.android.cmoney.client.model

import com.google.gson.annotations.SerializedName

data class ResponseCodeData(
    @SerializedName("ResponseCode") val value: Int,
    @SerializedName("ResponseMsg") val message: String = ""
) {
    // The getter derives the state from the response code; the stored value is only kept for the setter.
    var state: ResponseCodeState = ResponseCodeState.NONE
        get() {
            // Branches are checked top to bottom: 1 gives SUCCESS, 2..20 gives FAIL, 101..200
            // gives PARAMS_INVALID, and each 200xx code listed maps to its own state. Anything
            // else falls to FAIL, for example 0, 50 or 20011, so NONE is never returned.
            return when (value) {
                1 -> ResponseCodeState.SUCCESS
                in 2..20 -> ResponseCodeState.FAIL
                in 101..200 -> ResponseCodeState.PARAMS_INVALID
                20001 -> ResponseCodeState.GOOGLE_AUTH_FAIL
                20002 -> ResponseCodeState.FAIL_GET_GOOGLE_ORDER
                20003 -> ResponseCodeState.FAIL_PARSE_GOOGLE_ORDER
                20004 -> ResponseCodeState.ORDER_NOT_PAID
                20005 -> ResponseCodeState.ORDER_NUMBER_NOT_DEFINED
                20006 -> ResponseCodeState.GOOGLE_ORDER_NUMBER_INVALID
                20007 -> ResponseCodeState.FAIL_GET_ITEM
                20008 -> ResponseCodeState.PLEASE_CONFIRM_DUPLICATE_ORDER
                20009 -> ResponseCodeState.DUPLICATE_ORDER
                20010 -> ResponseCodeState.ORDER_ERROR
                20012 -> ResponseCodeState.USER_AUTH_UPDATE_FAIL
                20013 -> ResponseCodeState.CANT_MATCH_ITEM_WITH_APP
                20014 -> ResponseCodeState.NOT_SUPPORTED_ITEM_TYPE
                20015 -> ResponseCodeState.FAIL_PARSE_HISTORY_ORDER
                else -> ResponseCodeState.FAIL
            }
        }

    /**
     * No code maps to NONE; it exists only as the initial value of the backing field.
     */
    enum class ResponseCodeState {
        NONE,
        SUCCESS,
        FAIL,
        PARAMS_INVALID,
        GOOGLE_AUTH_FAIL,
        FAIL_GET_GOOGLE_ORDER,
        FAIL_PARSE_GOOGLE_ORDER,
        ORDER_NOT_PAID,
        ORDER_NUMBER_NOT_DEFINED,
        GOOGLE_ORDER_NUMBER_INVALID,
        FAIL_GET_ITEM,
        PLEASE_CONFIRM_DUPLICATE_ORDER,
        DUPLICATE_ORDER,
        ORDER_ERROR,
        USER_AUTH_UPDATE_FAIL,
        CANT_MATCH_ITEM_WITH_APP,
        NOT_SUPPORTED_ITEM_TYPE,
        FAIL_PARSE_HISTORY_ORDER
    }
}
