package cmoney.linenru.stock.repository.additionalinfo

import cmoney.linenru.stock.model.data.StockCalculation
import cmoney.linenru.stock.model.data.StockCommodity
import cmoney.linenru.stock.model.data.TopFiveStockEntrust

/**
 * 五檔輪詢觀察者
 */
interface TopFiveAdditionalInfoListener {

    /**
     * 於取得某個商品的基本資訊後會自動通報
     */
    fun onInformedStockCommodity(stockCommodity: StockCommodity)

    /**
     * 取得某個商品近期的計算資訊後會自動通報
     */
    fun onInformedStockCalculation(stockCalculationList: List<StockCalculation>)

    /**
     * 取得某個商品近期的五檔資訊後會自動通報
     */
    fun onInformedEntrustList(entrustList: List<TopFiveStockEntrust>)

    /**
     * 取得某個商品最新的 計算資訊
     */
    fun onLatestStockCalculation(calculation: StockCalculation)

    /**
     * 取得某個商品最新的 五檔資訊
     */
    fun onLatestStockEntrust(entrust: TopFiveStockEntrust)

}
