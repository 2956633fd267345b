/*
 * Holds one trade's code, volume, price and time, plus an int updown color.
 */
package com.lorvono.android.finance.component.model;

public class SimpleStrikeInfo {
    public String code;
    public String volume;
    public String price;
    public String time;

    public int updownColor;
}
