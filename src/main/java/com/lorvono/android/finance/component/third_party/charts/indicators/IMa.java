/*
 * Exposes six price values, Ma1 through Ma6, of one chart entry.
 */
package com.lorvono.android.finance.component.third_party.charts.indicators;

public interface IMa {
    float getMa1Price();
    float getMa2Price();
    float getMa3Price();
    float getMa4Price();
    float getMa5Price();
    float getMa6Price();
}
