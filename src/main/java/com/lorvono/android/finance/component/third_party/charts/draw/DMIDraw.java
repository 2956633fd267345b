/*
 * Draws the four-line directional movement set in a sub-chart. For each pair of adjacent points it
 * hands the +DI, -DI, ADX and ADXR segments to the chart view, each with its own paint. It also
 * writes a legend with the period and the four current values at one position. Each point's range
 * is the maximum and minimum of those four values, so the scale covers every line. The color,
 * width and text size setters change the paints used by both the lines and the legend.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.lorvono.android.finance.component.third_party.charts.indicators.IDMI;

import java.util.ArrayList;
import java.util.Collections;

public class DMIDraw implements ISubChartDraw<IDMI> {

    private Paint mPlusDIPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mMinusDIPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mAdxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mAdxrPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Shown only in the legend title; the four values come already computed from each point.
     */
    private int mLength = 14;


    public DMIDraw(BaseKChartView view) {

    }

    @Override
    public void drawTranslated(IDMI lastPoint, IDMI curPoint, float lastX, float curX, Canvas canvas,
                               BaseKChartView view, int position) {
        view.drawChildLine(this, canvas, mPlusDIPaint, lastX, lastPoint.getPlusDI(), curX, curPoint.getPlusDI());
        view.drawChildLine(this, canvas, mMinusDIPaint, lastX, lastPoint.getMinusDI(), curX, curPoint.getMinusDI());
        view.drawChildLine(this, canvas, mAdxPaint, lastX, lastPoint.getADX(), curX, curPoint.getADX());
        view.drawChildLine(this, canvas, mAdxrPaint, lastX, lastPoint.getADXR(), curX, curPoint.getADXR());
    }

    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        // The cast requires the view's item at this position to implement IDMI; any other item
        // type throws ClassCastException.
        IDMI point = (IDMI) view.getItem(position);
        String text = "DMI(" + mLength + ") ";
        canvas.drawText(text, x, y, view.getTextPaint());
        // The legend is laid out left to right. Each piece is measured with the paint that drew it
        // and x moves past it, so the values sit side by side with their trailing space as the
        // gap.
        x += view.getTextPaint().measureText(text);

        text = "+DI:" + view.formatValue(point.getPlusDI()) + " ";
        canvas.drawText(text, x, y, mPlusDIPaint);
        x += mPlusDIPaint.measureText(text);

        text = "-DI:" + view.formatValue(point.getMinusDI()) + " ";
        canvas.drawText(text, x, y, mMinusDIPaint);
        x += mMinusDIPaint.measureText(text);

        text = "ADX:" + view.formatValue(point.getADX()) + " ";
        canvas.drawText(text, x, y, mAdxPaint);
        x += mAdxPaint.measureText(text);

        text = "ADXR:" + view.formatValue(point.getADXR()) + " ";
        canvas.drawText(text, x, y, mAdxrPaint);
    }

    @Override
    public float getMaxValue(IDMI point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getPlusDI());
        list.add(point.getMinusDI());
        list.add(point.getADX());
        list.add(point.getADXR());
        // With +DI 25, -DI 18, ADX 30 and ADXR 28 this returns 30, while getMinValue returns 18,
        // so the range covers all four lines.
        return Collections.max(list);
    }

    @Override
    public float getMinValue(IDMI point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getPlusDI());
        list.add(point.getMinusDI());
        list.add(point.getADX());
        list.add(point.getADXR());
        return Collections.min(list);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new ValueFormatter();
    }

    /**
     * 设置 +DI 颜色
     */
    public void setPlusDMIColor(int color) {
        mPlusDIPaint.setColor(color);
    }

    /**
     * 设置 -DI 颜色
     */
    public void setMinusDMIColor(int color) {
        mMinusDIPaint.setColor(color);
    }

    /**
     * 设置 adx 颜色
     */
    public void setADXColor(int color) {
        mAdxPaint.setColor(color);
    }

    /**
     * 设置 adxr 颜色
     */
    public void setADXRColor(int color) {
        mAdxrPaint.setColor(color);
    }

    /**
     * 设置曲线宽度
     */
    public void setLineWidth(float width) {
        mPlusDIPaint.setStrokeWidth(width);
        mMinusDIPaint.setStrokeWidth(width);
        mAdxPaint.setStrokeWidth(width);
        mAdxrPaint.setStrokeWidth(width);
    }

    /**
     * 设置文字大小
     */
    public void setTextSize(float textSize) {
        // Only the four line paints change; the legend title keeps the size of the view's text
        // paint.
        mPlusDIPaint.setTextSize(textSize);
        mMinusDIPaint.setTextSize(textSize);
        mAdxPaint.setTextSize(textSize);
        mAdxrPaint.setTextSize(textSize);
    }

    public int getLength() {
        return mLength;
    }

    public void setLength(int length) {
        this.mLength = length;
    }

}
