/*
 * The TRIX and ATRIX values are drawn as two lines between each pair of neighbouring points, and
 * drawText writes a one-row legend for a chosen bar. The chart view supplies positions,
 * value-to-pixel mapping and the bar lookup. The range methods report the spread of the bar's two
 * values. Setters change only paints and legend numbers.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.lorvono.android.finance.component.third_party.charts.indicators.ITRIX;

import java.util.ArrayList;
import java.util.Collections;

/**
 * TRIX sub-chart: TRIX and its average ATRIX. The lengths only change the legend.
 */
public class TRIXDraw implements ISubChartDraw<ITRIX> {
    /**
     * mPaint1 draws TRIX and mPaint2 draws ATRIX, for both line and legend.
     */
    private final Paint mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * With the defaults the legend header reads "TRIX(9,15)".
     */
    private int mLength1 = 9;
    private int mLength2 = 15;

    public TRIXDraw(BaseKChartView view) {
    }

    /**
     * There is no zero check, so every segment is drawn.
     */
    @Override
    public void drawTranslated(ITRIX lastPoint, ITRIX curPoint, float lastX, float curX, Canvas canvas,
                               BaseKChartView view, int position) {
        view.drawChildLine(this, canvas, mPaint1, lastX, lastPoint.getTRIX(), curX, curPoint.getTRIX());
        view.drawChildLine(this, canvas, mPaint2, lastX, lastPoint.getATRIX(), curX, curPoint.getATRIX());
    }

    /**
     * The second entry is labelled "MATRIX" but shows getATRIX. Each entry moves x on by its width
     * as measured with its own paint.
     */
    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        ITRIX point = (ITRIX) view.getItem(position);
        String text = "TRIX(" + mLength1 + "," + mLength2 + ") ";
        canvas.drawText(text, x, y, view.getTextPaint());
        x += view.getTextPaint().measureText(text);
        text = "TRIX:" + view.formatValue(point.getTRIX()) + " ";
        canvas.drawText(text, x, y, mPaint1);
        x += mPaint1.measureText(text);
        text = "MATRIX:" + view.formatValue(point.getATRIX()) + " ";
        canvas.drawText(text, x, y, mPaint2);
    }

    /**
     * Takes the larger of the two values; two zeros give 0.
     */
    @Override
    public float getMaxValue(ITRIX point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getTRIX());
        list.add(point.getATRIX());
        return Collections.max(list);
    }

    @Override
    public float getMinValue(ITRIX point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getTRIX());
        list.add(point.getATRIX());
        return Collections.min(list);
    }

    /**
     * Returns a new formatter on every call.
     */
    @Override
    public IValueFormatter getValueFormatter() {
        return new ValueFormatter();
    }

    public void setTRIXColor(int color) {
        mPaint1.setColor(color);
    }

    public void setATRIXColor(int color) {
        mPaint2.setColor(color);
    }

    /**
     * Changes the legend only, as does setLength2.
     */
    public void setLength1(int length) {
        mLength1 = length;
    }

    public void setLength2(int length) {
        mLength2 = length;
    }

    /**
     * Sets the stroke width for the lines; setTextSize handles the legend.
     */
    public void setLineWidth(float width) {
        mPaint1.setStrokeWidth(width);
        mPaint2.setStrokeWidth(width);
    }

    public void setTextSize(float textSize) {
        mPaint1.setTextSize(textSize);
        mPaint2.setTextSize(textSize);
    }
}
