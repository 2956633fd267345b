/*
 * Draws a single ROC line between neighboring points, writes a legend row for one item and reports
 * the point's range. With one value per point, the maximum and minimum are both that value. The
 * period appears only in the header label.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.lorvono.android.finance.component.third_party.charts.indicators.IROC;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 副框变动率指标实现类
 */
public class ROCDraw implements ISubChartDraw<IROC> {

    private Paint mROCPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLength = 12;

    public ROCDraw(BaseKChartView view) {
    }

    @Override
    public void drawTranslated(IROC lastPoint, IROC currentPoint, float lastX, float curX, Canvas canvas, BaseKChartView view, int position) {
        view.drawChildLine(this, canvas, mROCPaint, lastX, lastPoint.getROC(), curX, currentPoint.getROC());
    }

    /**
     * The header "ROC(12) " uses the view's text paint, then the value follows in the line's
     * paint, offset by the header's measured width.
     */
    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        float tempX = x;
        IROC point = (IROC) view.getItem(position);
        String text = "ROC(" + String.valueOf(mLength) + ") ";
        canvas.drawText(text, tempX, y, view.getTextPaint());
        tempX += view.getTextPaint().measureText(text);
        text = "ROC:" + view.formatValue(point.getROC()) + " ";
        canvas.drawText(text, tempX, y, mROCPaint);
    }

    /**
     * With a one-element list, Collections.max returns the ROC value itself. For example, ROC=-3.5
     * yields -3.5 from both this method and getMinValue.
     */
    @Override
    public float getMaxValue(IROC point) {
        ArrayList<Float> finiteNums = new ArrayList<Float>();

        finiteNums.add(point.getROC());

        return Collections.max(finiteNums);
    }

    @Override
    public float getMinValue(IROC point) {
        ArrayList<Float> finiteNums = new ArrayList<Float>();

        finiteNums.add(point.getROC());

        return Collections.min(finiteNums);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new ValueFormatter();
    }

    public void setROCColor(int mROCColor) {
        mROCPaint.setColor(mROCColor);
    }

    /**
     * The width is set on mROCPaint, which also draws the value label.
     */
    public void setLineWidth(float width) {
        mROCPaint.setStrokeWidth(width);
    }

    public void setTextSize(float textSize) {
        mROCPaint.setTextSize(textSize);
    }

    public int getLength() {
        return mLength;
    }

    public void setLength(int mLength) {
        this.mLength = mLength;
    }
}
