/*
 * Converts a nineteen-string row into a StockCalculation and back. parse keeps position 12 as
 * text, reads positions 15 and 2 as ints and reads the rest as longs or doubles. It swaps in the
 * type's MIN_VALUE constant when PrimitiveParser returns null. toOrigin emits nineteen entries in
 * position order 0 to 18, so both methods share one row layout that differs from the constructor's
 * argument order.
 */
package cmoney.linenru.stock.model.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Parser for [StockCalculation].
 */
public final class DataParser_StockCalculation_Impl implements DataParser {

    /**
     * Requires at least nineteen elements, because List.get throws IndexOutOfBoundsException
     * beyond the end. Each present numeric cell goes through PrimitiveParser twice, once in the
     * null test and once for the value. The double fallback Double.MIN_VALUE equals 4.9E-324, a
     * small positive number, whereas the int and long fallbacks are the most negative values.
     */
    @Override
    public AdditionalInformation parse(final List<String> informationRaw) {
        // Arguments come from positions 12, 15, 1, 4, 13, 14, 5, 18, 11, 10, 3, 6, 9, 17, 7, 8,
        // 16, 2 and 0 in that order. Ints are at 15 and 2; doubles are at 4, 13, 14, 18, 11, 10,
        // 9, 7 and 8; longs are at 1, 5, 3, 6, 17, 16 and 0. For example, a null from
        // parseLongOrNull at position 0 makes the last argument Long.MIN_VALUE.
        return new StockCalculation(
            
            informationRaw.get(12),
            
            PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(15)) == null ? Integer.MIN_VALUE : PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(15)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(4)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(4)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(13)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(13)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(14)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(14)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(5)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(5)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(18)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(18)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(11)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(11)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(10)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(10)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(6)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(6)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(9)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(9)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(17)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(17)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(7)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(7)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(8)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(8)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(16)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(16)),
            
            PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(2)) == null ? Integer.MIN_VALUE : PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(2)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)));
}

/**
 * Throws ClassCastException when given anything other than a StockCalculation. The Arrays.asList
 * result is fixed-size.
 */
@Override
public List<String> toOrigin(AdditionalInformation additionalInformation) {
        // Entries follow position order, from getTimestamp at 0 and getSeqNo at 1 through getOpen
        // at 18. Each one matches the type parse reads there; for instance, getTransactionForm
        // sits at 2, where parse reads an int. Adding a field means picking a new position here
        // and reading the same index in parse. getCommKey at 12 is inserted without
        // String.valueOf.
        return Arrays.asList(
            
            String.valueOf(((StockCalculation) additionalInformation).getTimestamp()),
            
            String.valueOf(((StockCalculation) additionalInformation).getSeqNo()),
            
            String.valueOf(((StockCalculation) additionalInformation).getTransactionForm()),
            
            String.valueOf(((StockCalculation) additionalInformation).getTotalBidVolume()),
            
            String.valueOf(((StockCalculation) additionalInformation).getStrikePrice()),
            
            String.valueOf(((StockCalculation) additionalInformation).getVolume()),
            
            String.valueOf(((StockCalculation) additionalInformation).getTotalAskVolume()),
            
            String.valueOf(((StockCalculation) additionalInformation).getBuyPrice()),
            
            String.valueOf(((StockCalculation) additionalInformation).getSellPrice()),
            
            String.valueOf(((StockCalculation) additionalInformation).getTurnOverAmount()),
            
            String.valueOf(((StockCalculation) additionalInformation).getLow()),
            
            String.valueOf(((StockCalculation) additionalInformation).getHigh()),
            
            ((StockCalculation) additionalInformation).getCommKey(),
            
            String.valueOf(((StockCalculation) additionalInformation).getChange()),
            
            String.valueOf(((StockCalculation) additionalInformation).getChangeRatio()),
            
            String.valueOf(((StockCalculation) additionalInformation).getIndex()),
            
            String.valueOf(((StockCalculation) additionalInformation).getTotalTransactionAmount()),
            
            String.valueOf(((StockCalculation) additionalInformation).getTotalVolume()),
            
            String.valueOf(((StockCalculation) additionalInformation).getOpen()));
}

}
