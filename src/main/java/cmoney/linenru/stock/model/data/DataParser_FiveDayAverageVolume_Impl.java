/*
 * Converts a two-string row into a FiveDayAverageVolume and back. Position 0 is parsed as a
 * double, becoming Double.MIN_VALUE when PrimitiveParser returns null, and position 1 is kept as
 * text. toOrigin writes getVolume at 0 and getCommKey at 1, the same layout parse reads.
 */
package cmoney.linenru.stock.model.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Parser for [FiveDayAverageVolume].
 */
public final class DataParser_FiveDayAverageVolume_Impl implements DataParser {

    @Override
    public AdditionalInformation parse(final List<String> informationRaw) {
        return new FiveDayAverageVolume(
            
            informationRaw.get(1),
            
            PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(0)) == null ? Double.MIN_VALUE : PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(0)));
}

/**
 * Throws ClassCastException for any AdditionalInformation that is not a FiveDayAverageVolume.
 */
@Override
public List<String> toOrigin(AdditionalInformation additionalInformation) {
        return Arrays.asList(
            
            String.valueOf(((FiveDayAverageVolume) additionalInformation).getVolume()),
            
            ((FiveDayAverageVolume) additionalInformation).getCommKey());
}

}
