/*
 * The main price chart is drawn per pair of neighbouring bars. drawTranslated paints the current
 * bar's candle first and then one overlay on top, either the Bollinger channel or the moving
 * averages as chosen by isBollChannelVisible. drawText writes the legend that matches the overlay.
 * The six moving averages are kept as parallel arrays indexed 0 to 5 for visibility, legend length
 * and paint, and ma() lines the bar's six MA getters up with those indexes. getMaxValue and
 * getMinValue widen the bar's own high-low only by the overlay being shown, so toggling the
 * channel or an MA changes the scale on the next draw.
 */
package com.lorvono.android.finance.component.third_party.charts.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.BaseKChartView;
import com.lorvono.android.finance.component.third_party.charts.indicators.ICandle;

/**
 * Main chart: one candle per bar (rising bars in the up colour, falling ones in the down colour,
 * with their high-low wick), over it either up to six moving averages or the Bollinger channel.
 * Like MADraw, an MA line starts only from a bar whose value is not 0 and the lengths only change
 * the legend.
 */
public class KBarDraw implements ISubChartDraw<ICandle> {

    /**
     * Candle paints fill rectangles. The constructor sets them to red for rising bars and green
     * for falling bars.
     */
    private final Paint mUpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDownPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index i of maPaints, maVisible, lengths and ma() always refers to the same average. The
     * numbered accessors below map MA1 to index 0 through MA6 to index 5.
     */
    private final Paint[] maPaints = new Paint[6];
    private final boolean[] maVisible = {true, true, true, false, false, false};
    /**
     * Used only as legend labels: with the defaults the first entry reads "MA5:" followed by the
     * formatted value.
     */
    private final int[] lengths = {5, 10, 20, 60, 120, 240};

    private final Paint mBollUpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBollMbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBollDnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * When true, the Bollinger lines replace every MA line and the whole MA legend, whatever
     * maVisible holds.
     */
    private boolean isBollChannelVisible = false;
    private int mBollUp = 2;
    private int mBollLength = 20;
    private int mBollDown = 2;

