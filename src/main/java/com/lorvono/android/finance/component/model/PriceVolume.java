/*
 * Serializable price-level row with code, price, time, strike flag and bid/ask volumes, all as
 * strings.
 */
package com.lorvono.android.finance.component.model;

import java.io.Serializable;

public class PriceVolume implements Serializable {
    public String code;
    public String price;
    public String isStrike="false"; //"true":成交, "false":非成交
    public String time;
    /**
     * The volume fields default to empty strings rather than null.
     */
    public String bidVolume="";
    public String askVolume="";
    public String myBidVolume="";
    public String myAskVolume="";
}
