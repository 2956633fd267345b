/*
 * Draws two line series, PSY1 and PSY2, between neighboring points, writes their legend row for
 * one item, and reports each point's range from those two values. The two periods appear only in
 * label text, both in the header and in each value's prefix; the values themselves come from each
 * IPSY point. Each series' Paint is used for both its line and its label.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.lorvono.android.finance.component.third_party.charts.indicators.IPSY;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 副框心理线指标实现类
 */
public class PSYDraw implements ISubChartDraw<IPSY> {
    private Paint mPsy1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPsy2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPsy1 = 12;
    private int mPsy2 = 24;

    public PSYDraw(BaseKChartView view) {
    }

    /**
     * Both segments are drawn for every pair of points, with no zero or visibility check.
     */
    @Override
    public void drawTranslated(IPSY lastPoint, IPSY currentPoint, float lastX, float curX,
                               Canvas canvas, BaseKChartView view, int position) {
        view.drawChildLine(this, canvas, mPsy1Paint, lastX, lastPoint.getPsy1(), curX, currentPoint.getPsy1());
        view.drawChildLine(this, canvas, mPsy2Paint, lastX, lastPoint.getPsy2(), curX, currentPoint.getPsy2());
    }

    /**
     * With the default periods the row reads "PSY(12,24) " in the view's text paint, then the
     * "PSY12:" and "PSY24:" values in their line colors. Each piece is placed after the measured
     * width of the previous one.
     */
    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        float tempX = x;
        IPSY point = (IPSY) view.getItem(position);
        String text = "PSY(" + String.valueOf(mPsy1) + "," + String.valueOf(mPsy2) + ") ";
        canvas.drawText(text, tempX, y, view.getTextPaint());
        tempX += view.getTextPaint().measureText(text);
        text = "PSY" + String.valueOf(mPsy1) + ":" + view.formatValue(point.getPsy1()) + " ";
        canvas.drawText(text, tempX, y, mPsy1Paint);
        tempX += mPsy1Paint.measureText(text);
        text = "PSY" + String.valueOf(mPsy2) + ":" + view.formatValue(point.getPsy2()) + " ";
        canvas.drawText(text, tempX, y, mPsy2Paint);
    }

    /**
     * Two values are always added, so the list is never empty. For example, PSY1=58 and PSY2=42
     * give 58 here and 42 from getMinValue.
     */
    @Override
    public float getMaxValue(IPSY point) {
        ArrayList<Float> finiteNums = new ArrayList<Float>();

        finiteNums.add(point.getPsy1());
        finiteNums.add(point.getPsy2());

        return Collections.max(finiteNums);
    }

    @Override
    public float getMinValue(IPSY point) {
        ArrayList<Float> finiteNums = new ArrayList<Float>();

        finiteNums.add(point.getPsy1());
        finiteNums.add(point.getPsy2());

        return Collections.min(finiteNums);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new ValueFormatter();
    }

    public void setPsy1Color(int psy1Color) {
        mPsy1Paint.setColor(psy1Color);
    }

    public void setPsy2Color(int psy2Color) {
        mPsy2Paint.setColor(psy2Color);
    }

    public void setLineWidth(float width) {
        mPsy1Paint.setStrokeWidth(width);
        mPsy2Paint.setStrokeWidth(width);
    }

    public void setTextSize(float textSize) {
        mPsy1Paint.setTextSize(textSize);
        mPsy2Paint.setTextSize(textSize);
    }

    public int getPsy1() {
        return mPsy1;
    }

    /**
     * Changing a period renames the labels only; it does not recompute the values read from the
     * points.
     */
    public void setPsy1(int mPSY1) {
        this.mPsy1 = mPSY1;
    }

    public int getPsy2() {
        return mPsy2;
    }

    public void setPsy2(int mPSY2) {
        this.mPsy2 = mPSY2;
    }
}
