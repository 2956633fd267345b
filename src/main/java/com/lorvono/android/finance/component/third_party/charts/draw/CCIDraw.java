/*
 * Draws the CCI sub-chart: three CCI lines drawn segment by segment, a header of the three lengths
 * followed by each current value in its line colour, and the highest and lowest of the three
 * values at a point. The BaseKChartView provides the item at a position, the header paint and
 * formatValue. The setters change the three paints and the label lengths.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.lorvono.android.finance.component.third_party.charts.indicators.ICCI;

/**
 * CCI 实现类
 */
public class CCIDraw implements ISubChartDraw<ICCI> {

    /**
     * Lengths 14, 28 and 42 are read only when building header text, not when drawing lines or
     * finding the range.
     */
    private int mLength1 = 14;
    private int mLength2 = 28;
    private int mLength3 = 42;
    private Paint mCCI1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mCCI2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mCCI3Paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CCIDraw(BaseKChartView view) {
    }

    @Override
    public void drawTranslated(ICCI lastPoint, ICCI curPoint, float lastX, float curX, Canvas canvas, BaseKChartView view, int position) {
        // Each series gets one segment from lastX to curX, taken from the same getter on both
        // points and drawn with its own paint.
        view.drawChildLine(this, canvas, mCCI1Paint, lastX, lastPoint.getCCI1(), curX, curPoint.getCCI1());
        view.drawChildLine(this, canvas, mCCI2Paint, lastX, lastPoint.getCCI2(), curX, curPoint.getCCI2());
        view.drawChildLine(this, canvas, mCCI3Paint, lastX, lastPoint.getCCI3(), curX, curPoint.getCCI3());
    }

    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        ICCI point = (ICCI) view.getItem(position);
        // With the defaults the header reads "CCI(14,28,42) " and uses the view's text paint. The
        // values after it use the line paints, so they match the line colours.
        String text= "CCI(" + String.valueOf(mLength1) + "," + String.valueOf(mLength2) + "," + String.valueOf(mLength3) + ") ";
        canvas.drawText(text, x, y, view.getTextPaint());
        // Advance x past the header's measured width. Each later piece is measured with the paint
        // that drew it, so the pieces run on without gaps or overlap.
        x += view.getTextPaint().measureText(text);
        text = "CCI" + String.valueOf(mLength1) + ":" + view.formatValue(point.getCCI1()) + " ";
        canvas.drawText(text, x, y, mCCI1Paint);
        x += mCCI1Paint.measureText(text);
        text = "CCI" + String.valueOf(mLength2) + ":" + view.formatValue(point.getCCI2()) + " ";
        canvas.drawText(text, x, y, mCCI2Paint);
        x += mCCI2Paint.measureText(text);
        text = "CCI" + String.valueOf(mLength3) + ":" + view.formatValue(point.getCCI3()) + " ";
        canvas.drawText(text, x, y, mCCI3Paint);
    }

    @Override
    public float getMaxValue(ICCI point) {
        // The largest of the three values. For 120, -30 and 45 this is 120, and getMinValue
        // returns -30.
        return Math.max(point.getCCI1(), Math.max(point.getCCI2(), point.getCCI3()));
    }

    @Override
    public float getMinValue(ICCI point) {
        return Math.min(point.getCCI1(), Math.min(point.getCCI2(), point.getCCI3()));
    }

    @Override
    public IValueFormatter getValueFormatter() {
        // A new ValueFormatter is made on each call.
        return new ValueFormatter();
    }


    /**
     * 设置cci1颜色
     * @param color
     */
    public void setCCI1Color(int color) {
        mCCI1Paint.setColor(color);
    }

    /**
     * 设置cci2颜色
     *
     * @param color
     */
    public void setCCI2Color(int color) {
        mCCI2Paint.setColor(color);
    }

    /**
     * 设置cci3颜色
     * @param color
     */
    public void setCCI3Color(int color) {
        mCCI3Paint.setColor(color);
    }

    /**
     * 设置线的宽度
     *
     * @param width
     */
    public void setLineWidth(float width) {
        mCCI1Paint.setStrokeWidth(width);
        mCCI2Paint.setStrokeWidth(width);
        mCCI3Paint.setStrokeWidth(width);
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     */
    public void setTextSize(float textSize) {
        mCCI1Paint.setTextSize(textSize);
        mCCI2Paint.setTextSize(textSize);
        mCCI3Paint.setTextSize(textSize);
    }

    public void setLength1(int length) {
        mLength1 = length;
    }

    public void setLength2(int length) {
        mLength2 = length;
    }

    public void setLength3(int length) {
        mLength3 = length;
    }
}
