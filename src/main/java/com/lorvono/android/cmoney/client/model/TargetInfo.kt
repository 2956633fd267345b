package com.lorvono.android.cmoney.client.model

//This data class builds the data structure of target data
data class TargetInfo(
        //Price and volume data of the target
        val priceVolume: PriceVolume,

        //Signal data of the target
        val stockSignal: StockSignal,

        //Basic info of the target
        val basicInfo: BasicInfo,

        //Flag to indicate the data has been updated
        val updateMark: Boolean = false
) {
    /**
     * Read from priceVolume on every access, not stored separately.
     */
    val id: String
        get() = priceVolume.stockID

    /**
     * Also read from priceVolume on each access.
     */
    val name: String
        get() = priceVolume.stockName
}
