/*
 * Uses the commodity key of an IndexCommodityCandlestickTick as its target. Any other
 * AdditionalInformation subtype throws ClassCastException when it is cast.
 */
package cmoney.linenru.stock.model.data;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_IndexCommodityCandlestickTick_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    return ((IndexCommodityCandlestickTick) information).getCommKey();
  }
}
