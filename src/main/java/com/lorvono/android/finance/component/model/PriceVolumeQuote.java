package com.lorvono.android.finance.component.model;

/**
 * Five depth levels per side, level 1 first, each stored as a volume string and a price string.
 * The myBidVolume and myAskVolume fields have no price of their own.
 */
public class PriceVolumeQuote {
    /**
     * All fields are strings with no defaults, so any level the feed omits stays null.
     */
    public String code;
    public String price;
    public String time;

    /*卖一股数；*/
    public String bidVolume1;
    /*卖一价；*/
    public String bidPrice1;

    /*卖二股数；*/
    public String bidVolume2;
    /*卖二价；*/
    public String bidPrice2;

    /*卖三股数；*/
    public String bidVolume3;
    /*卖三价；*/
    public String bidPrice3;

    /*卖四股数；*/
    public String bidVolume4;
    /*卖四价；*/
    public String bidPrice4;

    /*卖五股数；*/
    public String bidVolume5;
    /*卖五价；*/
    public String bidPrice5;

    /*买一股数；*/
    public String askVolume1;
    /*买一价；*/
    public String askPrice1;

    /*买二股数；*/
    public String askVolume2;
    /*买二价；*/
    public String askPrice2;

    /*买三股数；*/
    public String askVolume3;
    /*买三价；*/
    public String askPrice3;

    /*买四股数；*/
    public String askVolume4;
    /*买四价；*/
    public String askPrice4;

    /*买五股数；*/
    public String askVolume5;
    /*买五价；*/
    public String askPrice5;


    /*卖一股数；*/
    public String myBidVolume1;

    /*卖二股数；*/
    public String myBidVolume2;

    /*卖三股数；*/
    public String myBidVolume3;

    /*卖四股数；*/
    public String myBidVolume4;

    /*卖五股数；*/
    public String myBidVolume5;

    /*买一股数；*/
    public String myAskVolume1;

    /*买二股数；*/
    public String myAskVolume2;

    /*买三股数；*/
    public String myAskVolume3;

    /*买四股数；*/
    public String myAskVolume4;

    /*买五股数；*/
    public String myAskVolume5;
}
