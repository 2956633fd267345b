/*
 * Converts between a 24-slot string list and a TopFiveStockEntrust holding five buy and five sell
 * price/volume levels. Slots 0 to 3 hold the sequence number, price flag, timestamp and key. After
 * that each level takes four slots: buy price, buy volume, sell price, sell volume. The levels are
 * not stored in 1 to 5 order. They run first (4 to 7), third (8 to 11), second (12 to 15), fifth
 * (16 to 19) and fourth (20 to 23). toOrigin emits exactly this layout, so parse can read its
 * output back.
 */
package cmoney.linenru.stock.model.data;

import com.privovio.data_additionalinformation.model.DataParser;
import com.privovio.data_additionalinformation.util.PrimitiveParser;
import com.privovio.domain_additionalinformation.data.AdditionalInformation;

import java.util.Arrays;
import java.util.List;

/**
 * The list must hold at least 24 entries. A shorter list makes get throw IndexOutOfBoundsException
 * before any object is built.
 */
public final class DataParser_TopFiveStockEntrust_Impl implements DataParser {
  @Override
  public AdditionalInformation parse(final List<String> informationRaw) {
    // Unparseable numeric fields fall back to the type's MIN_VALUE
    final Long sequenceNumberRaw = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(0));
    // Each numeric slot falls back to its type's MIN_VALUE when parsing yields null. For long that
    // is -9223372036854775808, for int -2147483648 and for byte -128.
    final long sequenceNumber = sequenceNumberRaw == null ? Long.MIN_VALUE : sequenceNumberRaw;
    final Byte orderPriceFlagRaw = PrimitiveParser.INSTANCE.parseByteOrNull(informationRaw.get(1));
    // The price flag is read as a byte, so the text must fit in a byte. Otherwise it falls back to
    // -128.
    final byte orderPriceFlag = orderPriceFlagRaw == null ? Byte.MIN_VALUE : orderPriceFlagRaw;
    final Long timeStampRaw = PrimitiveParser.INSTANCE.parseLongOrNull(informationRaw.get(2));
    final long timeStamp = timeStampRaw == null ? Long.MIN_VALUE : timeStampRaw;
    // The key is passed through as raw text with no parsing or fallback.
    final String commKey = informationRaw.get(3);
    final Double firstBuyPriceRaw = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(4));
    final double firstBuyPrice = firstBuyPriceRaw == null ? Double.MIN_VALUE : firstBuyPriceRaw;
    final Integer firstBuyVolumeRaw = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(5));
    final int firstBuyVolume = firstBuyVolumeRaw == null ? Integer.MIN_VALUE : firstBuyVolumeRaw;
    final Double firstSellPriceRaw = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(6));
    final double firstSellPrice = firstSellPriceRaw == null ? Double.MIN_VALUE : firstSellPriceRaw;
    final Integer firstSellVolumeRaw = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(7));
    final int firstSellVolume = firstSellVolumeRaw == null ? Integer.MIN_VALUE : firstSellVolumeRaw;
    // The third level comes right after the first. For example, thirdBuyPrice is block 1 of the
    // level blocks, so its index is 4 + 1*4 + 0 = 8.
    final Double thirdBuyPriceRaw = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(8));
    final double thirdBuyPrice = thirdBuyPriceRaw == null ? Double.MIN_VALUE : thirdBuyPriceRaw;
    final Integer thirdBuyVolumeRaw = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(9));
    final int thirdBuyVolume = thirdBuyVolumeRaw == null ? Integer.MIN_VALUE : thirdBuyVolumeRaw;
    final Double thirdSellPriceRaw = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(10));
    final double thirdSellPrice = thirdSellPriceRaw == null ? Double.MIN_VALUE : thirdSellPriceRaw;
    final Integer thirdSellVolumeRaw = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(11));
    final int thirdSellVolume = thirdSellVolumeRaw == null ? Integer.MIN_VALUE : thirdSellVolumeRaw;
    // The second level is block 2, so secondSellVolume sits at 4 + 2*4 + 3 = 15.
    final Double secondBuyPriceRaw = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(12));
    final double secondBuyPrice = secondBuyPriceRaw == null ? Double.MIN_VALUE : secondBuyPriceRaw;
    final Integer secondBuyVolumeRaw = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(13));
    final int secondBuyVolume = secondBuyVolumeRaw == null ? Integer.MIN_VALUE : secondBuyVolumeRaw;
    final Double secondSellPriceRaw = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(14));
    final double secondSellPrice = secondSellPriceRaw == null ? Double.MIN_VALUE : secondSellPriceRaw;
    final Integer secondSellVolumeRaw = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(15));
    final int secondSellVolume = secondSellVolumeRaw == null ? Integer.MIN_VALUE : secondSellVolumeRaw;
    // The fifth level is block 3 (slots 16 to 19) and the fourth is block 4 (slots 20 to 23). They
    // are read in that order.
    final Double fifthBuyPriceRaw = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(16));
    final double fifthBuyPrice = fifthBuyPriceRaw == null ? Double.MIN_VALUE : fifthBuyPriceRaw;
    final Integer fifthBuyVolumeRaw = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(17));
    final int fifthBuyVolume = fifthBuyVolumeRaw == null ? Integer.MIN_VALUE : fifthBuyVolumeRaw;
    final Double fifthSellPriceRaw = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(18));
    final double fifthSellPrice = fifthSellPriceRaw == null ? Double.MIN_VALUE : fifthSellPriceRaw;
    final Integer fifthSellVolumeRaw = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(19));
    final int fifthSellVolume = fifthSellVolumeRaw == null ? Integer.MIN_VALUE : fifthSellVolumeRaw;
    final Double fourthBuyPriceRaw = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(20));
    final double fourthBuyPrice = fourthBuyPriceRaw == null ? Double.MIN_VALUE : fourthBuyPriceRaw;
    final Integer fourthBuyVolumeRaw = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(21));
    final int fourthBuyVolume = fourthBuyVolumeRaw == null ? Integer.MIN_VALUE : fourthBuyVolumeRaw;
    final Double fourthSellPriceRaw = PrimitiveParser.INSTANCE.parseDoubleOrNull(informationRaw.get(22));
    final double fourthSellPrice = fourthSellPriceRaw == null ? Double.MIN_VALUE : fourthSellPriceRaw;
    final Integer fourthSellVolumeRaw = PrimitiveParser.INSTANCE.parseIntOrNull(informationRaw.get(23));
    final int fourthSellVolume = fourthSellVolumeRaw == null ? Integer.MIN_VALUE : fourthSellVolumeRaw;
    // The constructor takes the levels in natural order: all buy prices 1 to 5, then buy volumes,
    // sell prices, sell volumes. The timestamp, flag and sequence number come last. A swapped
    // argument here would silently mislabel levels, because every price shares one type and every
    // volume shares another.
    return new TopFiveStockEntrust(commKey, firstBuyPrice, secondBuyPrice, thirdBuyPrice, fourthBuyPrice, fifthBuyPrice, firstBuyVolume, secondBuyVolume, thirdBuyVolume, fourthBuyVolume, fifthBuyVolume, firstSellPrice, secondSellPrice, thirdSellPrice, fourthSellPrice, fifthSellPrice, firstSellVolume, secondSellVolume, thirdSellVolume, fourthSellVolume, fifthSellVolume, timeStamp, orderPriceFlag, sequenceNumber);
  }

  @Override
  public List<String> toOrigin(final AdditionalInformation information) {
    // The cast throws ClassCastException if any other AdditionalInformation subtype is passed in.
    TopFiveStockEntrust additionalInformation= (TopFiveStockEntrust) information;
    // Writes the header slots first, then the levels in the stored order first, third, second,
    // fifth, fourth, matching parse. String.valueOf turns a fallback volume into "-2147483648" and
    // a fallback price into "4.9E-324".
    return Arrays.asList(String.valueOf(additionalInformation.getSequenceNumber()), String.valueOf(additionalInformation.getOrderPriceFlag()), String.valueOf(additionalInformation.getTimeStamp()), additionalInformation.getCommKey(), String.valueOf(additionalInformation.getFirstBuyPrice()), String.valueOf(additionalInformation.getFirstBuyVolume()), String.valueOf(additionalInformation.getFirstSellPrice()), String.valueOf(additionalInformation.getFirstSellVolume()), String.valueOf(additionalInformation.getThirdBuyPrice()), String.valueOf(additionalInformation.getThirdBuyVolume()), String.valueOf(additionalInformation.getThirdSellPrice()), String.valueOf(additionalInformation.getThirdSellVolume()), String.valueOf(additionalInformation.getSecondBuyPrice()), String.valueOf(additionalInformation.getSecondBuyVolume()), String.valueOf(additionalInformation.getSecondSellPrice()), String.valueOf(additionalInformation.getSecondSellVolume()), String.valueOf(additionalInformation.getFifthBuyPrice()), String.valueOf(additionalInformation.getFifthBuyVolume()), String.valueOf(additionalInformation.getFifthSellPrice()), String.valueOf(additionalInformation.getFifthSellVolume()), String.valueOf(additionalInformation.getFourthBuyPrice()), String.valueOf(additionalInformation.getFourthBuyVolume()), String.valueOf(additionalInformation.getFourthSellPrice()), String.valueOf(additionalInformation.getFourthSellVolume()));
  }
}
