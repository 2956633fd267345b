/*
 * Each pair of neighbouring points gets one histogram bar, for the current point only, plus a DIF
 * and a DEA line segment. drawText writes a one-row legend for a chosen bar. The chart view
 * converts values to pixels through getChildY and drawChildLine and supplies the point width. The
 * range methods always include 0, so the zero baseline the bars grow from stays inside the scale.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.entity.IMACD;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;

import java.util.Collections;
import java.util.Arrays;

/**
 * MACD sub-chart: the histogram (MACD) as bars from 0, up colour above and down colour below, with
 * the DIF and DEA lines. The three periods only change the legend.
 */
public class MACDDraw implements ISubChartDraw<IMACD> {
    /**
     * Histogram paints: up for a MACD of 0 or more, down for a negative one. The constructor sets
     * them to red and green.
     */
    private final Paint mUpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDownPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDIFPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDEAPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Colours only the MACD legend entry; the bars use the up and down paints.
     */
    private final Paint mMACDPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * With the defaults the legend header reads "MACD(12,26,9)".
     */
    private int mDIF = 12;
    private int mDEA = 26;
    private int mMACD = 9;

    public MACDDraw(BaseKChartView view) {
        mUpPaint.setColor(Color.RED);
        mDownPaint.setColor(Color.GREEN);
    }

    /**
     * The bar is 0.4 of the point width: a point width of 10 gives x-2 to x+2, half as wide as a
     * candle body. It spans from the pixel of 0 to the pixel of the value, with min and max so
     * that negative values work too. A MACD of exactly 0 gives a zero-height bar in the up colour.
     * lastPoint is used only for the two lines.
     */
    @Override
    public void drawTranslated(IMACD lastPoint, IMACD curPoint, float lastX, float curX, Canvas canvas,
                               BaseKChartView view, int position) {
        float half = view.getPointWidth() * 0.2f;
        float zero = view.getChildY(this, 0);
        float y = view.getChildY(this, curPoint.getMacd());
        Paint paint = curPoint.getMacd() >= 0 ? mUpPaint : mDownPaint;
        canvas.drawRect(curX - half, Math.min(y, zero), curX + half, Math.max(y, zero), paint);
        view.drawChildLine(this, canvas, mDIFPaint, lastX, lastPoint.getDif(), curX, curPoint.getDif());
        view.drawChildLine(this, canvas, mDEAPaint, lastX, lastPoint.getDea(), curX, curPoint.getDea());
    }

    /**
     * Entries move x on by their own measured width. The header uses the view's text paint.
     */
    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        IMACD point = (IMACD) view.getItem(position);
        String text = "MACD(" + mDIF + "," + mDEA + "," + mMACD + ") ";
        canvas.drawText(text, x, y, view.getTextPaint());
        x += view.getTextPaint().measureText(text);
        text = "DIF:" + view.formatValue(point.getDif()) + " ";
        canvas.drawText(text, x, y, mDIFPaint);
        x += mDIFPaint.measureText(text);
        text = "DEA:" + view.formatValue(point.getDea()) + " ";
        canvas.drawText(text, x, y, mDEAPaint);
        x += mDEAPaint.measureText(text);
        text = "MACD:" + view.formatValue(point.getMacd()) + " ";
        canvas.drawText(text, x, y, mMACDPaint);
    }

    /**
     * Adding 0f keeps the baseline in range. For example, MACD 0.3, DEA 0.5 and DIF 0.8 give a
     * minimum of 0, not 0.3, so bars drawn up from zero stay inside the chart.
     */
    @Override
    public float getMaxValue(IMACD point) {
        return Collections.max(Arrays.asList(point.getMacd(), point.getDea(), point.getDif(), 0f));
    }

    @Override
    public float getMinValue(IMACD point) {
        return Collections.min(Arrays.asList(point.getMacd(), point.getDea(), point.getDif(), 0f));
    }

    /**
     * Returns a new formatter on every call.
     */
    @Override
    public IValueFormatter getValueFormatter() {
        return new ValueFormatter();
    }

    /**
     * Changes the legend only, as do setDEA and setMACD.
     */
    public void setDIF(int length) {
        mDIF = length;
    }

    public void setDEA(int length) {
        mDEA = length;
    }

    public void setMACD(int length) {
        mMACD = length;
    }

    public void setDIFColor(int color) {
        mDIFPaint.setColor(color);
    }

    public void setDEAColor(int color) {
        mDEAPaint.setColor(color);
    }

    public void setMACDColor(int color) {
        mMACDPaint.setColor(color);
    }

    public void setUpColor(int color) {
        mUpPaint.setColor(color);
    }

    public void setDownColor(int color) {
        mDownPaint.setColor(color);
    }

    /**
     * Sets the stroke width for DIF and DEA only; bar width comes from the point width.
     */
    public void setLineWidth(float width) {
        mDIFPaint.setStrokeWidth(width);
        mDEAPaint.setStrokeWidth(width);
    }

    /**
     * Covers the three entry paints but not the header, which uses the view's text paint.
     */
    public void setTextSize(float textSize) {
        mDIFPaint.setTextSize(textSize);
        mDEAPaint.setTextSize(textSize);
        mMACDPaint.setTextSize(textSize);
    }
}
