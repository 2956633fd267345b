/*
 * The K, D and J lines are drawn between each pair of neighbouring points, and drawText writes a
 * one-row legend for a chosen bar. The chart view supplies positions, the value-to-pixel mapping
 * and the bar lookup. The range methods report the spread of one bar's three values. Setters
 * change only paints and legend numbers, which take effect on the next draw.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.github.tifezh.kchartlib.chart.entity.IKDJ;

import java.util.ArrayList;
import java.util.Collections;

/**
 * KDJ sub-chart: the K, D and J lines. The three periods only change the legend.
 */
public class KDJDraw implements ISubChartDraw<IKDJ> {
    /**
     * mPaint1, mPaint2 and mPaint3 serve K, D and J respectively, for both line and legend.
     */
    private final Paint mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * With the defaults the legend header reads "KDJ(9,3,3)".
     */
    private int mK = 9;
    private int mD = 3;
    private int mJ = 3;

    public KDJDraw(BaseKChartView view) {
    }

    /**
     * There is no check for values that are not yet computed, so every segment is drawn, including
     * any that start or end at 0.
     */
    @Override
    public void drawTranslated(IKDJ lastPoint, IKDJ curPoint, float lastX, float curX, Canvas canvas,
                               BaseKChartView view, int position) {
        view.drawChildLine(this, canvas, mPaint1, lastX, lastPoint.getK(), curX, curPoint.getK());
        view.drawChildLine(this, canvas, mPaint2, lastX, lastPoint.getD(), curX, curPoint.getD());
        view.drawChildLine(this, canvas, mPaint3, lastX, lastPoint.getJ(), curX, curPoint.getJ());
    }

    /**
     * Each entry moves x on by its own text width, measured with the paint that drew it. The
     * header uses the view's text paint.
     */
    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        IKDJ point = (IKDJ) view.getItem(position);
        String text = "KDJ(" + mK + "," + mD + "," + mJ + ") ";
        canvas.drawText(text, x, y, view.getTextPaint());
        x += view.getTextPaint().measureText(text);
        text = "K:" + view.formatValue(point.getK()) + " ";
        canvas.drawText(text, x, y, mPaint1);
        x += mPaint1.measureText(text);
        text = "D:" + view.formatValue(point.getD()) + " ";
        canvas.drawText(text, x, y, mPaint2);
        x += mPaint2.measureText(text);
        text = "J:" + view.formatValue(point.getJ()) + " ";
        canvas.drawText(text, x, y, mPaint3);
    }

    /**
     * Takes the largest of K, D and J; a bar whose three values are all 0 returns 0.
     */
    @Override
    public float getMaxValue(IKDJ point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getK());
        list.add(point.getD());
        list.add(point.getJ());
        return Collections.max(list);
    }

    @Override
    public float getMinValue(IKDJ point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getK());
        list.add(point.getD());
        list.add(point.getJ());
        return Collections.min(list);
    }

    /**
     * Returns a new formatter on every call.
     */
    @Override
    public IValueFormatter getValueFormatter() {
        return new ValueFormatter();
    }

    public void setKColor(int color) {
        mPaint1.setColor(color);
    }

    public void setDColor(int color) {
        mPaint2.setColor(color);
    }

    public void setJColor(int color) {
        mPaint3.setColor(color);
    }

    /**
     * Changes the legend only; the values shown come from the points.
     */
    public void setK(int length) {
        mK = length;
    }

    public void setD(int length) {
        mD = length;
    }

    public void setJ(int length) {
        mJ = length;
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
