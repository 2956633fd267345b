/*
 * Draws up to six moving-average lines for a chart view, writes their legend row and reports each
 * point's value range. The view calls drawTranslated for each pair of neighboring points, drawText
 * for the legend of one item, and getMaxValue/getMinValue for each point. All three read the same
 * visibility flags, so hiding a line removes its segment, its label and its share of the range
 * together. Each line's Paint serves both its stroke and its label, so one color setter recolors
 * both. The period lengths appear only in the label text.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.lorvono.android.finance.component.third_party.charts.indicators.IKLine;
import com.lorvono.android.finance.component.third_party.charts.indicators.IMa;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 主框均线指标实现类
 */
public class MADraw implements ISubChartDraw<IMa> {
    private final String TAG = getClass().getSimpleName();

    private Context mContext;

    /**
     * 默认均线样式
     */
    private Paint ma1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint ma2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint ma3Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint ma4Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint ma5Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint ma6Paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 默认均线类型
     */
    private boolean isMa1Visible = true;
    private boolean isMa2Visible = true;
    private boolean isMa3Visible = true;
    private boolean isMa4Visible = false;
    private boolean isMa5Visible = false;
    private boolean isMa6Visible = false;

    /**
     * 默认均线周期
     */
    private int mLength1 = 5;
    private int mLength2 = 10;
    private int mLength3 = 20;
    private int mLength4 = 60;
    private int mLength5 = 120;
    private int mLength6 = 240;

    public MADraw(BaseKChartView view) {
        mContext = view.getContext();
    }

    /**
     * Each visible MA gets one segment from (lastX, last value) to (curX, current value), passed
     * to view.drawChildLine with that MA's paint. Only the previous point's value is tested
     * against zero. If a series first has a nonzero value at point k, its first segment runs from
     * k to k+1, and the value at curPoint is passed whatever it is.
     */
    @Override
    public void drawTranslated(IMa lastPoint, IMa curPoint, float lastX, float curX,
                               Canvas canvas, BaseKChartView view, int position) {
        // MA1
        if (lastPoint.getMa1Price() != 0 && isMa1Visible) {
            view.drawChildLine(this, canvas, ma1Paint, lastX, lastPoint.getMa1Price(), curX, curPoint.getMa1Price());
        }
        // MA2
        if (lastPoint.getMa2Price() != 0 && isMa2Visible) {
            view.drawChildLine(this, canvas, ma2Paint, lastX, lastPoint.getMa2Price(), curX, curPoint.getMa2Price());
        }
        // MA3
        if (lastPoint.getMa3Price() != 0 && isMa3Visible) {
            view.drawChildLine(this, canvas, ma3Paint, lastX, lastPoint.getMa3Price(), curX, curPoint.getMa3Price());
        }
        // MA4
        if (lastPoint.getMa4Price() != 0 && isMa4Visible) {
            view.drawChildLine(this, canvas, ma4Paint, lastX, lastPoint.getMa4Price(), curX, curPoint.getMa4Price());
        }
        // MA5
        if (lastPoint.getMa5Price() != 0 && isMa5Visible) {
            view.drawChildLine(this, canvas, ma5Paint, lastX, lastPoint.getMa5Price(), curX, curPoint.getMa5Price());
        }
        // MA6
        if (lastPoint.getMa6Price() != 0 && isMa6Visible) {
            view.drawChildLine(this, canvas, ma6Paint, lastX, lastPoint.getMa6Price(), curX, curPoint.getMa6Price());
        }
    }

