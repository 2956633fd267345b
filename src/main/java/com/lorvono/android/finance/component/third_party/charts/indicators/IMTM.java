/*
 * Exposes the MTM and AMTM values of one chart entry as floats.
 */
package com.lorvono.android.finance.component.third_party.charts.indicators;

public interface IMTM {
    float getMTM();
    float getAMTM();
}
