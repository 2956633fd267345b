/*
 * Turns a CommodityValidTime into an IndexCommodityValidTimeStockCommodity by passing its six
 * getter values on unchanged. Unlike the DataParser classes beside it, this involves no text
 * parsing and no fallback values.
 */
package cmoney.linenru.stock.model.data;

import com.privovio.data_additionalinformation.model.CommodityValidTimeDataParserImpl;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;
import com.privovio.domain_additionalinformation.data.CommodityValidTime;

/**
 * Parser for [IndexCommodityValidTimeStockCommodity].
 */
public final class CommodityValidTimeDataParserImpl_IndexCommodityValidTimeStockCommodity_Impl extends CommodityValidTimeDataParserImpl {

    @Override
    public AdditionalInformation mapTo(final CommodityValidTime additionalInformation) {
        // Arguments are positional: getCommKey first, then the expired, start, open, close and
        // liquidate times. Swapping two values of the same type would still compile but would mix
        // up the result.
        return new IndexCommodityValidTimeStockCommodity(
            
            additionalInformation.getCommKey(),
            
            additionalInformation.getExpiredTime(),
            
            additionalInformation.getStartTime(),
            
            additionalInformation.getOpenTime(),
            
            additionalInformation.getCloseTime(),
            
            additionalInformation.getLiquidateTime());
}

}
