/*
 * Stand-in for UltraViewPager (com.tmall.ultraviewpager), which the registry does not serve: a
 * plain ViewPager; horizontal paging, the only mode the tree asks for, is ViewPager's own.
 */
package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends ViewPager {

    public enum ScrollMode {
        HORIZONTAL
    }

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** HORIZONTAL, the only mode, is how a ViewPager already pages. */
    public void setScrollMode(ScrollMode scrollMode) {
    }
}
