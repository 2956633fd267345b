/*
 * Exposes the DMA and AMA values of one chart entry as floats.
 */
package com.lorvono.android.finance.component.third_party.charts.indicators;

public interface IDMA {
    float getDMA();
    float getAMA();
}
