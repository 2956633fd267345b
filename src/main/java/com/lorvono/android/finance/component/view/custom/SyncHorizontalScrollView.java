/*
 * A HorizontalScrollView that reports its scroll offsets, the start of a touch and its release to
 * one listener. It also exposes whether a finger is on it and whether its internal scroller has
 * stopped, so a caller can keep several such views in step. The touching flag is set on each down
 * and cleared on up or cancel. During a move it is cleared unless the gesture detector reports a
 * mainly horizontal scroll.
 */
package com.lorvono.android.finance.component.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;

import com.lorvono.android.finance.component.utils.InterfaceUtil;

import java.lang.reflect.Field;

public class SyncHorizontalScrollView extends HorizontalScrollView {

    private InterfaceUtil.SyncHorizontalScrollViewListener syncScrollViewListener = null;
    private GestureDetector mGestureDetector;

    /**
     * Taken from the private mScroller field of HorizontalScrollView by reflection; it stays null
     * if that lookup fails.
     */
    private OverScroller parentScroller;
    private boolean mCurrentlyTouching;

    public SyncHorizontalScrollView(Context context) {
        super(context);
        init(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        try {
            // Any failure is only printed and leaves parentScroller null, so isScrollFinished then
            // always reports true.
            Field field = HorizontalScrollView.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            parentScroller = (OverScroller) field.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mGestureDetector = new GestureDetector(context, new XScrollDetector());
    }

    public void setHorizontalScrollViewListener(InterfaceUtil.SyncHorizontalScrollViewListener scrollViewListener) {
        syncScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Fires for every change of offset, including flings and programmatic scrolls, with this
        // view passed as the source.
        super.onScrollChanged(l, t, oldl, oldt);
        if (syncScrollViewListener != null) {
            syncScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mCurrentlyTouching = true;

        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mCurrentlyTouching = false;
            if (syncScrollViewListener != null) {
                syncScrollViewListener.onReleaseTouch(this);
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentlyTouching = true;
                if (syncScrollViewListener != null) {
                    syncScrollViewListener.onTouch(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The detector answers false for a move it does not treat as a horizontal scroll,
                // and the view then stops counting as touched.
                if (!mGestureDetector.onTouchEvent(ev)) {
                    mCurrentlyTouching = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentlyTouching = false;
                if (syncScrollViewListener != null) {
                    syncScrollViewListener.onReleaseTouch(this);
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public boolean isTouching() {
        return mCurrentlyTouching;
    }

    public boolean isScrollFinished() {
        return parentScroller != null ? parentScroller.isFinished() : true;
    }

    class XScrollDetector extends GestureDetector.SimpleOnGestureListener {

        /**
         * A distanceX of -12 against a distanceY of 4 counts as horizontal; equal sizes, such as 5
         * and -5, do not.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Just check for soft horizontal scrolls
            return Math.abs(distanceX) > Math.abs(distanceY);
        }
    }
}
