/*
 * Draws an indicator with two lines in a sub-chart. For each pair of adjacent points it hands the
 * EMV and AEMV segments to the chart view, and it writes a legend with both periods and the values
 * at one position. The larger and smaller of the two values form that point's range. The setters
 * change the two paints, which color both the lines and the matching legend text.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.lorvono.android.finance.component.third_party.charts.indicators.IEMV;

import java.util.ArrayList;
import java.util.Collections;

public class EMVDraw implements ISubChartDraw<IEMV> {

    private Paint mEMVPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mAEMVPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Both periods are used here only for the legend title text.
     */
    private int mLength1 = 14;
    private int mLength2 = 9;


    public EMVDraw(BaseKChartView view) {

    }

    @Override
    public void drawTranslated(IEMV lastPoint, IEMV curPoint, float lastX, float curX, Canvas canvas,
                               BaseKChartView view, int position) {
        view.drawChildLine(this, canvas, mEMVPaint, lastX, lastPoint.getEMV(), curX, curPoint.getEMV());
        view.drawChildLine(this, canvas, mAEMVPaint, lastX, lastPoint.getAEMV(), curX, curPoint.getAEMV());
    }

    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        IEMV point = (IEMV) view.getItem(position);
        // With the default periods the title reads "EMV(14,9) ", drawn with the view's text paint
        // rather than a line paint.
        String text = "EMV(" + String.valueOf(mLength1) + "," + String.valueOf(mLength2) + ") ";
        canvas.drawText(text, x, y, view.getTextPaint());
        x += view.getTextPaint().measureText(text);
        text = "EMV:" + view.formatValue(point.getEMV()) + " ";
        canvas.drawText(text, x, y, mEMVPaint);
        x += mEMVPaint.measureText(text);
        text = "AEMV:" + view.formatValue(point.getAEMV()) + " ";
        canvas.drawText(text, x, y, mAEMVPaint);
    }

    @Override
    public float getMaxValue(IEMV point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getEMV());
        list.add(point.getAEMV());
        return Collections.max(list);
    }

    @Override
    public float getMinValue(IEMV point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getEMV());
        list.add(point.getAEMV());
        // Collections.min returns the smaller value, for example -0.3 for EMV 0.8 and AEMV -0.3; a
        // NaN comes back only when both values are NaN.
        return Collections.min(list);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new ValueFormatter();
    }

    /**
     * 设置 EMV 颜色
     */
    public void setEMVColor(int color) {
        mEMVPaint.setColor(color);
    }

    /**
     * 设置 AEMV 颜色
     */
    public void setAEMVColor(int color) {
        mAEMVPaint.setColor(color);
    }

    /**
     * 设置曲线宽度
     */
    public void setLineWidth(float width) {
        mEMVPaint.setStrokeWidth(width);
        mAEMVPaint.setStrokeWidth(width);
    }

    /**
     * 设置文字大小
     */
    public void setTextSize(float textSize) {
        // The text size reaches only the value labels, not the title drawn with the view's paint.
        mEMVPaint.setTextSize(textSize);
        mAEMVPaint.setTextSize(textSize);
    }

    public int getLength1() {
        return mLength1;
    }

    public void setLength1(int length1) {
        this.mLength1 = length1;
    }

    public int getLength2() {
        return mLength2;
    }

    public void setLength2(int length2) {
        this.mLength2 = length2;
    }
}
