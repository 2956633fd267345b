/*
 * Draws a two-line indicator in a sub-chart. For each pair of adjacent points it hands the DMA and
 * AMA segments to the chart view, each with its own paint. It also writes a legend with the period
 * settings and the current values, and reports each point's range from those two values. The
 * setters change the two paints, which color both the lines and the matching legend text.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.lorvono.android.finance.component.third_party.charts.indicators.IDMA;

import java.util.ArrayList;
import java.util.Collections;

public class DMADraw implements ISubChartDraw<IDMA> {

    private Paint mDMAPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//DMA 的画笔
    private Paint mAMAPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//AMA 的画笔

    /**
     * The three periods appear only in the legend title here; changing them does not alter the DMA
     * or AMA values read from each point.
     */
    private int mLength1 = 10;
    private int mLength2 = 50;
    private int mLength3 = 20;


    public DMADraw(BaseKChartView view) {
    }

    @Override
    public void drawTranslated(IDMA lastPoint, IDMA curPoint, float lastX, float curX, Canvas canvas,
                               BaseKChartView view, int position) {
        view.drawChildLine(this,canvas, mDMAPaint, lastX, lastPoint.getDMA(), curX, curPoint.getDMA());
        view.drawChildLine(this,canvas,mAMAPaint,lastX,lastPoint.getAMA(),curX,curPoint.getAMA());
    }

    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        IDMA point = (IDMA) view.getItem(position);
        String text = "DMA(" + String.valueOf(mLength1) + "," + String.valueOf(mLength2) + "," + String.valueOf(mLength3) + ") ";
        canvas.drawText(text, x, y, view.getTextPaint());
        // Each piece of the legend moves x past its own measured width. If x starts at 10 and the
        // title is 80 pixels wide, the DMA label starts at 90; the trailing spaces give the gaps.
        x += view.getTextPaint().measureText(text);
        text = "DMA:" + view.formatValue(point.getDMA()) + " ";
        canvas.drawText(text, x, y, mDMAPaint);
        x += mDMAPaint.measureText(text);
        text = "AMA:" + view.formatValue(point.getAMA()) + " ";
        canvas.drawText(text, x, y, mAMAPaint);
    }

    @Override
    public float getMaxValue(IDMA point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getDMA());
        list.add(point.getAMA());
        // Collections.max compares boxed Floats, so for DMA 1.5 and AMA -0.3 it returns 1.5; a NaN
        // ranks above every number and would be returned.
        return Collections.max(list);
    }

    @Override
    public float getMinValue(IDMA point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getDMA());
        list.add(point.getAMA());
        return Collections.min(list);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        // A new formatter is created on every call rather than kept in a field.
        return new ValueFormatter();
    }

    /**
     * 设置 DMA 颜色
     */
    public void setDMAColor(int color) {
        mDMAPaint.setColor(color);
    }

    /**
     * 设置 AMA 颜色
     */
    public void setAMAColor(int color) {
        mAMAPaint.setColor(color);
    }

    /**
     * 设置曲线宽度
     */
    public void setLineWidth(float width) {
        mDMAPaint.setStrokeWidth(width);
        mAMAPaint.setStrokeWidth(width);
    }

    /**
     * 设置文字大小
     */
    public void setTextSize(float textSize) {
        mDMAPaint.setTextSize(textSize);
        mAMAPaint.setTextSize(textSize);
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

    public int getLength3() {
        return mLength3;
    }

    public void setLength3(int length3) {
        this.mLength3 = length3;
    }

}
