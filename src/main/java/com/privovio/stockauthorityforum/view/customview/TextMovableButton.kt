/*
 * Inflates a layout holding a text view into a button that can be dragged.
 * bindButtonMoveRangeAndClickAction installs a touch listener that moves the view with the finger.
 * On release it snaps the view toward an edge of the given range view, and a release within 5
 * pixels of the press counts as a click. Both views are measured once when the listener is
 * created.
 */
package com.privovio.stockauthorityforum.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.privovio.stockauthorityforum.databinding.ForumLayoutMovableNewPostButtonBinding
import kotlin.math.abs

/**
 * 在範圍內可移動的按鈕
 */
internal class TextMovableButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        ForumLayoutMovableNewPostButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(showText: String) {
        binding.textView.text = showText
    }

    /**
     * @param moveRangeBaseView 可以移動的範圍
     */
    fun bindButtonMoveRangeAndClickAction(
        moveRangeBaseView: View,
        clickAction: (View) -> Unit
    ): TextMovableButton {
        val button = this
        setOnTouchListener(object : OnTouchListener {
            var startX = 0f
            var startY = 0f
            var startRawX = 0f
            var startRawY = 0f

            init {
                // UNSPECIFIED specs make measuredWidth and measuredHeight the views' wanted sizes,
                // not their laid-out sizes.
                val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                moveRangeBaseView.measure(widthMeasureSpec, heightMeasureSpec)
                button.measure(widthMeasureSpec, heightMeasureSpec)
            }

            var lastAction = 0
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                binding.root.performClick()
                view ?: return false
                event ?: return false
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // Keeps the offset from the finger to the view, so the grab point stays
                        // under the finger. For example, view.x 300 and rawX 340 give startX -40.
                        startX = view.x - event.rawX
                        startY = view.y - event.rawY
                        startRawX = event.rawX
                        startRawY = event.rawY
                        lastAction = MotionEvent.ACTION_DOWN
                    }
                    MotionEvent.ACTION_MOVE -> {
                        view.x = event.rawX + startX
                        view.y = event.rawY + startY
                        lastAction = MotionEvent.ACTION_MOVE
                    }
                    MotionEvent.ACTION_UP -> {
                        // Snaps x to 50 from the side whose half holds the center. For example,
                        // with a range width of 1000, a button width of 200 and x at 500, the
                        // center is 600, so x becomes 750.
                        val centerX = view.x + (button.measuredWidth / 2)
                        val centerY = view.y + (button.measuredHeight / 2)

                        //上下左右
                        if (centerX > moveRangeBaseView.measuredWidth / 2) {
                            view.x = (moveRangeBaseView.measuredWidth - button.measuredWidth - 50).toFloat()
                        } else {
                            view.x = 50f
                        }
                        // The y value changes only near the ends. A center past the bottom limit
                        // moves to that limit, a center above 100 moves to 50, and any other
                        // center stays where it was dropped.
                        if (centerY > moveRangeBaseView.measuredHeight - button.measuredHeight - 50) {
                            view.y =
                                (moveRangeBaseView.measuredHeight - button.measuredHeight - 50).toFloat()
                        } else if (centerY < 100) {
                            view.y = 50f
                        }

                        //判斷 button click event
                        if (abs(event.rawX - startRawX) < 5 && abs(event.rawY - startRawY) < 5) {
                            clickAction(binding.root)
                            return false
                        }
                    }
                }
                return true
            }
        })
        return this
    }
}
