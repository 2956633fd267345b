/*
 * Draws the volume panel of a K-line chart for BaseKChartView. The view calls drawTranslated once
 * for each pair of neighbouring items: it paints the current bar and joins the previous and
 * current values of each visible average. drawText writes the legend for one selected item.
 * getMaxValue counts an average only while it is visible, so a hidden average does not raise the
 * panel's top value. Colours, stroke width, text size, lengths and visibility are plain fields,
 * read again on the next draw.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.BigValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.lorvono.android.finance.component.third_party.charts.indicators.IVolume;

/**
 * Volume sub-chart: one bar per item from 0 up to its volume, in the up colour when the bar closed
 * at or above its open, plus up to three volume averages. The lengths only change the legend.
 */
public class VolumeDraw implements ISubChartDraw<IVolume> {
    /**
     * Bar fill for items whose close is at or above the open. It stays red until setUpColor is
     * called.
     */
    private final Paint mUpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar fill for items that closed below their open. It stays green until setDownColor is
     * called.
     */
    private final Paint mDownPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each average paint draws both its line and its legend entry, so setLineWidth and setTextSize
     * change both together. The paints keep Paint's defaults until their setters are called.
     */
    private final Paint mMa1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMa2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMa3Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each flag gates three things for its average: the line segment, the legend entry and its
     * share of getMaxValue.
     */
    private boolean isMa1Visible = true;
    private boolean isMa2Visible = true;
    private boolean isMa3Visible = true;
    /**
     * These periods only appear as the number in the legend labels, such as "MA5:". The average
     * values themselves come from the item's getVolumeMa1 to getVolumeMa3.
     */
    private int mLength1 = 5;
    private int mLength2 = 20;
    private int mLength3 = 60;

    /**
     * The view argument is not used. Only the two bar colours get defaults here.
     */
    public VolumeDraw(BaseKChartView view) {
        mUpPaint.setColor(Color.RED);
        mDownPaint.setColor(Color.GREEN);
    }

    @Override
    public void drawTranslated(IVolume lastPoint, IVolume curPoint, float lastX, float curX, Canvas canvas,
                               BaseKChartView view, int position) {
        // The bar is 80% of the point width, 0.4 of it on each side of curX. With a point width of
        // 10, the bar spans curX-4 to curX+4.
        float half = view.getPointWidth() * 0.4f;
        // A close equal to the open counts as up.
        Paint paint = curPoint.getClosePrice() >= curPoint.getOpenPrice() ? mUpPaint : mDownPaint;
        // The top edge is at the y of the volume and the bottom edge at the y of 0, so every bar
        // rises from the panel's zero line.
        canvas.drawRect(curX - half, view.getChildY(this, curPoint.getVolume()), curX + half,
                view.getChildY(this, 0), paint);
        // A previous average of exactly 0 skips the segment, so no line starts from a zero value.
        // Only the previous item is checked; the current one may still be 0.
        if (isMa1Visible && lastPoint.getVolumeMa1() != 0) {
            view.drawChildLine(this, canvas, mMa1Paint, lastX, lastPoint.getVolumeMa1(), curX, curPoint.getVolumeMa1());
        }
        if (isMa2Visible && lastPoint.getVolumeMa2() != 0) {
            view.drawChildLine(this, canvas, mMa2Paint, lastX, lastPoint.getVolumeMa2(), curX, curPoint.getVolumeMa2());
        }
        if (isMa3Visible && lastPoint.getVolumeMa3() != 0) {
            view.drawChildLine(this, canvas, mMa3Paint, lastX, lastPoint.getVolumeMa3(), curX, curPoint.getVolumeMa3());
        }
    }

    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        // Builds the legend for the item at position, left to right from x. Each entry's measured
        // width advances x for the next one.
        IVolume point = (IVolume) view.getItem(position);
        // One compact formatter serves both the volume and the averages.
        IValueFormatter formatter = getValueFormatter();
        String text = "VOL:" + formatter.format(point.getVolume()) + " ";
        canvas.drawText(text, x, y, view.getTextPaint());
        x += view.getTextPaint().measureText(text);
        // A hidden average leaves no gap: the next entry starts where the last visible one ended.
        if (isMa1Visible) {
            text = "MA" + mLength1 + ":" + formatter.format(point.getVolumeMa1()) + " ";
            canvas.drawText(text, x, y, mMa1Paint);
            x += mMa1Paint.measureText(text);
        }
        if (isMa2Visible) {
            text = "MA" + mLength2 + ":" + formatter.format(point.getVolumeMa2()) + " ";
            canvas.drawText(text, x, y, mMa2Paint);
            x += mMa2Paint.measureText(text);
        }
        // This is the last entry, so x is not advanced afterwards.
        if (isMa3Visible) {
            text = "MA" + mLength3 + ":" + formatter.format(point.getVolumeMa3()) + " ";
            canvas.drawText(text, x, y, mMa3Paint);
        }
    }

    @Override
    public float getMaxValue(IVolume point) {
        // Starting from the volume keeps the bar inside the range. For example, volume 1200 with
        // visible averages 900, 1500 and 800 gives 1500.
        float max = point.getVolume();
        if (isMa1Visible) max = Math.max(max, point.getVolumeMa1());
        if (isMa2Visible) max = Math.max(max, point.getVolumeMa2());
        if (isMa3Visible) max = Math.max(max, point.getVolumeMa3());
        return max;
    }

    /** Bars stand on 0. */
    @Override
    public float getMinValue(IVolume point) {
        return 0;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        // A new BigValueFormatter is created on every call, so each drawText builds its own.
        return new BigValueFormatter();
    }

    public void setUpColor(int color) {
        mUpPaint.setColor(color);
    }

    public void setDownColor(int color) {
        mDownPaint.setColor(color);
    }

    public void setMa1Color(int color) {
        mMa1Paint.setColor(color);
    }

    public void setMa2Color(int color) {
        mMa2Paint.setColor(color);
    }

    public void setMa3Color(int color) {
        mMa3Paint.setColor(color);
    }

    /**
     * Only the average lines use this width. The bars are filled rectangles drawn with the bar
     * paints.
     */
    public void setLineWidth(float width) {
        mMa1Paint.setStrokeWidth(width);
        mMa2Paint.setStrokeWidth(width);
        mMa3Paint.setStrokeWidth(width);
    }

    /**
     * Sets the text size of the three average entries. The leading VOL entry uses the view's text
     * paint instead.
     */
    public void setTextSize(float textSize) {
        mMa1Paint.setTextSize(textSize);
        mMa2Paint.setTextSize(textSize);
        mMa3Paint.setTextSize(textSize);
    }

    /**
     * Changes only the legend label. The plotted averages come from the items.
     */
    public void setLength1(int length) {
        mLength1 = length;
    }

    public void setLength2(int length) {
        mLength2 = length;
    }

    public void setLength3(int length) {
        mLength3 = length;
    }

    public boolean isMa1Visible() {
        return isMa1Visible;
    }

    public void setMa1Visible(boolean visible) {
        isMa1Visible = visible;
    }

    public boolean isMa2Visible() {
        return isMa2Visible;
    }

    public void setMa2Visible(boolean visible) {
        isMa2Visible = visible;
    }

    public boolean isMa3Visible() {
        return isMa3Visible;
    }

    public void setMa3Visible(boolean visible) {
        isMa3Visible = visible;
    }
}
