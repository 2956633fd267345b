/*
 * Converts a two-string row into a LinEnruLights and back. Both cells are parsed as longs, with
 * Long.MIN_VALUE replacing a null from PrimitiveParser. toOrigin writes getTime at 0 and
 * getTwa00LightSignal at 1. Unlike the other row parsers here, no cell is kept as text.
 */
package cmoney.linenru.stock.model.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * Parser for [LinEnruLights].
 */
public final class DataParser_LinEnruLights_Impl implements DataParser {

    @Override
    public AdditionalInformation parse(final List<String> informationRaw) {
        return new LinEnruLights(
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0)),
            
            PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1)) == null ? Long.MIN_VALUE : PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(1)));
}

/**
 * A fallback comes back out as -9223372036854775808 rather than as the original cell, and any
 * other AdditionalInformation type throws ClassCastException at the cast.
 */
@Override
public List<String> toOrigin(AdditionalInformation additionalInformation) {
        return Arrays.asList(
            
            String.valueOf(((LinEnruLights) additionalInformation).getTime()),
            
            String.valueOf(((LinEnruLights) additionalInformation).getTwa00LightSignal()));
}

}
