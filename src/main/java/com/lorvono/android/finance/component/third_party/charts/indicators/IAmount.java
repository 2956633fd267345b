/*
 * Exposes the Ma1, Ma2 and Ma3 amount values of one chart entry.
 */
package com.lorvono.android.finance.component.third_party.charts.indicators;

public interface IAmount {
    float getMa1Amount();
    float getMa2Amount();
    float getMa3Amount();
}
