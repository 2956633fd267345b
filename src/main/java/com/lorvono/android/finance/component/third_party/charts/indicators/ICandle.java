/*
 * Describes one candle by its open, close, high and low prices, and inherits the IBOLL and IMa
 * values.
 */
package com.lorvono.android.finance.component.third_party.charts.indicators;

import com.github.tifezh.kchartlib.chart.entity.IBOLL;

public interface ICandle extends IBOLL, IMa {
    float getOpenPrice();
    float getClosePrice();
    float getHighPrice();
    float getLowPrice();
}
