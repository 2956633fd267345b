/*
 * Uses the commodity key of a LinEnRuBasicInfo as its target string. Any other
 * AdditionalInformation subtype throws ClassCastException at the cast.
 */
package cmoney.linenru.stock.model.data;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_LinEnRuBasicInfo_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    return ((LinEnRuBasicInfo) information).getCommKey();
  }
}
