/*
 * Draws one trading session as a price line plotted against time, scaled around the previous
 * close, above a strip of volume bars, and shows a cross-hair while the user long-presses and
 * drags. initData or addPoint fill mPoints. onDraw reads them through the geometry helpers, which
 * map times to x across the session span and prices to y across the price area. The touch handlers
 * set isLongPress and mSelectedIndex, which onDraw reads to draw the selector. All layout is
 * recomputed from the view size, padding, margin and text size on every draw, so setters only need
 * to store values.
 */
package com.lorvono.android.finance.component.third_party.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.model.MinuteLineEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Intraday chart: the price line of one session against time, from the session start to its end,
 * around the previous close (a dashed-free middle line), with the traded volume as bars in a strip
 * of the volume height at the bottom. The price scale is symmetric around the previous close so
 * the middle line stays centred; the right edge shows the change in percent. A long press shows a
 * cross-hair with the time and price of the touched point.
 */
public class MinuteChartView extends View implements GestureDetector.OnGestureListener {

    /**
     * This is the view's own list of points, in the order given. Lines join consecutive entries,
     * so the points must be supplied sorted by time.
     */
    private final ArrayList<MinuteLineEntity> mPoints = new ArrayList<>();
    private Date mStartTime;
    private Date mEndTime;
    /**
     * Centre of the price scale. The percent labels are relative to it and are skipped when it is
     * zero.
     */
    private float mYesterdayClose;

    private IValueFormatter mValueFormatter = new ValueFormatter();
    private IValueFormatter mVolumeFormatter = new ValueFormatter();
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    {
        // session times read in Taiwan time (GMT+8), as the app's market dates are, whatever the device zone
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    }

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mVolumeUpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mVolumeDownPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectorLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectorBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectorTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Height of the volume strip in pixels, 60 dp by default. The session time labels sit in a gap
     * one text height tall just above it.
     */
    private int mVolumeHeight;
    private int mChartMarginRight;
    /**
     * Number of equal bands in the price area. With 4, the inner line between bands two and three
     * falls on the previous-close level.
     */
    private int mGridRows = 4;

    private boolean isLongPress = false;
    /**
     * Index into mPoints of the cross-hair point, or -1 for none. It is kept after the finger
     * lifts but is only drawn while isLongPress is set.
     */
    private int mSelectedIndex = -1;
    private final GestureDetector mGestureDetector;

    public MinuteChartView(Context context) {
        this(context, null);
    }

