/*
 * Extends the doodle library's touch gesture listener so that, while the magnifier is switched on,
 * a platform Magnifier follows the finger over the DoodleView during a press or drag. Down and
 * scroll events turn the touch's screen position into view-local coordinates. They then show one
 * of two lazily built magnifiers, picked by which half of the view the finger is in, and dismiss
 * the other. Scroll end and up/cancel dismiss both. Each override does its magnifier work first
 * and then passes the event to the superclass, returning its result, so the doodle's own handling
 * still runs.
 */
package cmoney.linenru.stock.view.stockDetail.editImage

import android.os.Build
import android.util.Log
import android.view.MotionEvent
import android.widget.Magnifier
import cn.hzw.doodle.DoodleOnTouchGestureListener
import cn.hzw.doodle.DoodleView

class CustomDoodleOnTouchGestureListener(val doodle: DoodleView, val listener: DoodleOnTouchGestureListener.ISelectionListener) : DoodleOnTouchGestureListener(doodle, listener) {

    /**
     * Read only by onDown, onScroll and onScrollBegin; turning it off does not close an open
     * magnifier, which stays until the next onScrollEnd or onUpOrCancel.
     */
    private var isMagnifierActive = false
    private val TAG = "CustomDoodleOnTouchGes"

    fun setMagnifierActive(isActive: Boolean) {
        isMagnifierActive = isActive
    }

    companion object {
        /**
         * Magnifier window size in pixels; on Android Q and later, half of each (150) is the
         * offset that places the window beside the touch point.
         */
        const val MAGNIFIER_WIDTH = 300
        const val MAGNIFIER_HEIGHT = 300
    }

    /**
     * Built on first use and null below Android P, so every ?. call on it does nothing there. On Q
     * and later the window is 300x300 at 1.5x zoom, placed 150 px left of and 150 px above the
     * touch point; on P the default Magnifier is used, so both magnifiers look the same.
     */
    private val leftMagnifier: Magnifier? by lazy {
        var magnifier: Magnifier? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.d(TAG, "Build.VERSION_CODES.Q")
            magnifier = Magnifier.Builder(doodle)
                .setSize(MAGNIFIER_WIDTH, MAGNIFIER_HEIGHT)
                .setInitialZoom(1.5f)
                .setDefaultSourceToMagnifierOffset(-MAGNIFIER_WIDTH / 2, -MAGNIFIER_HEIGHT / 2)
                .build()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Log.d(TAG, "Build.VERSION_CODES.P")
            magnifier = Magnifier(doodle)
        }
        magnifier
    }

    /**
     * Same as leftMagnifier, except that on Q and later the window sits 150 px to the right of the
     * touch point instead of the left.
     */
    private val rightMagnifier: Magnifier? by lazy {
        var magnifier: Magnifier? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.d(TAG, "Build.VERSION_CODES.Q")
            magnifier = Magnifier.Builder(doodle)
                .setSize(MAGNIFIER_WIDTH, MAGNIFIER_HEIGHT)
                .setInitialZoom(1.5f)
                .setDefaultSourceToMagnifierOffset(MAGNIFIER_WIDTH / 2, -MAGNIFIER_HEIGHT / 2)
                .build()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Log.d(TAG, "Build.VERSION_CODES.P")
            magnifier = Magnifier(doodle)
        }
        magnifier
    }

    // Shows the magnifier on the side of the touch point and hides the other one
    private fun setDefaultSourceToMagnifierOffset(e: MotionEvent?) {
        e ?: return
        val width = doodle.width
        // Magnifier.show takes coordinates relative to the view, so the view's screen position is
        // subtracted from the raw event coordinates.
        val viewPosition = intArrayOf(0, 0)
        doodle.getLocationOnScreen(viewPosition)

        // Example: a view at screen x 100 that is 800 wide, touched at rawX 400, gives local x
        // 300, which is below 400, so the left magnifier shows and the right one is dismissed;
        // dismissing first keeps only one visible when the finger crosses the middle.
        if (e.rawX - viewPosition[0] < width / 2) {
            rightMagnifier?.dismiss()
            leftMagnifier?.show((e.rawX - viewPosition[0]), (e.rawY - viewPosition[1]))
        } else {
            leftMagnifier?.dismiss()
            rightMagnifier?.show((e.rawX - viewPosition[0]), (e.rawY - viewPosition[1]))
        }
    }

    private var isFirstNotified = true

    private fun showLocation(e: MotionEvent?) {
        val event = e ?: return
        Log.d(TAG ,"view width = ${doodle.width} motionEvent x = ${event.rawX} y = ${event.rawY}")
    }
    override fun onDown(e: MotionEvent): Boolean {
        Log.d(TAG, "on onDown")
        showLocation(e)
        // Showing on down makes the magnifier appear as soon as the finger lands, before any
        // scroll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && isMagnifierActive) {
            setDefaultSourceToMagnifierOffset(e)
        } else if (isFirstNotified) {
            isFirstNotified = false
        }
        return super.onDown(e)
    }

    override fun onScroll(
        e1: MotionEvent,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        Log.d(TAG, "on onScroll")
        showLocation(e2)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (isMagnifierActive) {
                setDefaultSourceToMagnifierOffset(e2)
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onScrollBegin(event: MotionEvent?) {
        Log.d(TAG, "on onScrollBegin")
        showLocation(event)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (isMagnifierActive) {
                setDefaultSourceToMagnifierOffset(event)
            }
        }
        super.onScrollBegin(event)
    }

    override fun onScrollEnd(e: MotionEvent?) {
        Log.d(TAG, "on onScrollEnd")
        showLocation(e)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Both are dismissed whatever isMagnifierActive is, so an open magnifier closes when
            // the drag ends even if it was switched off mid-gesture.
            leftMagnifier?.dismiss()
            rightMagnifier?.dismiss()
        }
        super.onScrollEnd(e)
    }

    override fun onUpOrCancel(e: MotionEvent?) {
        Log.d(TAG, "on onUpOrCancel")
        showLocation(e)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            leftMagnifier?.dismiss()
            rightMagnifier?.dismiss()
        }
        super.onUpOrCancel(e)
    }
}
