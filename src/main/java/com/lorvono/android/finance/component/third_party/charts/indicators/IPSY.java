/*
 * Exposes two PSY values, Psy1 and Psy2, of one chart entry.
 */
package com.lorvono.android.finance.component.third_party.charts.indicators;

public interface IPSY {
    float getPsy1();
    float getPsy2();
}
