/*
 * A ViewPager whose touch interception catches IllegalArgumentException from the base class and
 * treats it as not intercepting, instead of letting the exception propagate.
 */
package com.privovio.stockauthorityforum.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 解決 viewpager 使用時爆炸的問題
 */
internal class HandleTouchErrorViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (ex: IllegalArgumentException) {
            // Returning false leaves the event with the child views and does not start a page
            // drag.
            false
        }
    }
}