    public MinuteChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinuteChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mVolumeHeight = (int) (60 * density);
        mLinePaint.setColor(Color.parseColor("#4A90E2"));
        mLinePaint.setStrokeWidth(density);
        mGridPaint.setColor(Color.parseColor("#404040"));
        mBorderPaint.setColor(Color.parseColor("#404040"));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(10 * density);
        mVolumeUpPaint.setColor(Color.RED);
        mVolumeDownPaint.setColor(Color.GREEN);
        mSelectorLinePaint.setColor(Color.WHITE);
        mSelectorBackgroundPaint.setColor(Color.DKGRAY);
        mSelectorTextPaint.setColor(Color.WHITE);
        mSelectorTextPaint.setTextSize(10 * density);
        mGestureDetector = new GestureDetector(context, this);
    }

    // ------------------------------------------------------------------ data

    /**
     * Replaces the data: the points of the session from startTime to endTime, scaled around
     * yesterdayClose.
     */
    public void initData(Collection<? extends MinuteLineEntity> datas, Date startTime, Date endTime, float yesterdayClose) {
        mPoints.clear();
        if (datas != null) {
            mPoints.addAll(datas);
        }
        mStartTime = startTime;
        mEndTime = endTime;
        mYesterdayClose = yesterdayClose;
        // Clamps a selection past the new end to the last point, which gives -1 when the new list
        // is empty.
        if (mSelectedIndex >= mPoints.size()) {
            mSelectedIndex = mPoints.size() - 1;
        }
        invalidate();
    }

    /** Appends the newest point. */
    public void addPoint(MinuteLineEntity point) {
        // The selection is not touched. The next draw recomputes the price range and largest
        // volume over all points, so the scale can widen as points arrive.
        mPoints.add(point);
        invalidate();
    }

    public int getItemSize() {
        return mPoints.size();
    }

    public MinuteLineEntity getItem(int position) {
        return mPoints.get(position);
    }

    public void clear() {
        mPoints.clear();
        mSelectedIndex = -1;
        invalidate();
    }

    // ------------------------------------------------------------------ appearance

    public void setValueFormatter(IValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setVolumeFormatter(IValueFormatter formatter) {
        mVolumeFormatter = formatter;
    }

    public void setVolumeHeight(int height) {
        mVolumeHeight = height;
        invalidate();
    }

    public void setChartMarginRight(int margin) {
        mChartMarginRight = margin;
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
    }

    /**
     * Also changes textHeight, which moves priceBottom and so rescales the whole price area.
     */
    public void setTextSize(int textSize) {
        mTextPaint.setTextSize(textSize);
        mSelectorTextPaint.setTextSize(textSize);
    }

    public void setLineColor(int color) {
        mLinePaint.setColor(color);
    }

    public void setVolumeUpColor(int color) {
        mVolumeUpPaint.setColor(color);
    }

    public void setVolumeDownColor(int color) {
        mVolumeDownPaint.setColor(color);
    }

    public void setGridColor(int color) {
        mGridPaint.setColor(color);
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setSelectorLineColor(int color) {
        mSelectorLinePaint.setColor(color);
    }

    public void setSelectorLineWidth(float width) {
        mSelectorLinePaint.setStrokeWidth(width);
    }

    public void setSelectorBackgroundColor(int color) {
        mSelectorBackgroundPaint.setColor(color);
    }

    public void setSelectorTextColor(int color) {
        mSelectorTextPaint.setColor(color);
    }

    public boolean isLongPress() {
        return isLongPress;
    }

    // ------------------------------------------------------------------ geometry

    private float textHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float left() {
        return getPaddingLeft();
    }

    private float right() {
        // The right margin is kept clear of the plot, but the right-hand labels are still aligned
        // to this edge.
        return getWidth() - getPaddingRight() - mChartMarginRight;
    }

    private float priceTop() {
        return getPaddingTop() + 1;
    }

    private float priceBottom() {
        // Leaves one text height above the volume strip for the session start and end labels.
        return volumeTop() - textHeight();
    }

    private float volumeTop() {
        return getHeight() - getPaddingBottom() - mVolumeHeight;
    }

    private float volumeBottom() {
        return getHeight() - getPaddingBottom();
    }

    /** Largest distance of a price from the previous close, at least 0.5% of it. */
    private float priceRange() {
        // Example: a close of 100 with prices between 99.8 and 100.3 gives max(0.5, 0.2, 0.3) =
        // 0.5, so a tiny move does not fill the area. A price of 102 would give 2, and that price
        // would land on priceTop.
        float range = Math.abs(mYesterdayClose) * 0.005f;
        for (MinuteLineEntity p : mPoints) {
            range = Math.max(range, Math.abs(p.price - mYesterdayClose));
        }
        // A zero range, from a zero close with prices equal to it, becomes 1 so that getPriceY
        // never divides by zero.
        return range == 0 ? 1 : range;
    }

    /** X of a time between the session start and end. */
    public float getTimeX(Date time) {
        // Without a set and increasing session span, every point falls on the left edge.
        if (mStartTime == null || mEndTime == null || mEndTime.getTime() <= mStartTime.getTime()) {
            return left();
        }
        // Times are not clamped, so a point outside the session maps beyond the edges. Example:
        // 135 minutes into a 270-minute session gives f = 0.5, the middle of the plot.
        float f = (time.getTime() - mStartTime.getTime()) / (float) (mEndTime.getTime() - mStartTime.getTime());
        return left() + f * (right() - left());
    }

    /** Y of a price, with the previous close in the middle of the price area. */
    public float getPriceY(float price) {
        float mid = (priceTop() + priceBottom()) / 2;
        // The close maps to mid, and a distance of priceRange maps to half the area height, so the
        // farthest price touches priceTop or priceBottom. With a range of 0.5, a price 0.3 above
        // the close sits 0.6 of the half-height above mid.
        return mid - (price - mYesterdayClose) / priceRange() * (priceBottom() - priceTop()) / 2;
    }

    private float maxVolume() {
        float max = 0;
        for (MinuteLineEntity p : mPoints) {
            max = Math.max(max, p.volume);
        }
        return max;
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing can be laid out before the view has a size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        drawGrid(canvas);
        // The frame and grid show even without data. The line, bars, labels and selector are drawn
        // only when there are points.
        if (mPoints.isEmpty()) {
            return;
        }
        drawLineAndVolume(canvas);
        drawTexts(canvas);
        if (isLongPress && mSelectedIndex >= 0) {
            drawSelector(canvas);
        }
    }

    private void drawGrid(Canvas canvas) {
        canvas.drawRect(left(), priceTop(), right(), priceBottom(), mBorderPaint);
        canvas.drawRect(left(), volumeTop(), right(), volumeBottom(), mBorderPaint);
        // Only the inner lines are drawn, since the border rectangle already marks the top and
        // bottom. The vertical line marks the middle of the time span.
        float step = (priceBottom() - priceTop()) / mGridRows;
        for (int i = 1; i < mGridRows; i++) {
            float y = priceTop() + step * i;
            canvas.drawLine(left(), y, right(), y, mGridPaint);
        }
        float midX = (left() + right()) / 2;
        canvas.drawLine(midX, priceTop(), midX, priceBottom(), mGridPaint);
        canvas.drawLine(midX, volumeTop(), midX, volumeBottom(), mGridPaint);
    }

    private void drawLineAndVolume(Canvas canvas) {
        float maxVolume = maxVolume();
        // Each bar gets 60 percent of an even share of the width, and at least one pixel. For
        // example, 300 pixels over 100 points gives 1.8.
        float barWidth = Math.max(1, (right() - left()) / Math.max(1, mPoints.size()) * 0.6f);
        for (int i = 0; i < mPoints.size(); i++) {
            MinuteLineEntity cur = mPoints.get(i);
            float x = getTimeX(cur.time);
            // Each segment joins a point to the one before it in the list, so the first point only
            // contributes a bar.
            if (i > 0) {
                MinuteLineEntity last = mPoints.get(i - 1);
                canvas.drawLine(getTimeX(last.time), getPriceY(last.price), x, getPriceY(cur.price), mLinePaint);
            }
            // When all volumes are zero, no bars are drawn, which also avoids dividing by zero.
            if (maxVolume > 0) {
                float top = volumeBottom() - cur.volume / maxVolume * (volumeBottom() - volumeTop());
                // A bar takes the up colour when its price is at or above the previous point's
                // price, or at or above the previous close for the first point. An unchanged price
                // therefore counts as up.
                float previous = i == 0 ? mYesterdayClose : mPoints.get(i - 1).price;
                Paint paint = cur.price >= previous ? mVolumeUpPaint : mVolumeDownPaint;
                canvas.drawRect(x - barWidth / 2, top, x + barWidth / 2, volumeBottom(), paint);
            }
        }
    }

    private void drawTexts(Canvas canvas) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float range = priceRange();
        // The labels are the bounds of the symmetric scale, close plus and minus priceRange, not
        // the highest and lowest prices seen.
        String max = mValueFormatter.format(mYesterdayClose + range);
        String min = mValueFormatter.format(mYesterdayClose - range);
        canvas.drawText(max, left() + 2, priceTop() - fm.ascent, mTextPaint);
        canvas.drawText(min, left() + 2, priceBottom() - fm.descent, mTextPaint);
        if (mYesterdayClose != 0) {
            // Both labels show the same size of move. A close of 100 with a range of 2 gives 2.00%
            // and -2.00%.
            String up = String.format(Locale.getDefault(), "%.2f%%", range / mYesterdayClose * 100);
            String down = String.format(Locale.getDefault(), "-%.2f%%", range / mYesterdayClose * 100);
            canvas.drawText(up, right() - mTextPaint.measureText(up) - 2, priceTop() - fm.ascent, mTextPaint);
            canvas.drawText(down, right() - mTextPaint.measureText(down) - 2, priceBottom() - fm.descent, mTextPaint);
        }
        if (mStartTime != null && mEndTime != null) {
            float y = volumeTop() - fm.descent;
            String start = mTimeFormat.format(mStartTime);
            String end = mTimeFormat.format(mEndTime);
            canvas.drawText(start, left(), y, mTextPaint);
            canvas.drawText(end, right() - mTextPaint.measureText(end), y, mTextPaint);
        }
        // The volume label is the largest volume, the value that fills the strip to its top.
        String volume = mVolumeFormatter.format(maxVolume());
        canvas.drawText(volume, left() + 2, volumeTop() - fm.ascent, mTextPaint);
    }

    private void drawSelector(Canvas canvas) {
        MinuteLineEntity point = mPoints.get(mSelectedIndex);
        float x = getTimeX(point.time);
        float y = getPriceY(point.price);
        canvas.drawLine(x, priceTop(), x, volumeBottom(), mSelectorLinePaint);
        canvas.drawLine(left(), y, right(), y, mSelectorLinePaint);
        String text = mTimeFormat.format(point.time) + " " + mValueFormatter.format(point.price);
        Paint.FontMetrics fm = mSelectorTextPaint.getFontMetrics();
        float w = mSelectorTextPaint.measureText(text) + 8;
        // Centres the box on the vertical line, then pulls it back inside the right edge and then
        // the left edge. If the text is wider than the plot, the left edge wins.
        float boxLeft = Math.max(left(), Math.min(x - w / 2, right() - w));
        // The box is one text height tall, sits at the top of the price area, and has 4 pixels of
        // padding on each side from the extra 8 added to w.
        canvas.drawRect(boxLeft, priceTop(), boxLeft + w, priceTop() + fm.descent - fm.ascent, mSelectorBackgroundPaint);
        canvas.drawText(text, boxLeft + 4, priceTop() - fm.ascent, mSelectorTextPaint);
    }

    // ------------------------------------------------------------------ touch

    private void select(float x) {
        if (mPoints.isEmpty()) {
            return;
        }
        int best = 0;
        float bestDistance = Float.MAX_VALUE;
        // Scans linearly for the point nearest in x. The strict comparison keeps the earlier index
        // on a tie.
        for (int i = 0; i < mPoints.size(); i++) {
            float d = Math.abs(getTimeX(mPoints.get(i).time) - x);
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        mSelectedIndex = best;
        invalidate();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so onLongPress can set isLongPress before later
        // moves in the same gesture are handled.
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (isLongPress) {
                    select(event.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the gesture hides the cross-hair and lets the parent intercept touches
                // again, while mSelectedIndex itself is kept.
                isLongPress = false;
                disallowParentIntercept(false);
                invalidate();
                break;
        }
        // Returning true keeps this view receiving the rest of each gesture, whatever the listener
        // callbacks return.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        isLongPress = true;
        // Stops a scrolling parent from taking over the drag while the cross-hair follows the
        // finger.
        disallowParentIntercept(true);
        select(e.getX());
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
