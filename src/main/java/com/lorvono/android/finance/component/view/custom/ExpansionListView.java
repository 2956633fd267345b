/*
 * A ListView that logs each down, up, move and cancel event at error level in both the intercept
 * and touch paths. It then returns exactly what ListView itself decides, so scrolling is
 * unchanged. It also holds a gesture detector built with a test for large vertical scrolls.
 */
package com.lorvono.android.finance.component.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

public class ExpansionListView extends ListView {

    private static String TAG = ExpansionListView.class.getSimpleName();

    private GestureDetector mGestureDetector;

    public ExpansionListView(Context context) {
        super(context);
        init(context);
    }

    public ExpansionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpansionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction() keeps the pointer index bits, so a second finger going down or up matches no
        // case and is not logged here.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e(TAG, "ListView onInterceptTouchEvent ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                Log.e(TAG, "ListView onInterceptTouchEvent ACTION_UP");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e(TAG, "ListView onInterceptTouchEvent ACTION_MOVE");
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.e(TAG, "ListView onInterceptTouchEvent ACTION_CANCEL");
                break;
        }
        // The superclass result decides whether the list takes the gesture from its children; it
        // is logged and returned untouched.
        boolean is_block = super.onInterceptTouchEvent(ev);
        Log.e(TAG, "ListView onInterceptTouchEvent is_block: " + is_block);
        return is_block;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e(TAG, "ListView onTouchEvent ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                Log.e(TAG, "ListView onTouchEvent ACTION_UP");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e(TAG, "ListView onTouchEvent ACTION_MOVE");
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.e(TAG, "ListView onTouchEvent ACTION_CANCEL");
                break;
        }
        // True means the list consumed the event and keeps receiving the rest of the gesture.
        boolean is_block = super.onTouchEvent(ev);
        Log.e(TAG, "ListView onTouchEvent is_block: " + is_block);
        return is_block;
    }

    /**
     * Gesture listener whose onScroll answers whether the movement between two events is a large
     * vertical drag.
     */
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A distanceY of 120 with a distanceX of 30 returns true; 120 against 150 returns
            // false, and 80 returns false whatever distanceX is.
            Log.e(TAG, "distanceX:" + distanceX + ", distanceY:" + distanceY);
            // Only large, mostly vertical scrolls count
            return Math.abs(distanceY) > 100 && Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
