package com.lorvono.android.finance.component.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flash behind a quote field: start() shows it and hides it again after a moment, marking that
 * the value just changed. Its colour is the view's background from the layout.
 */
public class TickView extends View {
    private static final long DURATION = 600;

    public TickView(Context context) {
        super(context);
        setAlpha(0f);
    }

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAlpha(0f);
    }

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setAlpha(0f);
        }
    };

    public void start() {
        removeCallbacks(hide);
        setAlpha(1f);
        postDelayed(hide, DURATION);
    }
}
