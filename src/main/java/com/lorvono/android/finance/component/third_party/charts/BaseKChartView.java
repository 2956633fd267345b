/*
 * Draws a scrollable, zoomable K-line chart from adapter items, with one main area and any shown
 * sub-chart areas stacked below it. Each frame, onDraw lays out the areas, finds the visible index
 * range from the scroll offset and bar width, scales each area to its draw's extremes over that
 * range, and then hands each visible item to the area's draw. Draws call back into the view
 * through getChildY, getItemX, getPointWidth and formatValue to place their marks, so those
 * helpers only give useful results during or after a layout pass. Touch input goes through a
 * gesture detector and a scale detector, which update the scroll offset, the zoom factor or the
 * selected bar and then request a redraw.
 */
package com.lorvono.android.finance.component.third_party.charts;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import com.github.tifezh.kchartlib.chart.BaseKChartAdapter;
import com.github.tifezh.kchartlib.chart.base.IDateTimeFormatter;
import com.github.tifezh.kchartlib.chart.base.IValueFormatter;
import com.github.tifezh.kchartlib.chart.formatter.ValueFormatter;
import com.lorvono.android.finance.component.third_party.charts.draw.ISubChartDraw;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * A K-line chart: a main area drawn by the main draw and up to three sub-chart areas below it,
 * each drawn by the draw registered under an indicator name. Items come from the adapter, oldest
 * first; the newest sits at the right edge. A horizontal drag or fling scrolls back in time, a
 * pinch changes the bar width, and a long press shows a cross-hair on the touched bar (reported to
 * the highlight listener) until the finger lifts.
 * <p>
 * Each area has a text row on top, where its draw writes its legend for the selected bar (or the
 * newest visible one), and is scaled between the smallest and largest value its draw reports for
 * the visible bars.
 */
