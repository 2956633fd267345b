/*
 * Holds one symbol's fixed data and its live quote, and merges incoming packets into that same
 * object. Two kinds of packet arrive: a full quote (QuoteUpdate) and a price-volume book packet
 * (PriceVolumeQuote). Each kind has its own processor and its own subject. An observer of one
 * subject is told only of that kind of packet, but reads fields the other kind may have written.
 * The two subjects are transient and are rebuilt by readResolve when a copy is deserialized.
 */
package com.lorvono.android.finance.component.model;

import io.reactivex.subjects.PublishSubject;

import java.io.Serializable;

/**
 * One tradable symbol and its latest quote. All values are strings as the quote packets carry
 * them. A packet only overwrites the fields it carries (non-null), then the symbol itself is
 * emitted on the matching subject, so observers read the merged state.
 */
public class Symbol implements Serializable {
    /**
     * Neither packet processor writes the fields from code down to symbolInfo, so they keep
     * whatever values the symbol was created with.
     */
    public String code;
    public String name;
    /** price step, e.g. "0.05" */
    public String tick;
    public String upLimit;
    public String downLimit;
    /** options only: strike and side ("C" call, "P" put) */
    public String exercisePrice;
    public String optionSide;
    public SymbolInfo symbolInfo;

    /**
     * Written by processQuoteUpdatePacket. Only price and time among them are also written by
     * processPriceVolumeQuoteUpdatePacket.
     */
    public String price;
    public String open;
    public String high;
    public String low;
    public String volume;
    public String totalVolume;
    public String inVolume;
    public String outVolume;
    public String bidPrice;
    public String askPrice;
    public String bidVolume;
    public String askVolume;
    public String preclose;
    public String amplitude;
    public String time;
    public String updown;
    public String updownRatio;
    public String buyRatio;
    public String sellRatio;

    // five-level book
    public String bidPrice1;
    /**
     * Both kinds of packet write every book level, so for each field the packet processed last
     * decides the value.
     */
    public String bidVolume1;
    public String bidPrice2;
    public String bidVolume2;
    public String bidPrice3;
    public String bidVolume3;
    public String bidPrice4;
    public String bidVolume4;
    public String bidPrice5;
    public String bidVolume5;
    public String askPrice1;
    public String askVolume1;
    public String askPrice2;
    public String askVolume2;
    public String askPrice3;
    public String askVolume3;
    public String askPrice4;
    public String askVolume4;
    public String askPrice5;
    public String askVolume5;

    // own resting orders per level
    public String myBidVolume1;
    /**
     * Both processors write these as well, in the same way as the book levels.
     */
    public String myBidVolume2;
    public String myBidVolume3;
    public String myBidVolume4;
    public String myBidVolume5;
    public String myAskVolume1;
    public String myAskVolume2;
    public String myAskVolume3;
    public String myAskVolume4;
    public String myAskVolume5;

    /** Emits this symbol after each quote packet. Not serialized: a copy gets a new one. */
    public transient PublishSubject<Symbol> quoteUpdateSubject = PublishSubject.create();
    /** Emits this symbol after each price-volume (book) packet. */
    public transient PublishSubject<Symbol> priceVolumeQuoteUpdateSubject = PublishSubject.create();

    /**
     * Java serialization calls this after reading the fields. Transient fields come back null, so
     * without it onNext in either processor would throw on a deserialized copy. Returning this
     * keeps the deserialized instance, and observers of the original object do not carry over to
     * it.
     */
    private Object readResolve() {
        quoteUpdateSubject = PublishSubject.create();
        priceVolumeQuoteUpdateSubject = PublishSubject.create();
        return this;
    }

