/*
 * Uses the time of a LinEnruLights as its target, not a key, so a time of 1000 yields the target
 * string "1000".
 */
package cmoney.linenru.stock.model.data;

import com.privovio.data_additionalinformation.model.TargetFinder;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

public final class TargetFinder_LinEnruLights_Impl implements TargetFinder {
  @Override
  public String getTarget(final AdditionalInformation information) {
    return String.valueOf(((LinEnruLights) information).getTime());
  }
}
