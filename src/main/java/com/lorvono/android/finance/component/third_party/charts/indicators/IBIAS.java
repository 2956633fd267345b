/*
 * Exposes three bias values, Bias1 to Bias3, of one chart entry.
 */
package com.lorvono.android.finance.component.third_party.charts.indicators;

public interface IBIAS {
    float getBias1();
    float getBias2();
    float getBias3();
}
