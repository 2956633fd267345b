/*
 * Exposes the ASI indicator value of one chart entry as a float.
 */
package com.lorvono.android.finance.component.third_party.charts.indicators;

public interface IASI {
    float getASI();
}
