/*
 * Exposes the TRIX and ATRIX values of one chart entry as floats.
 */
package com.lorvono.android.finance.component.third_party.charts.indicators;

public interface ITRIX {
    float getTRIX();
    float getATRIX();
}
