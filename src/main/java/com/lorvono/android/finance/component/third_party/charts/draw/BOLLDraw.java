/*
 * Bollinger lines are drawn one segment at a time, joining each pair of neighbouring points, and
 * drawText writes a one-row legend for a chosen bar. The chart view supplies the canvas, the x
 * positions, the value-to-pixel mapping and the bar lookup. This class holds only paints and
 * legend numbers. getMaxValue and getMinValue report the value span of a single bar. Colour, width
 * and text-size setters change paints that the lines and the legend share, so a change shows on
 * the next draw.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.github.tifezh.kchartlib.chart.entity.IBOLL;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Bollinger band sub-chart: upper, middle and lower lines, none from a bar whose middle value is 0 (not yet computed). The parameters only change the legend.
 */
public class BOLLDraw implements ISubChartDraw<IBOLL> {
    /**
     * Upper-band paint, used for both its line and its legend entry. mPaint2 plays the same role
     * for the middle band and mPaint3 for the lower band.
     */
    private final Paint mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * With the defaults the legend header reads "BBAND(20,2,2)". setUp, setLength and setDown
     * replace these numbers without touching the data.
     */
    private int mUp = 2;
    private int mLength = 20;
    private int mDown = 2;

    /**
     * The view argument is not used.
     */
    public BOLLDraw(BaseKChartView view) {
    }

    /**
     * Only the previous point's middle value is checked. If it is 0, the whole segment ending at
     * curPoint is skipped, so all three bands begin one segment after the first bar that has a
     * value. The curPoint values are passed through unchecked.
     */
    @Override
    public void drawTranslated(IBOLL lastPoint, IBOLL curPoint, float lastX, float curX, Canvas canvas,
                               BaseKChartView view, int position) {
        if (lastPoint.getMb() == 0) {
            return;
        }
        view.drawChildLine(this, canvas, mPaint1, lastX, lastPoint.getUp(), curX, curPoint.getUp());
        view.drawChildLine(this, canvas, mPaint2, lastX, lastPoint.getMb(), curX, curPoint.getMb());
        view.drawChildLine(this, canvas, mPaint3, lastX, lastPoint.getDn(), curX, curPoint.getDn());
    }

    /**
     * Entries run left to right. After each one, x moves on by the width of that text, measured
     * with the same paint that drew it, so a new text size cannot make entries overlap. The header
     * uses the view's text paint.
     */
    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        IBOLL point = (IBOLL) view.getItem(position);
        String text = "BBAND(" + mLength + "," + mUp + "," + mDown + ") ";
        canvas.drawText(text, x, y, view.getTextPaint());
        x += view.getTextPaint().measureText(text);
        text = "UP:" + view.formatValue(point.getUp()) + " ";
        canvas.drawText(text, x, y, mPaint1);
        x += mPaint1.measureText(text);
        text = "MB:" + view.formatValue(point.getMb()) + " ";
        canvas.drawText(text, x, y, mPaint2);
        x += mPaint2.measureText(text);
        text = "DN:" + view.formatValue(point.getDn()) + " ";
        canvas.drawText(text, x, y, mPaint3);
    }

    /**
     * Takes the largest of the three band values, which are boxed into a list for Collections.max.
     */
    @Override
    public float getMaxValue(IBOLL point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getUp());
        list.add(point.getMb());
        list.add(point.getDn());
        return Collections.max(list);
    }

    /**
     * Zeros are not filtered out, so a bar whose bands are still 0 returns a minimum of 0.
     */
    @Override
    public float getMinValue(IBOLL point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getUp());
        list.add(point.getMb());
        list.add(point.getDn());
        return Collections.min(list);
    }

    /**
     * Returns a new formatter on every call.
     */
    @Override
    public IValueFormatter getValueFormatter() {
        return new ValueFormatter();
    }

    public void setUpColor(int color) {
        mPaint1.setColor(color);
    }

    public void setMbColor(int color) {
        mPaint2.setColor(color);
    }

    public void setDnColor(int color) {
        mPaint3.setColor(color);
    }

    public void setUp(int length) {
        mUp = length;
    }

    public void setLength(int length) {
        mLength = length;
    }

    public void setDown(int length) {
        mDown = length;
    }

    /**
     * Sets the stroke width for the lines. Legend text size is set separately, through
     * setTextSize.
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
