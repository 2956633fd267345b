/*
 * Stand-in for the androids library (cn.forward.androids), which the registry does not serve:
 * turns touch events into down, scroll (begin, move, end), single tap and up/cancel callbacks,
 * as far as the doodle screen uses them.
 */
package cn.forward.androids;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class TouchGestureDetector {

    public interface IOnTouchGestureListener {
        boolean onDown(MotionEvent e);

        /** The finger moved past the touch slop: a scroll starts. */
        void onScrollBegin(MotionEvent e);

        /** distanceX/Y: how far it moved since the last call (last minus current). */
        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onScrollEnd(MotionEvent e);

        /** Lifted without scrolling. */
        boolean onSingleTapUp(MotionEvent e);

        /** The gesture ended, after onScrollEnd or onSingleTapUp. */
        void onUpOrCancel(MotionEvent e);
    }

    private final IOnTouchGestureListener listener;
    private final int touchSlop;
    private MotionEvent down;
    private float lastX;
    private float lastY;
    private boolean scrolling;

    public TouchGestureDetector(Context context, IOnTouchGestureListener listener) {
        this.listener = listener;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (down != null) {
                    down.recycle();
                }
                down = MotionEvent.obtain(event);
                lastX = event.getX();
                lastY = event.getY();
                scrolling = false;
                return listener.onDown(event);
            case MotionEvent.ACTION_MOVE:
                if (down == null) {
                    return false;
                }
                if (!scrolling) {
                    if (Math.hypot(event.getX() - down.getX(), event.getY() - down.getY()) < touchSlop) {
                        return true;
                    }
                    scrolling = true;
                    listener.onScrollBegin(event);
                }
                float distanceX = lastX - event.getX();
                float distanceY = lastY - event.getY();
                lastX = event.getX();
                lastY = event.getY();
                return listener.onScroll(down, event, distanceX, distanceY);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (down == null) {
                    return false;
                }
                if (scrolling) {
                    listener.onScrollEnd(event);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    listener.onSingleTapUp(event);
                }
                listener.onUpOrCancel(event);
                scrolling = false;
                down.recycle();
                down = null;
                return true;
            default:
                return false;
        }
    }
}
