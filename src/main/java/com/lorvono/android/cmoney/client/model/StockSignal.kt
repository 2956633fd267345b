/*
 * Holds one stock's buy and sell signals as flags, one per pattern, that callers set after it is
 * built. Two derived counts sum the flags on each side. Both are computed on every read, so they
 * always reflect the current flags.
 */
package com.lorvono.android.cmoney.client.model

data class StockSignal(
    val stockID: String,
    var equitiesOver20E: Boolean = false,  //股價>20MA
    var higherThanTrend: Boolean = false,  //股價>趨勢
    var gapAndOverPrice: Boolean = false,  //跳空過高且超越平衡點
    var strongList: Boolean = false,       //多頭排列
    var trendUpward: Boolean = false,      //趨勢向上
    var overDay20MA: Boolean = false,      //30MIN股價>60MA
    var breakthrough: Boolean = false,     //突破趨勢
    var goldCross: Boolean = false,        //黃金交叉

    var lowerThanTrend: Boolean = false,   //股價<趨勢
    var gapAndDownPrice: Boolean = false,  //跳空過低且回不去平衡點
    var weakList: Boolean = false,         //空頭排列
    var trendDownward: Boolean = false,    //趨勢向下
    var fallBelowDay20MA: Boolean = false, //30MIN股價<60MA
    var fallback: Boolean = false,         //跌落趨勢
    var deadCross: Boolean = false,        //死亡交叉

) {
    /**
     * Counts the true flags among seven bullish flags, from higherThanTrend through goldCross, so
     * the count is 0 to 7; for example, only trendUpward and goldCross true gives 2.
     */
    val bullMatchCount: Int
        get() = higherThanTrend.toCount() +
                gapAndOverPrice.toCount() +
                strongList.toCount() +
                trendUpward.toCount() +
                overDay20MA.toCount() +
                breakthrough.toCount() +
                goldCross.toCount()

    /**
     * Counts the true flags among the seven bearish flags in the same way, also 0 to 7.
     */
    val bearMatchCount: Int
        get() = lowerThanTrend.toCount() +
                gapAndDownPrice.toCount() +
                weakList.toCount() +
                trendDownward.toCount() +
                fallBelowDay20MA.toCount() +
                fallback.toCount() +
                deadCross.toCount()

    /**
     * Maps each flag to 0 or 1 so that the counts can add the flags.
     */
    private fun Boolean.toCount() = if (this) 1 else 0

}
