/*
 * Gathers the handler paths, action names and numeric codes used by the chip and K-line data
 * requests, with the app id taken from the shared APIClientManager configuration. Each enum
 * carries the raw value that goes into a request.
 */
package com.lorvono.android.cmoney.client.service.requests

import com.lorvono.android.cmoney.client.service.manager.APIClientManager

class ChipKRequest {

    enum class Path(val value : String) {
        GET_DTNO_DATA("/chipk/ashx/GetDtnoData.ashx"),
        CHIP_K("/chipk/ashx/ChipK.ashx")
    }

    enum class Action(val value : String) {
        GET_DATA("GetData"),
        GET_INDEX_K_DATA("GetIndexKData"),
        GET_CHIP_K_DATA("GetChipKData")
    }

    enum class DataType(val value : Int) {
        KD(1),
        MACD(2),
        FOREIGN_INVESTORS_COST(3),
        SHAREHOLDING_RATIO(4),
        MONTHLY_REVENUE(5),
        PROFIT(6)
    }

    /**
     * Carries the same 100 as FundId.GET_CLASSIFY_DATA, but as a String rather than an Int.
     */
    enum class Params(val value : String) {
        GET_CLASSIFY_DATA("100"),
    }

    enum class FundId(val value : Int) {
        NET_BUY_NET_SELL(93),
        GET_CLASSIFY_DATA(100),
    }

    enum class KLineTimeRange(val value: Int) {
        DAY(1),
        WEEK(2),
        MONTH(3),
    }

    companion object {
        val appId = APIClientManager.sharedManager.configuration.appID
    }
}
