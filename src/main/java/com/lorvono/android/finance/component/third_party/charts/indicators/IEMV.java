/*
 * Exposes the EMV and AEMV values of one chart entry as floats.
 */
package com.lorvono.android.finance.component.third_party.charts.indicators;

public interface IEMV {
    float getEMV();
    float getAEMV();
}
