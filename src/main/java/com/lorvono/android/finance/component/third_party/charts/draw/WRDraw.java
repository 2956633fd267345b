/*
 * Draws the Williams %R panel for BaseKChartView. The view calls drawTranslated for each pair of
 * neighbouring items to join their three values, drawText for the legend of one item, and
 * getMaxValue and getMinValue for an item's vertical range. Unlike the volume panel, all three
 * lines are always drawn, zero values included. Legend values go through the view's own
 * formatValue.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.lorvono.android.finance.component.third_party.charts.indicators.IWR;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Williams %R sub-chart: three lines. The lengths only change the legend.
 */
public class WRDraw implements ISubChartDraw<IWR> {
    /**
     * Each paint draws one line and its legend entry. Without a setter call, each keeps Paint's
     * default colour, width and text size.
     */
    private final Paint mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These periods appear only in the labels, which read "WR14:", "WR28:" and "WR42:" by default.
     */
    private int mWr1 = 14;
    private int mWr2 = 28;
    private int mWr3 = 42;

    /**
     * The view argument is unused and nothing is set up.
     */
    public WRDraw(BaseKChartView view) {
    }

    @Override
    public void drawTranslated(IWR lastPoint, IWR curPoint, float lastX, float curX, Canvas canvas,
                               BaseKChartView view, int position) {
        // There is no zero check, so each segment starts from whatever the previous item holds.
        view.drawChildLine(this, canvas, mPaint1, lastX, lastPoint.getWr1(), curX, curPoint.getWr1());
        view.drawChildLine(this, canvas, mPaint2, lastX, lastPoint.getWr2(), curX, curPoint.getWr2());
        view.drawChildLine(this, canvas, mPaint3, lastX, lastPoint.getWr3(), curX, curPoint.getWr3());
    }

    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        IWR point = (IWR) view.getItem(position);
        // A plain "WR " heading in the view's text paint comes first. Then each entry is drawn in
        // its line's colour, with x advancing by each measured width.
        String text = "WR ";
        canvas.drawText(text, x, y, view.getTextPaint());
        x += view.getTextPaint().measureText(text);
        text = "WR" + mWr1 + ":" + view.formatValue(point.getWr1()) + " ";
        canvas.drawText(text, x, y, mPaint1);
        x += mPaint1.measureText(text);
        text = "WR" + mWr2 + ":" + view.formatValue(point.getWr2()) + " ";
        canvas.drawText(text, x, y, mPaint2);
        x += mPaint2.measureText(text);
        text = "WR" + mWr3 + ":" + view.formatValue(point.getWr3()) + " ";
        canvas.drawText(text, x, y, mPaint3);
    }

    @Override
    public float getMaxValue(IWR point) {
        // Boxes the three values and takes the largest. For example, -20, -35 and -80 gives -20.
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getWr1());
        list.add(point.getWr2());
        list.add(point.getWr3());
        return Collections.max(list);
    }

    @Override
    public float getMinValue(IWR point) {
        // Returns the smallest of the three; with the values above, -80.
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getWr1());
        list.add(point.getWr2());
        list.add(point.getWr3());
        return Collections.min(list);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        // Returns a new ValueFormatter on every call.
        return new ValueFormatter();
    }

    public void setWr1Color(int color) {
        mPaint1.setColor(color);
    }

    public void setWr2Color(int color) {
        mPaint2.setColor(color);
    }

    public void setWr3Color(int color) {
        mPaint3.setColor(color);
    }

    /**
     * Changes only the legend label, not the plotted values.
     */
    public void setWr1(int length) {
        mWr1 = length;
    }

    public void setWr2(int length) {
        mWr2 = length;
    }

    public void setWr3(int length) {
        mWr3 = length;
    }

    /**
     * Sets the same stroke width on all three lines.
     */
    public void setLineWidth(float width) {
        mPaint1.setStrokeWidth(width);
        mPaint2.setStrokeWidth(width);
        mPaint3.setStrokeWidth(width);
    }

    public void setTextSize(float textSize) {
        mPaint1.setTextSize(textSize);
        mPaint2.setTextSize(textSize);
        mPaint3.setTextSize(textSize);
    }
}