public abstract class BaseKChartView extends View implements GestureDetector.OnGestureListener,
        ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Receives the adapter's item object under the cross-hair, once each time the selected bar
     * changes.
     */
    public interface OnChartHighlightListener {
        void onHighlight(Object point);
    }

    /** One drawing area: where its draw plots and the value range mapped onto it. */
    private static class Area {
        /**
         * Set for the current frame by layoutAreas; max and min are filled in by calculateValue
         * before any draw uses them.
         */
        final RectF rect = new RectF();
        float max;
        float min;
    }

    private BaseKChartAdapter mAdapter;
    /**
     * Any change or invalidation of the adapter's data re-clamps the scroll and selection through
     * notifyChanged.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyChanged();
        }

        @Override
        public void onInvalidated() {
            notifyChanged();
        }
    };

    private ISubChartDraw mMainDraw;
    /**
     * Registry of every known sub-chart draw by indicator name, whether or not it is shown.
     */
    private final LinkedHashMap<String, ISubChartDraw> mChildDraws = new LinkedHashMap<>();
    /**
     * Sub charts actually shown, in top-to-bottom order; layoutAreas gives each an equal share of
     * the height.
     */
    private final ArrayList<ISubChartDraw> mVisibleChildren = new ArrayList<>();
    /**
     * Rebuilt on every draw, mapping each laid-out draw to its area; a draw missing here is not on
     * screen, so getChildY and getChildRect return 0 and null for it.
     */
    private final LinkedHashMap<ISubChartDraw, Area> mAreas = new LinkedHashMap<>();

    private IValueFormatter mValueFormatter = new ValueFormatter();
    private IDateTimeFormatter mDateTimeFormatter;

    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectorLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectorBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectorTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mTopPadding;
    private int mBottomPadding;
    /**
     * Number of horizontal bands in the main area; with 1 or fewer no inner lines are drawn.
     */
    private int mGridRows = 4;
    private float mPointWidth;
    /**
     * Zoom factor on the base bar width, held between mScaleXMin and mScaleXMax by setScaleValue.
     */
    private float mScaleX = 1f;
    private float mScaleXMin = 0.5f;
    private float mScaleXMax = 3f;
    /** How far the chart is scrolled back from the newest bar, in pixels (0 = newest at right). */
    private float mScrollX = 0f;

    /**
     * First and last item indices with any pixel inside the chart, computed by calculateValue and
     * used by drawBars and drawTexts.
     */
    private int mStartIndex;
    private int mStopIndex;
    /**
     * Bar under the cross-hair, or -1 when nothing is selected.
     */
    private int mSelectedIndex = -1;
    private boolean isLongPress = false;
    private boolean isLoading = false;
    private boolean isDirectionHorizon = false;
    private OnChartHighlightListener mOnChartHighlightListener;

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final OverScroller mScroller;

    public BaseKChartView(Context context) {
        this(context, null);
    }

    public BaseKChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sizes are given in dp and scaled by screen density; at density 2 a bar is 12 px wide, the
     * top padding 8 px and the bottom padding 32 px.
     */
    public BaseKChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mPointWidth = 6 * density;
        mTopPadding = (int) (4 * density);
        mBottomPadding = (int) (16 * density);
        mGridPaint.setColor(Color.parseColor("#404040"));
        mGridPaint.setStrokeWidth(1);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextSize(10 * density);
        mSelectorLinePaint.setColor(Color.WHITE);
        mSelectorLinePaint.setStrokeWidth(density);
        mSelectorBackgroundPaint.setColor(Color.DKGRAY);
        mSelectorTextPaint.setColor(Color.WHITE);
        mSelectorTextPaint.setTextSize(10 * density);
        mGestureDetector = new GestureDetector(context, this);
        mGestureDetector.setIsLongpressEnabled(true);
        mScaleDetector = new ScaleGestureDetector(context, this);
        mScroller = new OverScroller(context);
    }

    // ------------------------------------------------------------------ data

    public void setAdapter(BaseKChartAdapter adapter) {
        // The old adapter is detached first so its changes no longer redraw this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        notifyChanged();
    }

    public BaseKChartAdapter getAdapter() {
        return mAdapter;
    }

    public int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /**
     * Requires an adapter to be set; every caller in this class first checks that getItemCount is
     * above zero.
     */
    public Object getItem(int position) {
        return mAdapter.getItem(position);
    }

    /** Keeps the scroll position within the data and redraws. */
    public void notifyChanged() {
        mScrollX = clampScroll(mScrollX);
        // If the data shrank, the selection moves to the newest bar; with no data at all it
        // becomes -1.
        if (mSelectedIndex >= getItemCount()) {
            mSelectedIndex = getItemCount() - 1;
        }
        invalidate();
    }

    // ------------------------------------------------------------------ draws

    public void setMainDraw(ISubChartDraw mainDraw) {
        mMainDraw = mainDraw;
        invalidate();
    }

    public ISubChartDraw getMainDraw() {
        return mMainDraw;
    }

    /** Registers the draw shown when a sub chart is set to this indicator name. */
    public void addChildDraw(String name, ISubChartDraw draw) {
        mChildDraws.put(name, draw);
    }

    public ISubChartDraw getSubChart(String name) {
        return mChildDraws.get(name);
    }

    /** Shows up to three sub charts, top to bottom; a null or unknown name shows none there. */
    public void setSubChart(String sub1, String sub2, String sub3) {
        mVisibleChildren.clear();
        // Names are taken in order and skipped ones leave no gap, so setSubChart(null, "A", null)
        // puts A directly under the main area.
        for (String name : new String[]{sub1, sub2, sub3}) {
            if (name != null && mChildDraws.get(name) != null) {
                mVisibleChildren.add(mChildDraws.get(name));
            }
        }
        invalidate();
    }

    public ArrayList<ISubChartDraw> getVisibleSubCharts() {
        return mVisibleChildren;
    }

    // ------------------------------------------------------------------ helpers for draws

    public Paint getTextPaint() {
        return mTextPaint;
    }

    public String formatValue(float value) {
        return mValueFormatter.format(value);
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        mValueFormatter = valueFormatter;
    }

    public void setDateTimeFormatter(IDateTimeFormatter dateTimeFormatter) {
        mDateTimeFormatter = dateTimeFormatter;
        invalidate();
    }

    public IDateTimeFormatter getDateTimeFormatter() {
        return mDateTimeFormatter;
    }

    /** Width of one bar at the current zoom. */
    public float getPointWidth() {
        return mPointWidth * mScaleX;
    }

    /** Y of value in the area of draw (main or sub chart). */
    public float getChildY(ISubChartDraw draw, float value) {
        // Maps value linearly so area.min lands on the rect's bottom and area.max on its top; with
        // min 89, max 111, bottom 300 and height 220, a value of 100 gives 300 - 11/22 * 220 =
        // 190.
        Area area = mAreas.get(draw);
        if (area == null) {
            return 0;
        }
        float range = area.max - area.min;
        return area.rect.bottom - (value - area.min) / range * area.rect.height();
    }

    /** Draws a line segment of draw's values, in draw's area. */
    public void drawChildLine(ISubChartDraw draw, Canvas canvas, Paint paint, float startX, float startValue,
                              float stopX, float stopValue) {
        // Both ends are converted with the same area's scale, so the segment lines up with draw's
        // other marks.
        canvas.drawLine(startX, getChildY(draw, startValue), stopX, getChildY(draw, stopValue), paint);
    }

    /** The area (bounds) of draw, or null when it is not shown. */
    public RectF getChildRect(ISubChartDraw draw) {
        Area area = mAreas.get(draw);
        return area == null ? null : area.rect;
    }

    // ------------------------------------------------------------------ appearance

    public void setTopPadding(int topPadding) {
        mTopPadding = topPadding;
        invalidate();
    }

    public void setBottomPadding(int bottomPadding) {
        mBottomPadding = bottomPadding;
        invalidate();
    }

    public void setGridColor(int color) {
        mGridPaint.setColor(color);
        invalidate();
    }

    public void setGridRows(int rows) {
        mGridRows = rows;
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setTextSize(float textSize) {
        mTextPaint.setTextSize(textSize);
        invalidate();
    }

    public float getTextSize() {
        return mTextPaint.getTextSize();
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

    public void setSelectorTextSize(float textSize) {
        mSelectorTextPaint.setTextSize(textSize);
    }

    public float getSelectorTextSize() {
        return mSelectorTextPaint.getTextSize();
    }

    public void setOnChartHighlightListener(OnChartHighlightListener listener) {
        mOnChartHighlightListener = listener;
    }

    public boolean isLongPress() {
        return isLongPress;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /** Landscape layout: the main area takes a larger share of the height. */
    public boolean isDirectionHorizon() {
        return isDirectionHorizon;
    }

    public void setDirectionHorizon(boolean directionHorizon) {
        isDirectionHorizon = directionHorizon;
        invalidate();
    }

    /** While loading the chart shows nothing; refreshEnd draws the data again. */
    public void showLoading() {
        isLoading = true;
        invalidate();
    }

    public void refreshEnd() {
        isLoading = false;
        invalidate();
    }

    public boolean isLoading() {
        return isLoading;
    }

    /** Call after the adapter's data changed: keeps the scroll valid and redraws. */
    public void notifyDataUpdated() {
        notifyChanged();
    }

    // ------------------------------------------------------------------ geometry

    private float chartWidth() {
        // Horizontal space for bars once the view's left and right padding are removed.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private float maxScroll() {
        // The scroll may not move the oldest bar past the left edge: 100 bars of 10 px in an 800
        // px chart allow 200 px, while 50 bars fill only 500 px and allow no scroll at all.
        return Math.max(0, getItemCount() * getPointWidth() - chartWidth());
    }

    private float clampScroll(float scroll) {
        return Math.max(0, Math.min(scroll, maxScroll()));
    }

    /** Centre x of item i. */
    public float getItemX(int i) {
        float right = getWidth() - getPaddingRight();
        // Bars are placed from the right edge leftwards, so the newest item sits against the right
        // padding and scrolling shifts every bar right by mScrollX. With right edge 1000, bar
        // width 10 and 100 items, item 99 is centred at 995 and item 98 at 985; after a 30 px
        // scroll, item 96 is at 995.
        return right - (getItemCount() - 1 - i) * getPointWidth() - getPointWidth() / 2 + mScrollX;
    }

    /** The item under x, clamped to the data. */
    public int indexOfX(float x) {
        float right = getWidth() - getPaddingRight();
        // Counts whole bar widths from x to the scrolled right edge: at right 1000, width 10 and
        // no scroll, x 995 gives 0 bars and item 99, and x 989 gives 1 bar and item 98.
        int i = getItemCount() - 1 - (int) Math.floor((right + mScrollX - x) / getPointWidth());
        // Positions left of the oldest bar or right of the newest one snap to the first or last
        // item.
        return Math.max(0, Math.min(getItemCount() - 1, i));
    }

    private float textRowHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // One line of text plus 4 px of spacing; each area reserves this much above its rect for
        // its legend.
        return fm.descent - fm.ascent + 4;
    }

    private void layoutAreas() {
        mAreas.clear();
        float top = getPaddingTop() + mTopPadding;
        float bottom = getHeight() - getPaddingBottom() - mBottomPadding;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float row = textRowHeight();
        int n = mVisibleChildren.size();
        // Heights are shared by weight: the main area counts 3 units (4 in landscape) and each sub
        // chart 1. With 400 px, portrait and two sub charts, a unit is 80 px, so the main area
        // takes 240 px and each sub chart 80 px, each minus a text row at its top.
        float mainWeight = isDirectionHorizon ? 4f : 3f;
        float unit = (bottom - top) / (mainWeight + n);
        Area main = new Area();
        main.rect.set(left, top + row, right, top + unit * mainWeight);
        // The main share is kept even with no main draw, so sub charts still start below it.
        if (mMainDraw != null) {
            mAreas.put(mMainDraw, main);
        }
        float y = top + unit * mainWeight;
        for (ISubChartDraw child : mVisibleChildren) {
            Area area = new Area();
            area.rect.set(left, y + row, right, y + unit);
            mAreas.put(child, area);
            y += unit;
        }
    }

    @SuppressWarnings("unchecked")
    private void calculateValue() {
        int count = getItemCount();
        // The last pixel inside the right edge and the first one after the left padding give the
        // newest and oldest bars that are at least partly visible.
        mStopIndex = indexOfX(getWidth() - getPaddingRight() - 1);
        mStartIndex = indexOfX(getPaddingLeft());
        for (java.util.Map.Entry<ISubChartDraw, Area> e : mAreas.entrySet()) {
            Area area = e.getValue();
            area.max = -Float.MAX_VALUE;
            area.min = Float.MAX_VALUE;
            // The extra count bound keeps the loop inside the data even if the index range reaches
            // past it.
            for (int i = mStartIndex; i <= mStopIndex && i < count; i++) {
                Object point = getItem(i);
                area.max = Math.max(area.max, e.getKey().getMaxValue(point));
                area.min = Math.min(area.min, e.getKey().getMinValue(point));
            }
            // No visible items leave the sentinels untouched, so a default range of 0 to 1 is
            // used.
            if (area.max == -Float.MAX_VALUE) {
                area.max = 1;
                area.min = 0;
            }
            // A flat series would make the range zero and break the division in getChildY, so it
            // is widened by at least 1 each way or 1% of the value: 100 becomes 99 to 101 and 1000
            // becomes 990 to 1010.
            if (area.max == area.min) {
                area.max += Math.max(1, Math.abs(area.max) * 0.01f);
                area.min -= Math.max(1, Math.abs(area.min) * 0.01f);
            }
            // a little room above and below the extremes
            float pad = (area.max - area.min) * 0.05f;
            area.max += pad;
            area.min -= pad;
        }
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first layout there is no size to divide among the areas, so nothing is drawn.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Areas are laid out before the grid because the grid lines follow the area edges; the
        // grid still shows while loading or empty.
        layoutAreas();
        drawGrid(canvas);
        if (isLoading || getItemCount() == 0) {
            return;
        }
        // Ranges and visible indices have to exist before bars, legends and the selector can be
        // placed.
        calculateValue();
        drawBars(canvas);
        drawTexts(canvas);
        if (isLongPress && mSelectedIndex >= 0) {
            drawSelector(canvas);
        }
    }

    private void drawGrid(Canvas canvas) {
        for (Area area : mAreas.values()) {
            RectF r = area.rect;
            // Each area gets a line along its top and its bottom edge; sub charts have no inner
            // lines.
            canvas.drawLine(r.left, r.top, r.right, r.top, mGridPaint);
            canvas.drawLine(r.left, r.bottom, r.right, r.bottom, mGridPaint);
        }
        Area main = mMainDraw == null ? null : mAreas.get(mMainDraw);
        if (main != null && mGridRows > 1) {
            // For 4 rows in a 200 px main area, inner lines fall 50, 100 and 150 px below its top.
            float step = main.rect.height() / mGridRows;
            for (int i = 1; i < mGridRows; i++) {
                float y = main.rect.top + step * i;
                canvas.drawLine(main.rect.left, y, main.rect.right, y, mGridPaint);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void drawBars(Canvas canvas) {
        for (java.util.Map.Entry<ISubChartDraw, Area> e : mAreas.entrySet()) {
            RectF r = e.getValue().rect;
            canvas.save();
            // Clipping keeps partly visible bars at the edges and values past the scaled range
            // inside their own area.
            canvas.clipRect(r.left, r.top, r.right, r.bottom);
            for (int i = mStartIndex; i <= mStopIndex; i++) {
                Object cur = getItem(i);
                // Each call gets the previous item and its x so a draw can join consecutive
                // points; the first item is passed as its own predecessor, giving a zero-length
                // link.
                Object last = i == 0 ? cur : getItem(i - 1);
                float curX = getItemX(i);
                float lastX = i == 0 ? curX : getItemX(i - 1);
                e.getKey().drawTranslated(last, cur, lastX, curX, canvas, this, i);
            }
            canvas.restore();
        }
    }

    private void drawTexts(Canvas canvas) {
        // The legend follows the cross-hair during a long press and otherwise shows the newest
        // visible bar.
        int position = isLongPress && mSelectedIndex >= 0 ? mSelectedIndex : mStopIndex;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (java.util.Map.Entry<ISubChartDraw, Area> e : mAreas.entrySet()) {
            RectF r = e.getValue().rect;
            // Puts the legend baseline inside the text row that layoutAreas reserved above the
            // rect.
            float baseline = r.top - 2 - fm.descent;
            e.getKey().drawText(canvas, this, position, r.left + 2, baseline);
            // value scale at the right edge
            IValueFormatter formatter = e.getKey().getValueFormatter();
            String max = formatter.format(e.getValue().max);
            String min = formatter.format(e.getValue().min);
            // The top label hangs just below the rect's top and the bottom label sits on its
            // bottom edge, both right-aligned with a 2 px margin.
            canvas.drawText(max, r.right - mTextPaint.measureText(max) - 2, r.top - fm.ascent, mTextPaint);
            canvas.drawText(min, r.right - mTextPaint.measureText(min) - 2, r.bottom - fm.descent, mTextPaint);
        }
        // dates of the first and last visible bars under the chart
        float y = getHeight() - getPaddingBottom() - fm.descent;
        String start = formatDate(mStartIndex);
        String stop = formatDate(mStopIndex);
        canvas.drawText(start, getPaddingLeft(), y, mTextPaint);
        canvas.drawText(stop, getWidth() - getPaddingRight() - mTextPaint.measureText(stop), y, mTextPaint);
    }

    public String formatDate(int index) {
        // A custom date formatter receives the adapter's date as returned, null included; the
        // built-in year/month/day pattern turns a null date into an empty label.
        Date date = mAdapter.getDate(index);
        if (mDateTimeFormatter != null) {
            return mDateTimeFormatter.format(date);
        }
        return date == null ? "" : new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date);
    }

    private void drawSelector(Canvas canvas) {
        float x = getItemX(mSelectedIndex);
        float top = getPaddingTop() + mTopPadding;
        float bottom = getHeight() - getPaddingBottom() - mBottomPadding;
        // The vertical line spans every area, from the top padding down to the bottom padding.
        canvas.drawLine(x, top, x, bottom, mSelectorLinePaint);
        String date = formatDate(mSelectedIndex);
        Paint.FontMetrics fm = mSelectorTextPaint.getFontMetrics();
        float w = mSelectorTextPaint.measureText(date) + 8;
        // Centres the date box on the line but keeps it inside the padding: at x 990, box width 60
        // and view width 1000, left becomes min(960, 940) = 940.
        float left = Math.max(getPaddingLeft(), Math.min(x - w / 2, getWidth() - getPaddingRight() - w));
        // The box hangs below the chart, inside the bottom padding, as tall as one line of
        // selector text.
        canvas.drawRect(left, bottom, left + w, bottom + fm.descent - fm.ascent, mSelectorBackgroundPaint);
        canvas.drawText(date, left + 4, bottom - fm.ascent, mSelectorTextPaint);
    }

    // ------------------------------------------------------------------ touch

    private void select(float x) {
        if (getItemCount() == 0) {
            return;
        }
        int index = indexOfX(x);
        // The listener hears only changes of bar, while the redraw below happens on every call so
        // the cross-hair tracks the finger.
        if (index != mSelectedIndex) {
            mSelectedIndex = index;
            if (mOnChartHighlightListener != null) {
                mOnChartHighlightListener.onHighlight(getItem(index));
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event; a pinch and a drag can arrive together, which is why
        // onScroll checks the scale detector.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // onScroll declines moves while a long press is active, so the cross-hair is moved
                // here instead.
                if (isLongPress) {
                    select(event.getX());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isLongPress) {
                    isLongPress = false;
                    invalidate();
                }
                // Lifting or cancelling ends the cross-hair and lets parents such as scroll
                // containers intercept touches again.
                disallowParentIntercept(false);
                break;
        }
        // Claiming every event keeps the rest of each gesture coming to this view.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A new touch stops any running fling at its current position.
        mScroller.forceFinished(true);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    /** During a long press, moves the cross-hair to the bar at the event's x. */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (isLongPress) {
            select(e.getX());
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Moves that are part of a long press or a pinch do not scroll the chart.
        if (isLongPress || mScaleDetector.isInProgress()) {
            return false;
        }
        disallowParentIntercept(true);
        // distanceX is the previous x minus the new x, so dragging right by 20 px gives -20 and
        // adds 20 to the scroll, bringing older bars into view.
        mScrollX = clampScroll(mScrollX - distanceX);
        invalidate();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        isLongPress = true;
        // Taking the touch stream from parents keeps the cross-hair moving with the finger instead
        // of scrolling a container.
        disallowParentIntercept(true);
        // Clearing the selection first makes select report the touched bar even if it was selected
        // last time.
        mSelectedIndex = -1;
        select(e.getX());
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (isLongPress) {
            return false;
        }
        // Uses the same sign as the drag, so a rightward fling raises the offset, bounded between
        // 0 and maxScroll.
        mScroller.fling(Math.round(mScrollX), 0, Math.round(velocityX), 0,
                0, Math.round(maxScroll()), 0, 0);
        invalidate();
        return true;
    }

    @Override
    public void computeScroll() {
        // Called during drawing; while the fling runs, each frame takes its position and asks for
        // another frame.
        if (mScroller.computeScrollOffset()) {
            mScrollX = clampScroll(mScroller.getCurrX());
            invalidate();
        }
    }

    /** Current scroll back from the newest bar, in pixels. */
    public float getScrollOffset() {
        return mScrollX;
    }

    public void setScrollOffset(float scrollX) {
        mScrollX = clampScroll(scrollX);
        invalidate();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The scale factor is relative to the previous event, so it is multiplied into the current
        // zoom.
        setScaleValue(mScaleX * detector.getScaleFactor());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /** Bar width factor, kept between the minimum and maximum zoom. */
    public void setScaleValue(float scale) {
        // 3.5 becomes 3 and 0.2 becomes 0.5; the scroll keeps its pixel value but is clamped again
        // because maxScroll depends on the bar width.
        mScaleX = Math.max(mScaleXMin, Math.min(mScaleXMax, scale));
        mScrollX = clampScroll(mScrollX);
        invalidate();
    }

    public float getScaleValue() {
        return mScaleX;
    }

    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