    /**
     * Labels are laid out left to right from x, one per visible MA, each in its line's paint, for
     * example "MA5:" plus the formatted price and a trailing space. Unlike the lines, a zero price
     * still gets a label.
     */
    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        // The item is cast to IKLine to read the MA prices; the cast throws ClassCastException if
        // the view's item at position is not an IKLine.
        IKLine point = (IKLine) view.getItem(position);
        String text = "";
        // MA1
        if (isMa1Visible) {
            text = "MA" + String.valueOf(mLength1) + ":" + view.formatValue(point.getMa1Price()) + " ";
            canvas.drawText(text, x, y, ma1Paint);
            // Advancing x by the measured width, trailing space included, places the next visible
            // label right after this one. A hidden MA adds no gap, so with MA2 hidden, MA3 starts
            // where MA1's text ends.
            x += ma1Paint.measureText(text);
        }
        // MA2
        if (isMa2Visible) {
            text = "MA" + String.valueOf(mLength2) + ":" + view.formatValue(point.getMa2Price()) + " ";
            canvas.drawText(text, x, y, ma2Paint);
            x += ma2Paint.measureText(text);
        }
        // MA3
        if (isMa3Visible) {
            text = "MA" + String.valueOf(mLength3) + ":" + view.formatValue(point.getMa3Price()) + " ";
            canvas.drawText(text, x, y, ma3Paint);
            x += ma3Paint.measureText(text);
        }
        // MA4
        if (isMa4Visible) {
            text = "MA" + String.valueOf(mLength4) + ":" + view.formatValue(point.getMa4Price()) + " ";
            canvas.drawText(text, x, y, ma4Paint);
            x += ma4Paint.measureText(text);
        }
        // MA5
        if (isMa5Visible) {
            text = "MA" + String.valueOf(mLength5) + ":" + view.formatValue(point.getMa5Price()) + " ";
            canvas.drawText(text, x, y, ma5Paint);
            x += ma5Paint.measureText(text);
        }
        // MA6
        if (isMa6Visible) {
            text = "MA" + String.valueOf(mLength6) + ":" + view.formatValue(point.getMa6Price()) + " ";
            // This is the last label in the row, so x is not advanced.
            canvas.drawText(text, x, y, ma6Paint);
        }
    }

    /**
     * Only visible MAs count toward this point's range, so hidden lines do not stretch the scale.
     * Zero values are never drawn, so they are skipped; a point with none left gives
     * -Float.MAX_VALUE, which leaves the range to the other points.
     */
    @Override
    public float getMaxValue(IMa point) {
        ArrayList<Float> finiteNums = new ArrayList<Float>();

        // Example: visible MA1=10.5, MA2=0 and MA3=11.2, with MA4 to MA6 hidden, collects [10.5,
        // 11.2], so the maximum is 11.2.
        if (isMa1Visible && point.getMa1Price() != 0) finiteNums.add(point.getMa1Price());
        if (isMa2Visible && point.getMa2Price() != 0) finiteNums.add(point.getMa2Price());
        if (isMa3Visible && point.getMa3Price() != 0) finiteNums.add(point.getMa3Price());
        if (isMa4Visible && point.getMa4Price() != 0) finiteNums.add(point.getMa4Price());
        if (isMa5Visible && point.getMa5Price() != 0) finiteNums.add(point.getMa5Price());
        if (isMa6Visible && point.getMa6Price() != 0) finiteNums.add(point.getMa6Price());

        if (finiteNums.isEmpty()) return -Float.MAX_VALUE;
        return Collections.max(finiteNums);
    }

    /**
     * Mirrors getMaxValue over the same visible, nonzero prices. With none left it returns
     * Float.MAX_VALUE, the neutral value for a minimum; in the example above it gives 10.5.
     */
    @Override
    public float getMinValue(IMa point) {
        ArrayList<Float> finiteNums = new ArrayList<Float>();

        if (isMa1Visible && point.getMa1Price() != 0) finiteNums.add(point.getMa1Price());
        if (isMa2Visible && point.getMa2Price() != 0) finiteNums.add(point.getMa2Price());
        if (isMa3Visible && point.getMa3Price() != 0) finiteNums.add(point.getMa3Price());
        if (isMa4Visible && point.getMa4Price() != 0) finiteNums.add(point.getMa4Price());
        if (isMa5Visible && point.getMa5Price() != 0) finiteNums.add(point.getMa5Price());
        if (isMa6Visible && point.getMa6Price() != 0) finiteNums.add(point.getMa6Price());

        if (finiteNums.isEmpty()) return Float.MAX_VALUE;
        return Collections.min(finiteNums);
    }

    /**
     * Each call builds a new ValueFormatter instance.
     */
    @Override
    public IValueFormatter getValueFormatter() {
        return new ValueFormatter();
    }

    /**
     * The color applies to the line's segments and to its legend label, since both draw with
     * ma1Paint.
     */
    public void setMa1Color(int color) {
        ma1Paint.setColor(color);
    }

    public void setMa2Color(int color) {
        ma2Paint.setColor(color);
    }

    public void setMa3Color(int color) {
        ma3Paint.setColor(color);
    }

    public void setMa4Color(int color) {
        ma4Paint.setColor(color);
    }

    public void setMa5Color(int color) {
        ma5Paint.setColor(color);
    }

    public void setMa6Color(int color) {
        ma6Paint.setColor(color);
    }

    /**
     * Applied to all six paints at once; there is no per-line width.
     */
    public void setLineWidth(float width) {
        ma1Paint.setStrokeWidth(width);
        ma2Paint.setStrokeWidth(width);
        ma3Paint.setStrokeWidth(width);
        ma4Paint.setStrokeWidth(width);
        ma5Paint.setStrokeWidth(width);
        ma6Paint.setStrokeWidth(width);
    }

    /**
     * Text size changes what measureText returns, so it also sets the spacing between legend
     * labels in drawText.
     */
    public void setTextSize(float textSize) {
        ma1Paint.setTextSize(textSize);
        ma2Paint.setTextSize(textSize);
        ma3Paint.setTextSize(textSize);
        ma4Paint.setTextSize(textSize);
        ma5Paint.setTextSize(textSize);
        ma6Paint.setTextSize(textSize);
    }

    /**
     * Lengths are used only in the legend labels. The MA prices come ready-made from each IMa
     * point, so changing a length does not move any line.
     */
    public void setLength1(int mLength1) {
        this.mLength1 = mLength1;
    }

    public void setLength2(int mLength2) {
        this.mLength2 = mLength2;
    }

    public void setLength3(int mLength3) {
        this.mLength3 = mLength3;
    }

    public void setLength4(int mLength4) {
        this.mLength4 = mLength4;
    }

    public void setLength5(int mLength5) {
        this.mLength5 = mLength5;
    }

    public void setLength6(int mLength6) {
        this.mLength6 = mLength6;
    }

    /**
     * Each flag gates the segment, the label and the point's range contribution together.
     */
    public void setMa1Visible(boolean ma1Visible) {
        isMa1Visible = ma1Visible;
    }

    public void setMa2Visible(boolean ma2Visible) {
        isMa2Visible = ma2Visible;
    }

    public void setMa3Visible(boolean ma3Visible) {
        isMa3Visible = ma3Visible;
    }

    public void setMa4Visible(boolean ma4Visible) {
        isMa4Visible = ma4Visible;
    }

    public void setMa5Visible(boolean ma5Visible) {
        isMa5Visible = ma5Visible;
    }

    public void setMa6Visible(boolean ma6Visible) {
        isMa6Visible = ma6Visible;
    }
}
