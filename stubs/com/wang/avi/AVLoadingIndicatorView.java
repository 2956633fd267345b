/*
 * Stand-in for AVLoadingIndicatorView (com.wang.avi), which the registry does not serve: the
 * loading indicator of the loading screen, shown here as the platform's indeterminate spinner.
 * The tree only places it in a layout.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
