/*
 * Contract for a sub-chart indicator drawer: draw line segments between adjacent points, draw the
 * value legend for one position, give each point's value range and supply a value formatter.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;

public interface ISubChartDraw <T> {

    void drawTranslated(T lastPoint, T curPoint, float lastX, float curX, Canvas canvas, BaseKChartView baseKChartView, int position);

    void drawText(Canvas canvas, BaseKChartView baseKChartView, int position, float x, float y);

    float getMaxValue(T point);

    float getMinValue(T point);

    IValueFormatter getValueFormatter();
}
