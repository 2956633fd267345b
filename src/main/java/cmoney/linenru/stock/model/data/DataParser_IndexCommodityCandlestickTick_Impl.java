/*
 * Converts a twelve-string row into an IndexCommodityCandlestickTick and back. The layout
 * resembles the stock candlestick parser with three differences: position 8 is a double written
 * from getChangeRatio, position 9 is an int written from getIndex, and position 1 comes from
 * getIntervalTotalPrice. Nulls from PrimitiveParser become MIN_VALUE constants, and toOrigin lists
 * the getters in position order 0 to 11.
 */
package cmoney.linenru.stock.model.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Parser for [IndexCommodityCandlestickTick].
 */
public final class DataParser_IndexCommodityCandlestickTick_Impl implements DataParser {

    /**
     * Requires at least twelve elements, since List.get throws IndexOutOfBoundsException past the
     * end. Each present numeric cell is parsed twice, once for the null check and once for the
     * value. Double.MIN_VALUE, the double fallback, is the smallest positive double, not a
     * negative one.
     */
    @Override
    public AdditionalInformation parse(final List<String> informationRaw) {
        // Argument sources in order are: 7 as text; 4 and 9 as int; 0 as long; 11, 6, 5, 2 and 8
        // as double; then 1, 10 and 3 as long. For example, a null from parseIntOrNull at position
        // 9 makes the third argument Integer.MIN_VALUE.
        return new IndexCommodityCandlestickTick(
            
            informationRaw.get(7),
            
            PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(4)) == null ? Integer.MIN_VALUE : PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(4)),
            
            PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(9)) == null ? Integer.MIN_VALUE : PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(9)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(11)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(11)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(2)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(2)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(8)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(8)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(10)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(10)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3)));
}

/**
 * Only IndexCommodityCandlestickTick is accepted; any other type throws ClassCastException at the
 * first cast. The returned list is the fixed-size Arrays.asList view.
 */
@Override
public List<String> toOrigin(AdditionalInformation additionalInformation) {
        // Position order 0 to 11 mirrors the indexes parse reads, with getCommKey at 7 added
        // without String.valueOf. A field holding a fallback appears as its number text, such as
        // -9223372036854775808 for Long.MIN_VALUE.
        return Arrays.asList(
            
            String.valueOf(((IndexCommodityCandlestickTick) additionalInformation).getSeqNo()),
            
            String.valueOf(((IndexCommodityCandlestickTick) additionalInformation).getIntervalTotalPrice()),
            
            String.valueOf(((IndexCommodityCandlestickTick) additionalInformation).getClosePrice()),
            
            String.valueOf(((IndexCommodityCandlestickTick) additionalInformation).getTimestamp()),
            
            String.valueOf(((IndexCommodityCandlestickTick) additionalInformation).getMinuteInterval()),
            
            String.valueOf(((IndexCommodityCandlestickTick) additionalInformation).getLowestPrice()),
            
            String.valueOf(((IndexCommodityCandlestickTick) additionalInformation).getHighestPrice()),
            
            ((IndexCommodityCandlestickTick) additionalInformation).getCommKey(),
            
            String.valueOf(((IndexCommodityCandlestickTick) additionalInformation).getChangeRatio()),
            
            String.valueOf(((IndexCommodityCandlestickTick) additionalInformation).getIndex()),
            
            String.valueOf(((IndexCommodityCandlestickTick) additionalInformation).getTotalPrice()),
            
            String.valueOf(((IndexCommodityCandlestickTick) additionalInformation).getOpenPrice()));
}

}
