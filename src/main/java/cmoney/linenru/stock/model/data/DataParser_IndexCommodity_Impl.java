/*
 * Converts a six-string row into an IndexCommodity and back. Positions 4 and 2 pass through as
 * text, position 1 is parsed as a double, and positions 0, 5 and 3 are parsed as longs. Each
 * numeric null from PrimitiveParser becomes the MIN_VALUE constant of its type. toOrigin writes
 * the values back in position order 0 to 5.
 */
package cmoney.linenru.stock.model.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Parser for [IndexCommodity].
 */
public final class DataParser_IndexCommodity_Impl implements DataParser {

    /**
     * Needs six elements, or List.get throws IndexOutOfBoundsException. The two text cells are
     * passed on without any check, so a null element stays null.
     */
    @Override
    public AdditionalInformation parse(final List<String> informationRaw) {
        return new IndexCommodity(
            
            informationRaw.get(4),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)),
            
            informationRaw.get(2),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(1)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(1)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(5)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(5)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(3)));
}

@Override
public List<String> toOrigin(AdditionalInformation additionalInformation) {
        // getCommName and getCommKey go in without String.valueOf. Positions must stay in step
        // with parse; for example, getCloseTime sits at position 3, which parse reads as a long.
        return Arrays.asList(
            
            String.valueOf(((IndexCommodity) additionalInformation).getTradeUnit()),
            
            String.valueOf(((IndexCommodity) additionalInformation).getSettlementPrice()),
            
            ((IndexCommodity) additionalInformation).getCommName(),
            
            String.valueOf(((IndexCommodity) additionalInformation).getCloseTime()),
            
            ((IndexCommodity) additionalInformation).getCommKey(),
            
            String.valueOf(((IndexCommodity) additionalInformation).getOpenTime()));
}

}
