/*
 * Uses the commodity key of a FiveDayAverageVolume as its target. Passing any other
 * AdditionalInformation subtype throws ClassCastException at the cast.
 */
package cmoney.linenru.stock.model.data;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_FiveDayAverageVolume_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    return ((FiveDayAverageVolume) information).getCommKey();
  }
}
