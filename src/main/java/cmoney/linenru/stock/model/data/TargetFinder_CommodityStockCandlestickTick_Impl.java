/*
 * Uses the commodity key of a CommodityStockCandlestickTick as its target string. Any other
 * AdditionalInformation type fails the cast with ClassCastException.
 */
package cmoney.linenru.stock.model.data;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_CommodityStockCandlestickTick_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    return ((CommodityStockCandlestickTick) information).getCommKey();
  }
}
