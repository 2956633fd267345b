/*
 * Draws the ASI indicator in a sub-chart: one ASI line, a text header with the current value, and
 * the value range of a point. Each call gets the item, text paint and number formatting from the
 * BaseKChartView and draws with one paint, whose colour, stroke width and text size are set
 * through the setters.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.lorvono.android.finance.component.third_party.charts.indicators.IASI;

import java.util.ArrayList;
import java.util.Collections;

public class ASIDraw implements ISubChartDraw<IASI> {


    /**
     * The one paint used for both the line segments and the value label, so its colour applies to
     * both.
     */
    private Paint mASIPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public ASIDraw(BaseKChartView view) {
    }

    @Override
    public void drawTranslated(IASI lastPoint, IASI curPoint, float lastX, float curX, Canvas canvas, BaseKChartView view, int position) {
        view.drawChildLine(this, canvas, mASIPaint, lastX, lastPoint.getASI(), curX, curPoint.getASI());
    }

    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        // The cast assumes the view's item at this position implements IASI.
        IASI point = (IASI) view.getItem(position);
        canvas.drawText("ASI ", x, y, view.getTextPaint());
        // Move x by the label's width, measured with the view's text paint that drew it, so the
        // value text starts right after the label.
        x += view.getTextPaint().measureText("ASI ");
        String text = "ASI:" + view.formatValue(point.getASI()) + " ";
        canvas.drawText(text, x, y, mASIPaint);
    }

    @Override
    public float getMaxValue(IASI point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getASI());
        // With a single value in the list, max and min both return that value. Collections.max
        // orders Float by compareTo, so a NaN value is returned as is.
        return Collections.max(list);
    }

    @Override
    public float getMinValue(IASI point) {
        ArrayList<Float> list = new ArrayList<>();
        list.add(point.getASI());
        return Collections.min(list);
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return new ValueFormatter();
    }

    public void setASIColor(int color) {
        mASIPaint.setColor(color);
    }


    /**
     * 设置线的宽度
     *
     * @param width
     */
    public void setLineWidth(float width) {
        mASIPaint.setStrokeWidth(width);
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     */
    public void setTextSize(float textSize) {
        mASIPaint.setTextSize(textSize);
    }
}
