/*
 * Exposes three WR values, Wr1 to Wr3, of one chart entry.
 */
package com.lorvono.android.finance.component.third_party.charts.indicators;

public interface IWR {
    float getWr1();
    float getWr2();
    float getWr3();
}
