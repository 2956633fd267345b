/*
 * Draws the trading-amount sub-chart: three moving-average lines over the amount, a header naming
 * their lengths followed by each value, and the min and max across the three for a point.
 * drawTranslated sends each pair of neighbouring points to the view once per series, with that
 * series' paint. drawText lays the header out from left to right, starting at the given x. The
 * three paints hold the colour, stroke width and text size set through the setters, while the
 * lengths only feed the labels.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.BigValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.lorvono.android.finance.component.third_party.charts.indicators.IAmount;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 成交值实现类
 */
public class AmountDraw implements ISubChartDraw<IAmount> {

    /**
     * Lengths 5, 20 and 60 appear only in the header text, so setting them does not change the
     * values read from IAmount.
     */
    private int mLength1 = 5;
    private int mLength2 = 20;
    private int mLength3 = 60;
    private Paint mMa1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mMa2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mMa3Paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AmountDraw(BaseKChartView view) {
    }

    @Override
    public void drawTranslated(IAmount lastPoint, IAmount curPoint, float lastX, float curX, Canvas canvas, BaseKChartView view, int position) {
        // Each series gets a segment from lastX to curX with its own paint, in the fixed order
        // MA1, MA2, MA3.
        view.drawChildLine(this, canvas, mMa1Paint, lastX, lastPoint.getMa1Amount(), curX, curPoint.getMa1Amount());
        view.drawChildLine(this, canvas, mMa2Paint, lastX, lastPoint.getMa2Amount(), curX, curPoint.getMa2Amount());
        view.drawChildLine(this, canvas, mMa3Paint, lastX, lastPoint.getMa3Amount(), curX, curPoint.getMa3Amount());
    }

    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        IAmount point = (IAmount) view.getItem(position);
        String text = "成交值(" + String.valueOf(mLength1) + "," + String.valueOf(mLength2) + "," + String.valueOf(mLength3) + ") ";
        canvas.drawText(text, x, y, view.getTextPaint());
        // x moves by the measured width of each drawn piece, so the next piece begins where the
        // last one ended. With x at 10 and a header 80 px wide, the MA1 text starts at 90.
        x += view.getTextPaint().measureText(text);
        // Values are formatted by the new BigValueFormatter that getValueFormatter returns on each
        // call, not by view.formatValue.
        text = "MA" + String.valueOf(mLength1) + ":" + getValueFormatter().format(point.getMa1Amount()) + " ";
        canvas.drawText(text, x, y, mMa1Paint);
        x += mMa1Paint.measureText(text);
        text = "MA" + String.valueOf(mLength2) + ":" + getValueFormatter().format(point.getMa2Amount()) + " ";
        canvas.drawText(text, x, y, mMa2Paint);
        x += mMa2Paint.measureText(text);
        text = "MA" + String.valueOf(mLength3) + ":" + getValueFormatter().format(point.getMa3Amount()) + " ";
        canvas.drawText(text, x, y, mMa3Paint);
    }

    @Override
    public float getMaxValue(IAmount point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getMa1Amount());
        list.add(point.getMa2Amount());
        list.add(point.getMa3Amount());
        // Collections.max over the three floats. For 3, 7 and 5 it returns 7, and getMinValue
        // returns 3.
        return Collections.max(list);
    }

    @Override
    public float getMinValue(IAmount point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getMa1Amount());
        list.add(point.getMa2Amount());
        list.add(point.getMa3Amount());
        return Collections.min(list);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new BigValueFormatter();
    }


    /**
     * 设置ma1颜色
     * @param color
     */
    public void setMa1Color(int color) {
        mMa1Paint.setColor(color);
    }

    /**
     * 设置ma2颜色
     *
     * @param color
     */
    public void setMa2Color(int color) {
        mMa2Paint.setColor(color);
    }

    /**
     * 设置ma3颜色
     * @param color
     */
    public void setMa3Color(int color) {
        mMa3Paint.setColor(color);
    }

    /**
     * 设置线的宽度
     *
     * @param width
     */
    public void setLineWidth(float width) {
        mMa1Paint.setStrokeWidth(width);
        mMa2Paint.setStrokeWidth(width);
        mMa3Paint.setStrokeWidth(width);
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     */
    public void setTextSize(float textSize) {
        // Only the three MA paints get the size. The header is drawn with the view's text paint,
        // so its size does not change.
        mMa2Paint.setTextSize(textSize);
        mMa3Paint.setTextSize(textSize);
        mMa1Paint.setTextSize(textSize);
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
