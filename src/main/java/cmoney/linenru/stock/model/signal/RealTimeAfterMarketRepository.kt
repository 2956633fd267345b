/*
 * Declares four suspend lookups, each wrapped in Result: Signal lists grouped by String key,
 * MarketSignDtno entries, and two plain lists of strings.
 */
package cmoney.linenru.stock.model.signal

import cmoney.linenru.stock.model.MarketSignDtno
import com.privovio.domain_additionalinformation.data.Signal

interface RealTimeAfterMarketRepository {

    /**
     * 注意股票
     */
    suspend fun getAttentionSignal(): Result<Map<String, List<Signal>>>

    /**
     * 即時收盤
     */
    suspend fun getMarketIndexDtno(): Result<List<MarketSignDtno>>

    /**
     * 台灣五十
     */
    suspend fun getTaiwanFifty(): Result<List<String>>

    /**
     * 中型一百
     */
    suspend fun getTaiwanMiddleHundred(): Result<List<String>>
}
