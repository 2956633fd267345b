/*
 * A single VR line is drawn between each pair of neighbouring points, and drawText writes a legend
 * with the length and that bar's value. The chart view supplies positions, value-to-pixel mapping
 * and the bar lookup. Setters change only the one paint and the legend number.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.lorvono.android.finance.component.third_party.charts.indicators.IVR;

import java.util.ArrayList;
import java.util.Collections;

/**
 * VR (volume ratio) sub-chart: one line. The length only changes the legend.
 */
public class VRDraw implements ISubChartDraw<IVR> {
    private final Paint mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * With the default the legend header reads "VR(26)".
     */
    private int mLength = 26;

    public VRDraw(BaseKChartView view) {
    }

    /**
     * There is no zero check, so every segment is drawn.
     */
    @Override
    public void drawTranslated(IVR lastPoint, IVR curPoint, float lastX, float curX, Canvas canvas,
                               BaseKChartView view, int position) {
        view.drawChildLine(this, canvas, mPaint1, lastX, lastPoint.getVR(), curX, curPoint.getVR());
    }

    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        IVR point = (IVR) view.getItem(position);
        String text = "VR(" + mLength + ") ";
        canvas.drawText(text, x, y, view.getTextPaint());
        x += view.getTextPaint().measureText(text);
        text = "VR:" + view.formatValue(point.getVR()) + " ";
        canvas.drawText(text, x, y, mPaint1);
    }

    /**
     * The list holds one element, so getMaxValue and getMinValue both return the bar's VR. A
     * single bar contributes one value, not a span.
     */
    @Override
    public float getMaxValue(IVR point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getVR());
        return Collections.max(list);
    }

    @Override
    public float getMinValue(IVR point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getVR());
        return Collections.min(list);
    }

    /**
     * Returns a new formatter on every call.
     */
    @Override
    public IValueFormatter getValueFormatter() {
        return new ValueFormatter();
    }

    public void setVRColor(int color) {
        mPaint1.setColor(color);
    }

    /**
     * Changes the legend only; the plotted value comes from getVR.
     */
    public void setLength(int length) {
        mLength = length;
    }

    /**
     * Sets the line's stroke width; the legend entry's text size comes from setTextSize.
     */
    public void setLineWidth(float width) {
        mPaint1.setStrokeWidth(width);
    }

    public void setTextSize(float textSize) {
        mPaint1.setTextSize(textSize);
    }
}
