package cmoney.linenru.stock.model.stockdetail

import com.lorvono.android.finance.component.model.MinuteLineEntity

/**
 * Each callback receives a whole list of MinuteLineEntity, not a single entry.
 */
interface TrendChartListener {

    /**
     * 獲取最新的 trend chart
     * @param list 即時盤中資料
     */
    fun onLatestTrendChart(list: List<MinuteLineEntity>)
}