    /**
     * A null field in the packet means the packet does not carry that field. For example, a packet
     * with only price and volume changes those two fields and leaves high, low and the book as
     * they were.
     */
    public void processQuoteUpdatePacket(QuoteUpdate packet) {
        if (packet.price != null) price = packet.price;
        if (packet.open != null) open = packet.open;
        if (packet.high != null) high = packet.high;
        if (packet.low != null) low = packet.low;
        if (packet.volume != null) volume = packet.volume;
        if (packet.totalVolume != null) totalVolume = packet.totalVolume;
        if (packet.inVolume != null) inVolume = packet.inVolume;
        if (packet.outVolume != null) outVolume = packet.outVolume;
        if (packet.bidPrice != null) bidPrice = packet.bidPrice;
        if (packet.askPrice != null) askPrice = packet.askPrice;
        if (packet.bidVolume != null) bidVolume = packet.bidVolume;
        if (packet.askVolume != null) askVolume = packet.askVolume;
        if (packet.preclose != null) preclose = packet.preclose;
        if (packet.amplitude != null) amplitude = packet.amplitude;
        if (packet.time != null) time = packet.time;
        if (packet.updown != null) updown = packet.updown;
        if (packet.updownRatio != null) updownRatio = packet.updownRatio;
        if (packet.buyRatio != null) buyRatio = packet.buyRatio;
        if (packet.sellRatio != null) sellRatio = packet.sellRatio;
        // These book and own-order fields are shared with processPriceVolumeQuoteUpdatePacket.
        if (packet.bidVolume1 != null) bidVolume1 = packet.bidVolume1;
        if (packet.bidPrice1 != null) bidPrice1 = packet.bidPrice1;
        if (packet.bidVolume2 != null) bidVolume2 = packet.bidVolume2;
        if (packet.bidPrice2 != null) bidPrice2 = packet.bidPrice2;
        if (packet.bidVolume3 != null) bidVolume3 = packet.bidVolume3;
        if (packet.bidPrice3 != null) bidPrice3 = packet.bidPrice3;
        if (packet.bidVolume4 != null) bidVolume4 = packet.bidVolume4;
        if (packet.bidPrice4 != null) bidPrice4 = packet.bidPrice4;
        if (packet.bidVolume5 != null) bidVolume5 = packet.bidVolume5;
        if (packet.bidPrice5 != null) bidPrice5 = packet.bidPrice5;
        if (packet.askVolume1 != null) askVolume1 = packet.askVolume1;
        if (packet.askPrice1 != null) askPrice1 = packet.askPrice1;
        if (packet.askVolume2 != null) askVolume2 = packet.askVolume2;
        if (packet.askPrice2 != null) askPrice2 = packet.askPrice2;
        if (packet.askVolume3 != null) askVolume3 = packet.askVolume3;
        if (packet.askPrice3 != null) askPrice3 = packet.askPrice3;
        if (packet.askVolume4 != null) askVolume4 = packet.askVolume4;
        if (packet.askPrice4 != null) askPrice4 = packet.askPrice4;
        if (packet.askVolume5 != null) askVolume5 = packet.askVolume5;
        if (packet.askPrice5 != null) askPrice5 = packet.askPrice5;
        if (packet.myBidVolume1 != null) myBidVolume1 = packet.myBidVolume1;
        if (packet.myBidVolume2 != null) myBidVolume2 = packet.myBidVolume2;
        if (packet.myBidVolume3 != null) myBidVolume3 = packet.myBidVolume3;
        if (packet.myBidVolume4 != null) myBidVolume4 = packet.myBidVolume4;
        if (packet.myBidVolume5 != null) myBidVolume5 = packet.myBidVolume5;
        if (packet.myAskVolume1 != null) myAskVolume1 = packet.myAskVolume1;
        if (packet.myAskVolume2 != null) myAskVolume2 = packet.myAskVolume2;
        if (packet.myAskVolume3 != null) myAskVolume3 = packet.myAskVolume3;
        if (packet.myAskVolume4 != null) myAskVolume4 = packet.myAskVolume4;
        if (packet.myAskVolume5 != null) myAskVolume5 = packet.myAskVolume5;
        // PublishSubject calls its observers synchronously on the caller's thread, after every
        // field of this packet is applied. It keeps no last value, so a new subscriber hears only
        // of later packets.
        quoteUpdateSubject.onNext(this);
    }

    /**
     * Writes only price, time, the five book levels and the own-order volumes. Volume, high, low
     * and the other quote fields keep the values processQuoteUpdatePacket last set. Observers of
     * quoteUpdateSubject are not told about the price this packet changes.
     */
    public void processPriceVolumeQuoteUpdatePacket(PriceVolumeQuote packet) {
        if (packet.price != null) price = packet.price;
        if (packet.time != null) time = packet.time;
        if (packet.bidPrice1 != null) bidPrice1 = packet.bidPrice1;
        if (packet.bidVolume1 != null) bidVolume1 = packet.bidVolume1;
        if (packet.bidPrice2 != null) bidPrice2 = packet.bidPrice2;
        if (packet.bidVolume2 != null) bidVolume2 = packet.bidVolume2;
        if (packet.bidPrice3 != null) bidPrice3 = packet.bidPrice3;
        if (packet.bidVolume3 != null) bidVolume3 = packet.bidVolume3;
        if (packet.bidPrice4 != null) bidPrice4 = packet.bidPrice4;
        if (packet.bidVolume4 != null) bidVolume4 = packet.bidVolume4;
        if (packet.bidPrice5 != null) bidPrice5 = packet.bidPrice5;
        if (packet.bidVolume5 != null) bidVolume5 = packet.bidVolume5;
        if (packet.askPrice1 != null) askPrice1 = packet.askPrice1;
        if (packet.askVolume1 != null) askVolume1 = packet.askVolume1;
        if (packet.askPrice2 != null) askPrice2 = packet.askPrice2;
        if (packet.askVolume2 != null) askVolume2 = packet.askVolume2;
        if (packet.askPrice3 != null) askPrice3 = packet.askPrice3;
        if (packet.askVolume3 != null) askVolume3 = packet.askVolume3;
        if (packet.askPrice4 != null) askPrice4 = packet.askPrice4;
        if (packet.askVolume4 != null) askVolume4 = packet.askVolume4;
        if (packet.askPrice5 != null) askPrice5 = packet.askPrice5;
        if (packet.askVolume5 != null) askVolume5 = packet.askVolume5;
        if (packet.myBidVolume1 != null) myBidVolume1 = packet.myBidVolume1;
        if (packet.myBidVolume2 != null) myBidVolume2 = packet.myBidVolume2;
        if (packet.myBidVolume3 != null) myBidVolume3 = packet.myBidVolume3;
        if (packet.myBidVolume4 != null) myBidVolume4 = packet.myBidVolume4;
        if (packet.myBidVolume5 != null) myBidVolume5 = packet.myBidVolume5;
        if (packet.myAskVolume1 != null) myAskVolume1 = packet.myAskVolume1;
        if (packet.myAskVolume2 != null) myAskVolume2 = packet.myAskVolume2;
        if (packet.myAskVolume3 != null) myAskVolume3 = packet.myAskVolume3;
        if (packet.myAskVolume4 != null) myAskVolume4 = packet.myAskVolume4;
        if (packet.myAskVolume5 != null) myAskVolume5 = packet.myAskVolume5;
        priceVolumeQuoteUpdateSubject.onNext(this);
    }
}
