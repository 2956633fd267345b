/*
 * Draws the BIAS sub-chart with three lines, a header listing the three periods with each current
 * value, and the highest and lowest of the three values at a point. The view supplies the item,
 * the header paint and value formatting. Each line uses its own paint, whose colour, stroke width
 * and text size come from the setters. The period fields only change the header labels.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.lorvono.android.finance.component.third_party.charts.indicators.IBIAS;

/**
 * BIAS 实现类
 */
public class BIASDraw implements ISubChartDraw<IBIAS> {

    /**
     * Periods 5, 10 and 20 are used only for label text here, so setBias1, setBias2 and setBias3
     * do not change the plotted values.
     */
    private int mBias1 = 5;
    private int mBias2 = 10;
    private int mBias3 = 20;
    private Paint mBias1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mBias2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mBias3Paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BIASDraw(BaseKChartView view) {
    }

    @Override
    public void drawTranslated(IBIAS lastPoint, IBIAS curPoint, float lastX, float curX, Canvas canvas, BaseKChartView view, int position) {
        // Each call gives the view one segment of one series, from the previous point to the
        // current one, drawn with that series' paint.
        view.drawChildLine(this, canvas, mBias1Paint, lastX, lastPoint.getBias1(), curX, curPoint.getBias1());
        view.drawChildLine(this, canvas, mBias2Paint, lastX, lastPoint.getBias2(), curX, curPoint.getBias2());
        view.drawChildLine(this, canvas, mBias3Paint, lastX, lastPoint.getBias3(), curX, curPoint.getBias3());
    }

    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        IBIAS point = (IBIAS) view.getItem(position);
        String text = "BIAS(" + String.valueOf(mBias1) + "," + String.valueOf(mBias2) + "," + String.valueOf(mBias3) + ") ";
        canvas.drawText(text, x, y, view.getTextPaint());
        // Shift x by the measured width of the text just drawn, using the paint that drew it, so
        // the labels sit side by side without overlapping.
        x += view.getTextPaint().measureText(text);
        text = "BIAS" + String.valueOf(mBias1) + ":" + view.formatValue(point.getBias1()) + " ";
        canvas.drawText(text, x, y, mBias1Paint);
        x += mBias1Paint.measureText(text);
        text = "BIAS" + String.valueOf(mBias2) + ":" + view.formatValue(point.getBias2()) + " ";
        canvas.drawText(text, x, y, mBias2Paint);
        x += mBias2Paint.measureText(text);
        text = "BIAS" + String.valueOf(mBias3) + ":" + view.formatValue(point.getBias3()) + " ";
        canvas.drawText(text, x, y, mBias3Paint);
    }

    @Override
    public float getMaxValue(IBIAS point) {
        // Nested Math.max picks the largest of the three. For -2, 4 and 1 it gives 4, and
        // getMinValue gives -2. If any value is NaN, Math.max and Math.min return NaN.
        return Math.max(point.getBias1(), Math.max(point.getBias2(), point.getBias3()));
    }

    @Override
    public float getMinValue(IBIAS point) {
        return Math.min(point.getBias1(), Math.min(point.getBias2(), point.getBias3()));
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new ValueFormatter();
    }


    /**
     * 设置bias1颜色
     * @param color
     */
    public void setBias1Color(int color) {
        mBias1Paint.setColor(color);
    }

    /**
     * 设置bias2颜色
     *
     * @param color
     */
    public void setBias2Color(int color) {
        mBias2Paint.setColor(color);
    }

    /**
     * 设置bias3颜色
     * @param color
     */
    public void setBias3Color(int color) {
        mBias3Paint.setColor(color);
    }

    /**
     * 设置线的宽度
     *
     * @param width
     */
    public void setLineWidth(float width) {
        mBias1Paint.setStrokeWidth(width);
        mBias2Paint.setStrokeWidth(width);
        mBias3Paint.setStrokeWidth(width);
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     */
    public void setTextSize(float textSize) {
        // Only the line paints get the size. The header's size comes from the view's text paint.
        mBias2Paint.setTextSize(textSize);
        mBias3Paint.setTextSize(textSize);
        mBias1Paint.setTextSize(textSize);
    }

    public void setBias1(int length) {
        mBias1 = length;
    }

    public void setBias2(int length) {
        mBias2 = length;
    }

    public void setBias3(int length) {
        mBias3 = length;
    }
}
