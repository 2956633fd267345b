/*
 * Converts between a seven-slot string list and a StockCommodity. parse reads slots 0 to 6 as
 * settlement price, name, close time, key, limit up, limit down and open time. toOrigin writes the
 * same slots back in the same order, so its output can be parsed again; change both methods
 * together or the round trip breaks.
 */
package cmoney.linenru.stock.model.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

public final class DataParser_StockCommodity_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    // Unparseable numeric fields fall back to the type's MIN_VALUE
    final Double settlementPriceRaw = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(0));
    // Double.MIN_VALUE is the smallest positive double (4.9E-324), so a missing price becomes a
    // tiny positive number, not zero or a negative value.
    final double settlementPrice = settlementPriceRaw == null ? Double.MIN_VALUE : settlementPriceRaw;
    final String commName = informationRaw.get(1);
    final Long closeTimeRaw = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2));
    final long closeTime = closeTimeRaw == null ? Long.MIN_VALUE : closeTimeRaw;
    final String commKey = informationRaw.get(3);
    final Double limitUpRaw = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(4));
    final double limitUp = limitUpRaw == null ? Double.MIN_VALUE : limitUpRaw;
    final Double limitDownRaw = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5));
    final double limitDown = limitDownRaw == null ? Double.MIN_VALUE : limitDownRaw;
    final Long openTimeRaw = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(6));
    final long openTime = openTimeRaw == null ? Long.MIN_VALUE : openTimeRaw;
    // The constructor wants key and name first and open time before close time, which is not the
    // list order.
    return new StockCommodity(commKey, commName, settlementPrice, limitUp, limitDown, openTime, closeTime);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    StockCommodity additionalInformation= (StockCommodity) information;
    // Index 0 holds the settlement price, 2 the close time and 6 the open time, as in parse. A
    // fallback long is written out as "-9223372036854775808".
    return Arrays.asList(String.valueOf(additionalInformation.getSettlementPrice()), additionalInformation.getCommName(), String.valueOf(additionalInformation.getCloseTime()), additionalInformation.getCommKey(), String.valueOf(additionalInformation.getLimitUp()), String.valueOf(additionalInformation.getLimitDown()), String.valueOf(additionalInformation.getOpenTime()));
  }
}
