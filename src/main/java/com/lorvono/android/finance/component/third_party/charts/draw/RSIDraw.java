/*
 * Three RSI lines are drawn between each pair of neighbouring points, and drawText writes a
 * one-row legend for a chosen bar. The chart view supplies positions, value-to-pixel mapping and
 * the bar lookup. The range methods report the spread of one bar's three values. Setters change
 * only paints and legend labels, which take effect on the next draw.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.github.tifezh.kchartlib.chart.entity.IRSI;

import java.util.ArrayList;
import java.util.Collections;

/**
 * RSI sub-chart: three RSI lines; the lengths only change the legend.
 */
public class RSIDraw implements ISubChartDraw<IRSI> {
    /**
     * mPaint1 to mPaint3 pair with getRsi1 to getRsi3 and mLength1 to mLength3, in that order.
     */
    private final Paint mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used only in the legend: with the defaults the first entry reads "RSI6:" followed by the
     * value.
     */
    private int mLength1 = 6;
    private int mLength2 = 12;
    private int mLength3 = 24;

    public RSIDraw(BaseKChartView view) {
    }

    /**
     * There is no zero check, so segments are drawn from the very first point, even when its
     * values are 0.
     */
    @Override
    public void drawTranslated(IRSI lastPoint, IRSI curPoint, float lastX, float curX, Canvas canvas,
                               BaseKChartView view, int position) {
        view.drawChildLine(this, canvas, mPaint1, lastX, lastPoint.getRsi1(), curX, curPoint.getRsi1());
        view.drawChildLine(this, canvas, mPaint2, lastX, lastPoint.getRsi2(), curX, curPoint.getRsi2());
        view.drawChildLine(this, canvas, mPaint3, lastX, lastPoint.getRsi3(), curX, curPoint.getRsi3());
    }

    /**
     * Unlike the other legends, the header is the fixed text "RSI ", and each entry carries its
     * own length instead. x moves on by each entry's width as measured with its own paint.
     */
    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        IRSI point = (IRSI) view.getItem(position);
        String text = "RSI ";
        canvas.drawText(text, x, y, view.getTextPaint());
        x += view.getTextPaint().measureText(text);
        text = "RSI" + mLength1 + ":" + view.formatValue(point.getRsi1()) + " ";
        canvas.drawText(text, x, y, mPaint1);
        x += mPaint1.measureText(text);
        text = "RSI" + mLength2 + ":" + view.formatValue(point.getRsi2()) + " ";
        canvas.drawText(text, x, y, mPaint2);
        x += mPaint2.measureText(text);
        text = "RSI" + mLength3 + ":" + view.formatValue(point.getRsi3()) + " ";
        canvas.drawText(text, x, y, mPaint3);
    }

    /**
     * Takes the largest of the three values, boxed into a list for Collections.max.
     */
    @Override
    public float getMaxValue(IRSI point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getRsi1());
        list.add(point.getRsi2());
        list.add(point.getRsi3());
        return Collections.max(list);
    }

    /**
     * Zeros are not skipped, so a bar still at 0 returns a minimum of 0.
     */
    @Override
    public float getMinValue(IRSI point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getRsi1());
        list.add(point.getRsi2());
        list.add(point.getRsi3());
        return Collections.min(list);
    }

    /**
     * Returns a new formatter on every call.
     */
    @Override
    public IValueFormatter getValueFormatter() {
        return new ValueFormatter();
    }

    public void setRSI1Color(int color) {
        mPaint1.setColor(color);
    }

    public void setRSI2Color(int color) {
        mPaint2.setColor(color);
    }

    public void setRSI3Color(int color) {
        mPaint3.setColor(color);
    }

    /**
     * Changes the "RSI" label only; the value plotted still comes from getRsi1.
     */
    public void setLength1(int length) {
        mLength1 = length;
    }

    public void setLength2(int length) {
        mLength2 = length;
    }

    public void setLength3(int length) {
        mLength3 = length;
    }

    /**
     * Sets the stroke width for the lines. Text size is set separately, through setTextSize.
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
