/*
 * Draws the AR and BR lines of a sub-chart and their legend, using the host view to map values to
 * the screen and to format numbers. It gives the view the larger and smaller of the two values at
 * each point for its scale. KChartView sets the two paint colours from its line colours one and
 * two and sizes the value text through setTextSize.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.lorvono.android.finance.component.third_party.charts.indicators.IARBR;

import java.util.ArrayList;
import java.util.Collections;

/**
 * ARBR sub-chart: the AR and BR lines. The lengths only change the legend.
 */
public class ARBRDraw implements ISubChartDraw<IARBR> {
    private final Paint mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mAR = 26;
    private int mBR = 26;

    /**
     * The view argument is not kept, since the drawing methods receive the view on each call.
     */
    public ARBRDraw(BaseKChartView view) {
    }

    @Override
    public void drawTranslated(IARBR lastPoint, IARBR curPoint, float lastX, float curX, Canvas canvas,
                               BaseKChartView view, int position) {
        // Each call draws one segment per line, from the previous point to the current one.
        view.drawChildLine(this, canvas, mPaint1, lastX, lastPoint.getAR(), curX, curPoint.getAR());
        view.drawChildLine(this, canvas, mPaint2, lastX, lastPoint.getBR(), curX, curPoint.getBR());
    }

    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        IARBR point = (IARBR) view.getItem(position);
        String text = "ARBR(" + mAR + "," + mBR + ") ";
        canvas.drawText(text, x, y, view.getTextPaint());
        // Each legend part starts where the previous text ended, measured with the paint it was
        // drawn in.
        x += view.getTextPaint().measureText(text);
        text = "AR:" + view.formatValue(point.getAR()) + " ";
        canvas.drawText(text, x, y, mPaint1);
        x += mPaint1.measureText(text);
        text = "BR:" + view.formatValue(point.getBR()) + " ";
        canvas.drawText(text, x, y, mPaint2);
    }

    @Override
    public float getMaxValue(IARBR point) {
        // Returns the higher of AR and BR, so the range covers both lines.
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getAR());
        list.add(point.getBR());
        return Collections.max(list);
    }

    @Override
    public float getMinValue(IARBR point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getAR());
        list.add(point.getBR());
        return Collections.min(list);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        // A new formatter is returned on every call.
        return new ValueFormatter();
    }

    public void setARColor(int color) {
        mPaint1.setColor(color);
    }

    public void setBRColor(int color) {
        mPaint2.setColor(color);
    }

    public void setAR(int length) {
        mAR = length;
    }

    public void setBR(int length) {
        mBR = length;
    }

    public void setLineWidth(float width) {
        mPaint1.setStrokeWidth(width);
        mPaint2.setStrokeWidth(width);
    }

    public void setTextSize(float textSize) {
        mPaint1.setTextSize(textSize);
        mPaint2.setTextSize(textSize);
    }
}
