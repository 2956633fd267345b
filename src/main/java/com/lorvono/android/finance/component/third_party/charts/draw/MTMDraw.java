/*
 * Draws two line series, MTM and AMTM, between neighboring points, writes a legend row for one
 * item, and reports each point's range as the larger and smaller of the two values. The two
 * periods only label the legend; the values come from each IMTM point. Each series has one Paint
 * shared by its line and its label.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.lorvono.android.finance.component.third_party.charts.indicators.IMTM;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 副框动量指标实现类
 */
public class MTMDraw implements ISubChartDraw<IMTM> {

    private Paint mMTMPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mAMTMPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMTM = 10;
    private int mAMTM = 10;

    public MTMDraw(BaseKChartView view) {
    }

    /**
     * Both segments are drawn for every pair of points, with no zero or visibility check, unlike
     * the moving-average lines.
     */
    @Override
    public void drawTranslated(IMTM lastPoint, IMTM currentPoint, float lastX, float curX, Canvas canvas, BaseKChartView view, int position) {
        view.drawChildLine(this, canvas, mMTMPaint, lastX, lastPoint.getMTM(), curX, currentPoint.getMTM());
        view.drawChildLine(this, canvas, mAMTMPaint, lastX, lastPoint.getAMTM(), curX, currentPoint.getAMTM());
    }

    /**
     * The header, "MTM(10,10) " with the default periods, is drawn in the view's text paint, then
     * each value in its own line's paint. tempX advances by each measured width so the pieces sit
     * side by side.
     */
    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        float tempX = x;
        IMTM point = (IMTM) view.getItem(position);
        String text = "MTM(" + String.valueOf(mMTM) + "," + String.valueOf(mAMTM) + ") ";
        canvas.drawText(text, tempX, y, view.getTextPaint());
        tempX += view.getTextPaint().measureText(text);
        text = "MTM:" + view.formatValue(point.getMTM()) + " ";
        canvas.drawText(text, tempX, y, mMTMPaint);
        tempX += mMTMPaint.measureText(text);
        text = "AMTM:" + view.formatValue(point.getAMTM()) + " ";
        canvas.drawText(text, tempX, y, mAMTMPaint);
    }

    /**
     * The list always holds exactly two values, so Collections.max never sees an empty list. For
     * example, MTM=-1.2 and AMTM=0.8 give 0.8 here and -1.2 from getMinValue.
     */
    @Override
    public float getMaxValue(IMTM point) {
        ArrayList<Float> finiteNums = new ArrayList<Float>();

        finiteNums.add(point.getMTM());
        finiteNums.add(point.getAMTM());

        return Collections.max(finiteNums);
    }

    @Override
    public float getMinValue(IMTM point) {
        ArrayList<Float> finiteNums = new ArrayList<Float>();

        finiteNums.add(point.getMTM());
        finiteNums.add(point.getAMTM());

        return Collections.min(finiteNums);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new ValueFormatter();
    }

    public void setMTMColor(int mMTMColor) {
        mMTMPaint.setColor(mMTMColor);
    }

    public void setAMTMColor(int mAMTMColor) {
        mAMTMPaint.setColor(mAMTMColor);
    }

    public void setLineWidth(float width) {
        mMTMPaint.setStrokeWidth(width);
        mAMTMPaint.setStrokeWidth(width);
    }

    public void setTextSize(float textSize) {
        mMTMPaint.setTextSize(textSize);
        mAMTMPaint.setTextSize(textSize);
    }

    public int getMTM() {
        return mMTM;
    }

    public void setMTM(int mMTM) {
        this.mMTM = mMTM;
    }

    public int getAMTM() {
        return mAMTM;
    }

    public void setAMTM(int mAMTM) {
        this.mAMTM = mAMTM;
    }
}
