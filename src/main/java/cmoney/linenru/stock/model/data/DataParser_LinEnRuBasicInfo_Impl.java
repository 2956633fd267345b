/*
 * Converts a four-string row into a LinEnRuBasicInfo and back. Positions 3 and 1 stay text, and
 * positions 2 and 0 become doubles. Double.MIN_VALUE, the smallest positive double, is used when
 * PrimitiveParser returns null. toOrigin writes getTurnOverAmount, getIndustryClassify, getEquity
 * and getCommKey at positions 0 to 3, matching what parse reads.
 */
package cmoney.linenru.stock.model.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Parser for [LinEnRuBasicInfo].
 */
public final class DataParser_LinEnRuBasicInfo_Impl implements DataParser {

    /**
     * Requires four elements; List.get throws IndexOutOfBoundsException for a shorter row.
     */
    @Override
    public AdditionalInformation parse(final List<String> informationRaw) {
        return new LinEnRuBasicInfo(
            
            informationRaw.get(3),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(2)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(2)),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(0)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(0)),
            
            informationRaw.get(1));
}

@Override
public List<String> toOrigin(AdditionalInformation additionalInformation) {
        return Arrays.asList(
            
            String.valueOf(((LinEnRuBasicInfo) additionalInformation).getTurnOverAmount()),
            
            ((LinEnRuBasicInfo) additionalInformation).getIndustryClassify(),
            
            String.valueOf(((LinEnRuBasicInfo) additionalInformation).getEquity()),
            
            ((LinEnRuBasicInfo) additionalInformation).getCommKey());
}

}
