/*
 * Exposes the BR and AR indicator values of one chart entry as floats.
 */
package com.lorvono.android.finance.component.third_party.charts.indicators;

public interface IARBR {
    float getBR();
    float getAR();
}
