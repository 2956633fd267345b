/*
 * Exposes the plus DI, minus DI, ADX and ADXR values of one chart entry.
 */
package com.lorvono.android.finance.component.third_party.charts.indicators;

public interface IDMI {
    float getPlusDI();
    float getMinusDI();
    float getADX();
    float getADXR();
}
