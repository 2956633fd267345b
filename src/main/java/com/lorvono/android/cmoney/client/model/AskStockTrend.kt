package com.lorvono.android.cmoney.client.model

/**
 * Model which stands for question trend.
 * @param askAmount the amount of questions which are related to the certain stock
 * @param isAsked tells whether current user has asked question in question trend
 */
data class AskStockTrend(val askAmount: Int = 0, val isAsked: Boolean = false)
