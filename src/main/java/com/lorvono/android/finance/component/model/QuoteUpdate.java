package com.lorvono.android.finance.component.model;

/**
 * A quote snapshot held entirely as text, so parse values before comparing them. For example,
 * updown -0.4 is price 188.8 minus preclose 189.2, and -0.4 / 189.2 × 100 gives updownRatio
 * -0.211.
 */
public class QuoteUpdate {
    public String code; //代码,例如00700
    public String price; //现价,例如188.800000
    public String open; //今开,例如188.600000
    public String high; //最高,例如188.600000
    public String low; //最低,例如188.600000
    public String volume; //成交量,例如0  ---whole
    public String totalVolume; //数量,例如0  ----check whole or half
    public String inVolume; //内盘,例如0  ---volume
    public String outVolume; //外盘,例如0  ---half volume
    public String bidPrice; //买入价,例如188.600000  ---whole
    public String askPrice; //卖出价,例如188.800000  ---whole
    public String bidVolume; //买入量
    public String askVolume; //卖出量
    public String preclose; //昨日收盘,例如189.200000
    /**
     * amplitude, buyRatio and sellRatio carry a % suffix but updownRatio does not, so strip the
     * suffix before parsing. In the examples, buyRatio 98.211% plus sellRatio 1.789% makes 100%.
     */
    public String amplitude; //振幅,例如2.114%
    public String time; //时间,例如10:15:16
    public String updown; //涨跌,例如-0.400000
    public String updownRatio; //涨跌幅,例如-0.211
    public String buyRatio; //买盘,例如98.211%
    public String sellRatio; //卖盘,例如1.789%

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
