/*
 * Uses the commodity key of a StockCalculation as its target string. Other AdditionalInformation
 * subtypes throw ClassCastException at the cast.
 */
package cmoney.linenru.stock.model.data;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_StockCalculation_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    return ((StockCalculation) information).getCommKey();
  }
}