    /**
     * The view argument is not used. The MA paints keep their default colour until setMa1Color
     * through setMa6Color are called.
     */
    public KBarDraw(BaseKChartView view) {
        mUpPaint.setColor(Color.RED);
        mDownPaint.setColor(Color.GREEN);
        for (int i = 0; i < 6; i++) {
            maPaints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        mBollUpPaint.setColor(Color.YELLOW);
        mBollMbPaint.setColor(Color.WHITE);
        mBollDnPaint.setColor(Color.MAGENTA);
    }

    /**
     * Builds a fresh array on every call, in MA1 to MA6 order, to match the parallel arrays.
     */
    private float[] ma(ICandle p) {
        return new float[]{p.getMa1Price(), p.getMa2Price(), p.getMa3Price(), p.getMa4Price(), p.getMa5Price(), p.getMa6Price()};
    }

    /**
     * The candle is drawn before the lines so the lines stay visible over its body. Each overlay
     * segment is skipped when the previous bar's value is 0. Only lastPoint is checked, never
     * curPoint.
     */
    @Override
    public void drawTranslated(ICandle lastPoint, ICandle curPoint, float lastX, float curX, Canvas canvas,
                               BaseKChartView view, int position) {
        drawCandle(view, canvas, curX, curPoint);
        if (isBollChannelVisible) {
            if (lastPoint.getMb() != 0) {
                view.drawChildLine(this, canvas, mBollUpPaint, lastX, lastPoint.getUp(), curX, curPoint.getUp());
                view.drawChildLine(this, canvas, mBollMbPaint, lastX, lastPoint.getMb(), curX, curPoint.getMb());
                view.drawChildLine(this, canvas, mBollDnPaint, lastX, lastPoint.getDn(), curX, curPoint.getDn());
            }
        } else {
            float[] last = ma(lastPoint);
            float[] cur = ma(curPoint);
            for (int i = 0; i < 6; i++) {
                if (maVisible[i] && last[i] != 0) {
                    view.drawChildLine(this, canvas, maPaints[i], lastX, last[i], curX, cur[i]);
                }
            }
        }
    }

    /**
     * Prices are turned into pixels with getChildY before any geometry. The body spans 0.8 of the
     * point width: with a point width of 10 it runs from x-4 to x+4. A close equal to the open
     * counts as rising and takes the up colour.
     */
    private void drawCandle(BaseKChartView view, Canvas canvas, float x, ICandle point) {
        float open = view.getChildY(this, point.getOpenPrice());
        float close = view.getChildY(this, point.getClosePrice());
        float high = view.getChildY(this, point.getHighPrice());
        float low = view.getChildY(this, point.getLowPrice());
        float half = view.getPointWidth() * 0.4f;
        Paint paint = point.getClosePrice() >= point.getOpenPrice() ? mUpPaint : mDownPaint;
        // Taking min and max lets the body come out right whichever of open and close maps higher
        // on screen.
        float top = Math.min(open, close);
        float bottom = Math.max(open, close);
        // Keeps a flat bar visible. For example, open and close both at y 200 give top 200 and
        // bottom 201.
        if (bottom - top < 1) {
            bottom = top + 1;
        }
        canvas.drawRect(x - half, top, x + half, bottom, paint);
        // The wick is a 1-pixel-wide rectangle from the high pixel to the low pixel, in the same
        // colour as the body.
        canvas.drawRect(x - 0.5f, high, x + 0.5f, low, paint);
    }

    /**
     * In channel mode the Bollinger legend is drawn and the method returns. Otherwise only visible
     * MAs are written, and x moves only past entries actually drawn, so hidden ones leave no gap:
     * with MA1 and MA3 visible, "MA20:" follows straight after the "MA5:" entry. A value of 0 is
     * still printed.
     */
    @Override
    public void drawText(Canvas canvas, BaseKChartView view, int position, float x, float y) {
        ICandle point = (ICandle) view.getItem(position);
        String text;
        if (isBollChannelVisible) {
            text = "BOLL(" + mBollLength + "," + mBollUp + "," + mBollDown + ") ";
            canvas.drawText(text, x, y, view.getTextPaint());
            x += view.getTextPaint().measureText(text);
            text = "UP:" + view.formatValue(point.getUp()) + " ";
            canvas.drawText(text, x, y, mBollUpPaint);
            x += mBollUpPaint.measureText(text);
            text = "MB:" + view.formatValue(point.getMb()) + " ";
            canvas.drawText(text, x, y, mBollMbPaint);
            x += mBollMbPaint.measureText(text);
            text = "DN:" + view.formatValue(point.getDn()) + " ";
            canvas.drawText(text, x, y, mBollDnPaint);
            return;
        }
        float[] values = ma(point);
        for (int i = 0; i < 6; i++) {
            if (maVisible[i]) {
                text = "MA" + lengths[i] + ":" + view.formatValue(values[i]) + " ";
                canvas.drawText(text, x, y, maPaints[i]);
                x += maPaints[i].measureText(text);
            }
        }
    }

    /** High and low of the bar, widened by the visible lines; a 0 (not yet computed) is left out. */
    @Override
    public float getMaxValue(ICandle point) {
        float max = point.getHighPrice();
        // In channel mode only the upper band can raise the maximum; the middle band is not read.
        if (isBollChannelVisible) {
            if (point.getUp() != 0) max = Math.max(max, point.getUp());
        } else {
            // For example, a high of 10.5 with MA1 at 10.8 and MA2 at 0, both visible, gives 10.8;
            // the 0 is ignored.
            float[] values = ma(point);
            for (int i = 0; i < 6; i++) {
                if (maVisible[i] && values[i] != 0) max = Math.max(max, values[i]);
            }
        }
        return max;
    }

    @Override
    public float getMinValue(ICandle point) {
        float min = point.getLowPrice();
        // In channel mode only the lower band can lower the minimum, and a 0 lower band leaves the
        // bar's low as it is.
        if (isBollChannelVisible) {
            if (point.getDn() != 0) min = Math.min(min, point.getDn());
        } else {
            float[] values = ma(point);
            for (int i = 0; i < 6; i++) {
                if (maVisible[i] && values[i] != 0) min = Math.min(min, values[i]);
            }
        }
        return min;
    }

    /**
     * Returns a new formatter on every call.
     */
    @Override
    public IValueFormatter getValueFormatter() {
        return new ValueFormatter();
    }

    public void setCandleUpColor(int color) {
        mUpPaint.setColor(color);
    }

    public void setCandleDownColor(int color) {
        mDownPaint.setColor(color);
    }

    /**
     * Candle paints are left out: the body width comes from the point width, and the wick is
     * always 1 pixel.
     */
    public void setLineWidth(float width) {
        for (Paint p : maPaints) p.setStrokeWidth(width);
        mBollUpPaint.setStrokeWidth(width);
        mBollMbPaint.setStrokeWidth(width);
        mBollDnPaint.setStrokeWidth(width);
    }

    /**
     * Applies to the MA and Bollinger paints used for legend entries. The "BOLL(...)" header is
     * drawn with the view's text paint instead.
     */
    public void setTextSize(float textSize) {
        for (Paint p : maPaints) p.setTextSize(textSize);
        mBollUpPaint.setTextSize(textSize);
        mBollMbPaint.setTextSize(textSize);
        mBollDnPaint.setTextSize(textSize);
    }

    public boolean isBollChannelVisible() {
        return isBollChannelVisible;
    }

    /**
     * drawTranslated, drawText and both range methods all read this flag, so switching it changes
     * the lines, legend and scale together.
     */
    public void setBollChannelVisible(boolean visible) {
        isBollChannelVisible = visible;
    }

    /**
     * Changes legend numbers only; by default the header reads "BOLL(20,2,2)".
     */
    public void setBollUp(int up) {
        mBollUp = up;
    }

    public void setBollLength(int length) {
        mBollLength = length;
    }

    public void setBollDown(int down) {
        mBollDown = down;
    }

    public void setBollUpColor(int color) {
        mBollUpPaint.setColor(color);
    }

    public void setBollMbColor(int color) {
        mBollMbPaint.setColor(color);
    }

    public void setBollDnColor(int color) {
        mBollDnPaint.setColor(color);
    }

    /**
     * Sets all six, including MA4 to MA6, which start hidden.
     */
    public void setAllMaVisible(boolean visible) {
        for (int i = 0; i < 6; i++) maVisible[i] = visible;
    }

    public boolean isMa1Visible() {
        return maVisible[0];
    }

    public void setMa1Visible(boolean visible) {
        maVisible[0] = visible;
    }

    public int getLength1() {
        return lengths[0];
    }

    /**
     * Changes only the "MA" label. The plotted value still comes from getMa1Price.
     */
    public void setLength1(int length) {
        lengths[0] = length;
    }

    public int getMa1Color() {
        return maPaints[0].getColor();
    }

    public void setMa1Color(int color) {
        maPaints[0].setColor(color);
    }

    public boolean isMa2Visible() {
        return maVisible[1];
    }

    public void setMa2Visible(boolean visible) {
        maVisible[1] = visible;
    }

    public int getLength2() {
        return lengths[1];
    }

    public void setLength2(int length) {
        lengths[1] = length;
    }

    public int getMa2Color() {
        return maPaints[1].getColor();
    }

    public void setMa2Color(int color) {
        maPaints[1].setColor(color);
    }

    public boolean isMa3Visible() {
        return maVisible[2];
    }

    public void setMa3Visible(boolean visible) {
        maVisible[2] = visible;
    }

    public int getLength3() {
        return lengths[2];
    }

    public void setLength3(int length) {
        lengths[2] = length;
    }

    public int getMa3Color() {
        return maPaints[2].getColor();
    }

    public void setMa3Color(int color) {
        maPaints[2].setColor(color);
    }

    public boolean isMa4Visible() {
        return maVisible[3];
    }

    public void setMa4Visible(boolean visible) {
        maVisible[3] = visible;
    }

    public int getLength4() {
        return lengths[3];
    }

    /**
     * As with setLength1, only the label changes; the line stays bound to getMa4Price.
     */
    public void setLength4(int length) {
        lengths[3] = length;
    }

    public int getMa4Color() {
        return maPaints[3].getColor();
    }

    public void setMa4Color(int color) {
        maPaints[3].setColor(color);
    }

    public boolean isMa5Visible() {
        return maVisible[4];
    }

    public void setMa5Visible(boolean visible) {
        maVisible[4] = visible;
    }

    public int getLength5() {
        return lengths[4];
    }

    public void setLength5(int length) {
        lengths[4] = length;
    }

    public int getMa5Color() {
        return maPaints[4].getColor();
    }

    public void setMa5Color(int color) {
        maPaints[4].setColor(color);
    }

    public boolean isMa6Visible() {
        return maVisible[5];
    }

    public void setMa6Visible(boolean visible) {
        maVisible[5] = visible;
    }

    public int getLength6() {
        return lengths[5];
    }

    public void setLength6(int length) {
        lengths[5] = length;
    }

    public int getMa6Color() {
        return maPaints[5].getColor();
    }

    /**
     * Index 5 is the last slot of the parallel arrays.
     */
    public void setMa6Color(int color) {
        maPaints[5].setColor(color);
    }
}
