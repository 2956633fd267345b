/*
 * A TextView that logs each down, up, move and cancel touch at error level, then logs the result
 * of the standard TextView handling and returns that result unchanged.
 */
package com.lorvono.android.finance.component.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpansionTextView extends AppCompatTextView {

    private static String TAG = ExpansionTextView.class.getSimpleName();

    public ExpansionTextView(Context context) {
        super(context);
    }

    public ExpansionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpansionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events carrying a pointer index, such as a second finger going down, equal none of these
        // constants and show up only in the result line below.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e(TAG, "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                Log.e(TAG, "ACTION_UP");
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e(TAG, "ACTION_MOVE");
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.e(TAG, "ACTION_CANCEL");
                break;
        }
        boolean is_block = super.onTouchEvent(ev);
        Log.e(TAG, "onTouchEvent is_block: " + is_block);
        return is_block;
    }
}
