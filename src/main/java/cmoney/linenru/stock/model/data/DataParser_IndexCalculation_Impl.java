/*
 * Converts a fifteen-string row into an IndexCalculation and back. parse keeps position 7 as text,
 * reads position 11 as an int and reads the rest as longs or doubles. It substitutes the type's
 * MIN_VALUE constant whenever PrimitiveParser returns null. toOrigin emits fifteen entries in
 * position order 0 to 14, so each getter sits at an index parse reads.
 */
package cmoney.linenru.stock.model.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Parser for [IndexCalculation].
 */
public final class DataParser_IndexCalculation_Impl implements DataParser {

    /**
     * Requires at least fifteen elements, or List.get throws IndexOutOfBoundsException.
     * Constructor arguments come from positions 7, 11, 3, 4, 9, 10, 14, 6, 5, 12, 13, 8, 0, 1 and
     * 2 in that order, so the row layout is not the argument order. The double fallback
     * Double.MIN_VALUE is 4.9E-324, a tiny positive number, while the int and long fallbacks are
     * large negatives.
     */
    @Override
    public AdditionalInformation parse(final List<String> informationRaw) {
        // Types by position: 11 is an int; 4, 9, 10, 14, 6 and 5 are doubles; 3, 12, 13, 8, 0, 1
        // and 2 are longs. For example, a null from parseLongOrNull at position 0 makes the
        // thirteenth argument Long.MIN_VALUE.
        return new IndexCalculation(
            
            informationRaw.get(7),
            
            PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(11)) == null ? Integer.MIN_VALUE : PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(11)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(4)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(4)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(9)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(9)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(10)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(10)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(14)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(14)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(5)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(12)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(12)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(13)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(13)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(8)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(8)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2)));
}

/**
 * Any AdditionalInformation that is not an IndexCalculation fails the cast with
 * ClassCastException. The returned Arrays.asList view is fixed-size.
 */
@Override
public List<String> toOrigin(AdditionalInformation additionalInformation) {
        // The order starts with getUpQuantity, getDownQuantity, getTimestamp and getSeqNo at 0 to
        // 3 and ends with getOpen at 14. Moving an entry breaks the match with the indexes parse
        // reads. Fallback values are written out as numbers, for example Integer.MIN_VALUE as
        // -2147483648. getCommKey is inserted without String.valueOf.
        return Arrays.asList(
            
            String.valueOf(((IndexCalculation) additionalInformation).getUpQuantity()),
            
            String.valueOf(((IndexCalculation) additionalInformation).getDownQuantity()),
            
            String.valueOf(((IndexCalculation) additionalInformation).getTimestamp()),
            
            String.valueOf(((IndexCalculation) additionalInformation).getSeqNo()),
            
            String.valueOf(((IndexCalculation) additionalInformation).getStrikePrice()),
            
            String.valueOf(((IndexCalculation) additionalInformation).getLow()),
            
            String.valueOf(((IndexCalculation) additionalInformation).getHigh()),
            
            ((IndexCalculation) additionalInformation).getCommKey(),
            
            String.valueOf(((IndexCalculation) additionalInformation).getCeilingQuantity()),
            
            String.valueOf(((IndexCalculation) additionalInformation).getChange()),
            
            String.valueOf(((IndexCalculation) additionalInformation).getChangeRatio()),
            
            String.valueOf(((IndexCalculation) additionalInformation).getIndex()),
            
            String.valueOf(((IndexCalculation) additionalInformation).getTotalTransactionAmount()),
            
            String.valueOf(((IndexCalculation) additionalInformation).getFloorQuantity()),
            
            String.valueOf(((IndexCalculation) additionalInformation).getOpen()));
}

}
