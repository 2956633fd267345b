/*
 * Converts a row of twelve strings into a CommodityStockCandlestickTick and back again. parse
 * reads positions 0 to 11 in a scattered order and keeps position 7 as text. Every other cell
 * becomes an int, long or double, with the type's MIN_VALUE constant used when PrimitiveParser
 * returns null. toOrigin writes the getters back ordered by position rather than by constructor
 * order, so the row layout is shared by both methods.
 */
package cmoney.linenru.stock.model.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Parser for [CommodityStockCandlestickTick].
 */
public final class DataParser_CommodityStockCandlestickTick_Impl implements DataParser {

    /**
     * Needs at least twelve elements, since List.get throws IndexOutOfBoundsException past the
     * end. Each numeric cell that is present goes through PrimitiveParser twice, once for the null
     * test and once for the value. A null int or long becomes the most negative value of its type.
     * A null double becomes Double.MIN_VALUE, which is the smallest positive double, 4.9E-324, not
     * a negative number.
     */
    @Override
    public AdditionalInformation parse(final List<String> informationRaw) {
        // Argument sources in order are: 7 as text; 4 and 8 as int; 0 as long; 11, 6, 5 and 2 as
        // double; then 1, 9, 10 and 3 as long. For example, a null from parseIntOrNull at position
        // 8 makes the third argument Integer.MIN_VALUE.
        return new CommodityStockCandlestickTick(
            
            informationRaw.get(7),
            
            PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(4)) == null ? Integer.MIN_VALUE : PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(4)),
            
            PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(8)) == null ? Integer.MIN_VALUE : PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(8)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(11)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(11)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(2)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(2)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(9)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(9)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(10)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(10)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3)));
}

/**
 * The cast accepts only CommodityStockCandlestickTick, so any other AdditionalInformation type
 * throws ClassCastException. The returned Arrays.asList view is fixed-size, so callers cannot add
 * or remove entries.
 */
@Override
public List<String> toOrigin(AdditionalInformation additionalInformation) {
        // Entries run in position order 0 to 11 and must stay in step with the indexes parse
        // reads. getCommKey goes in as is at position 7, without String.valueOf. A field holding a
        // fallback comes out as its number text, such as -9223372036854775808 for Long.MIN_VALUE,
        // not as the original raw cell.
        return Arrays.asList(
            
            String.valueOf(((CommodityStockCandlestickTick) additionalInformation).getSeqNo()),
            
            String.valueOf(((CommodityStockCandlestickTick) additionalInformation).getIntervalTotalVolume()),
            
            String.valueOf(((CommodityStockCandlestickTick) additionalInformation).getClosePrice()),
            
            String.valueOf(((CommodityStockCandlestickTick) additionalInformation).getTimestamp()),
            
            String.valueOf(((CommodityStockCandlestickTick) additionalInformation).getMinuteInterval()),
            
            String.valueOf(((CommodityStockCandlestickTick) additionalInformation).getLowestPrice()),
            
            String.valueOf(((CommodityStockCandlestickTick) additionalInformation).getHighestPrice()),
            
            ((CommodityStockCandlestickTick) additionalInformation).getCommKey(),
            
            String.valueOf(((CommodityStockCandlestickTick) additionalInformation).getIndex()),
            
            String.valueOf(((CommodityStockCandlestickTick) additionalInformation).getTotalVolume()),
            
            String.valueOf(((CommodityStockCandlestickTick) additionalInformation).getTotalPrice()),
            
            String.valueOf(((CommodityStockCandlestickTick) additionalInformation).getOpenPrice()));
}

}
