/*
 * Exposes the CCI1, CCI2 and CCI3 values of one chart entry as floats.
 */
package com.lorvono.android.finance.component.third_party.charts.indicators;

public interface ICCI {
    float getCCI1();
    float getCCI2();
    float getCCI3();
}
