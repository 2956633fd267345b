/*
 * Lets the user drag a RecyclerView past its top or bottom edge and snaps it back when released.
 * dispatchTouchEvent records where the finger went down. On each move it checks whether the list
 * sits at its first or last item. If so, it cancels the list's own gesture and shifts the list by
 * 30% of the drag using layout(). Pulling past the end also starts loading once and shows the
 * second child below the list. The list stays offset until isLoading is set back to false.
 */
package com.privovio.stockauthorityforum.view.forum

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import kotlin.math.roundToInt

class OverScrollLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Y of the last down event, or of the last move that did not pull; each drag distance is
     * measured from it.
     */
    private var startYPosition = 0.00F
    private var isSuccess = false
    private val originalRect = Rect()
    /**
     * True while the list is drawn away from originalRect; a release only snaps back when this is
     * set.
     */
    private var isMoved = false
    var isLoading = false
        set(value) {
            // Clearing the flag snaps the list back and hides the second child before the new
            // value is stored.
            if (!value) {
                recoverLayout()
            }
            field = value
        }
    private lateinit var childRecyclerView: RecyclerView
    private var onLoadingListener: OnLoadingListener? = null

    fun setOnLoadingListener(onLoadingListener: OnLoadingListener) {
        this.onLoadingListener = onLoadingListener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Assumes the first child is the RecyclerView; any other type makes this cast throw.
        childRecyclerView = getChildAt(0) as RecyclerView
    }

    fun bindRecyclerView(recyclerView : RecyclerView) {
        childRecyclerView = recyclerView
        originalRect.set(recyclerView.left, childRecyclerView.top, childRecyclerView.right, childRecyclerView.bottom)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Keeps originalRect at the list's resting bounds, which every drag offset and snap-back
        // is measured from.
        originalRect.set(childRecyclerView.left, childRecyclerView.top, childRecyclerView.right, childRecyclerView.bottom)
    }

    // A pager that takes this page off the window mid-layout can clear the layout request of the
    // views above while this one and the list keep theirs, so the list's later requests stop here.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestLayout()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Touches at or beyond the list's resting top or bottom edge reach no child and are
        // consumed. A list that was dragged is returned to rest unless loading.
        if (traditionalTouchFilter(ev)) {
            if (isMoved && !isLoading) {
                recoverLayout()
            }
            return true
        }

        when(ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                startYPosition = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                // A negative value means the finger moved up. For example, going down at y 500 and
                // moving to y 400 gives -100, which becomes a 30px upward shift.
                val distance = (ev.y - startYPosition)
                val canPullTop = distance < 0 && canPullUp()
                val canPullDown = distance > 0 && canPullDown()

                if (!canPullTop && !canPullDown) {
                    // Resetting the baseline here means a later pull is measured from where the
                    // list reached its edge, not from the first touch.
                    startYPosition = ev.y
                    isMoved = false
                    isSuccess = true
                    return super.dispatchTouchEvent(ev)
                } else {
                    cancelChild(ev)
                }

                val finalTranslationY = (distance * DAMPING_COEFFICIENT).roundToInt()
                // layout() moves the list directly without a layout pass, while originalRect keeps
                // its resting position.
                childRecyclerView.layout(originalRect.left, originalRect.top + finalTranslationY,
                    originalRect.right, originalRect.bottom + finalTranslationY)
                if (canPullTop) {
                    // The listener fires once per load; later moves while isLoading is true only
                    // move the list.
                    if (!isLoading) {
                        isLoading = true
                        onLoadingListener?.onLoading()
                    }
                    getChildAt(1).run {
                        visibility = View.VISIBLE
                        // Placing the second child's top at the list's shifted bottom fills the
                        // gap the upward drag opens.
                        top = childRecyclerView.bottom
                    }
                }
                isMoved = true
                isSuccess = false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // While loading, a release leaves the list offset until the isLoading setter
                // restores it.
                if (isMoved && !isLoading) {
                    recoverLayout()
                }
                return super.dispatchTouchEvent(ev)
            }

            else -> return true
        }

        return super.dispatchTouchEvent(ev)
    }

    private fun cancelChild(event: MotionEvent) {
        // Mutates the caller's event, so the same object goes on as ACTION_CANCEL.
        event.action = MotionEvent.ACTION_CANCEL
        super.dispatchTouchEvent(event)
    }

    private fun recoverLayout() {
        getChildAt(1).run {
            visibility = View.GONE
        }
        // The list is laid out at rest right after this. The animation starts drawing it at the
        // old offset and slides it home; a list 30px above rest starts at -30.
        val animation = TranslateAnimation(0F, 0F, (childRecyclerView.top - originalRect.top).toFloat(), 0F)
        animation.duration = ANIM_TIME
        childRecyclerView.startAnimation(animation)
        childRecyclerView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom)
        // layout() above clears a layout the list asked for (new items) without running it
        childRecyclerView.requestLayout()
        isMoved = false
    }

    private fun traditionalTouchFilter(event: MotionEvent?): Boolean {
        // A null event counts as y 0.
        return ((event?.y ?: 0F) >= originalRect.bottom || (event?.y ?: 0F) <= originalRect.top)
    }

    private fun canPullUp() : Boolean {
        // Holds the last adapter index: -1 for an empty adapter and 0 for a missing one.
        val itemCount = childRecyclerView.adapter?.let { it.itemCount - 1 } ?: 0
        val lastVisibleItem = (childRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        return if (lastVisibleItem >= itemCount) {
            // The last visible position minus the first gives that item's child index. For
            // positions 5 to 9, that is child 4, clamped to the last child.
            val visibleItemCount = (lastVisibleItem - (childRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
            val itemPosition = min(visibleItemCount, childRecyclerView.childCount - 1)
            val childView = childRecyclerView.getChildAt(itemPosition)
            // The child's bottom is in list coordinates, so this is true only when the last item
            // ends within the list's height.
            return childView != null && childView.bottom <= (childRecyclerView.bottom - childRecyclerView.top)
        } else {
            false
        }
    }

    private fun canPullDown() : Boolean{
        // A missing adapter gives null here, which is not 0. With an empty adapter, or the first
        // item showing, the first child's top decides.
        return if ((childRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() != 0 && childRecyclerView.adapter?.itemCount != 0) {
            false
        } else {
            // With no children the top counts as 0, so an empty list can always be pulled down.
            val top =  if (childRecyclerView.childCount > 0) childRecyclerView.getChildAt(0).top else 0
            return top >= 0
        }
    }

    interface OnLoadingListener {
        fun onLoading()
    }

    companion object {
        private const val CIRCLE_BG_LIGHT = -0x50506
        /**
         * Share of the finger's distance applied to the list, in pixels.
         */
        private const val DAMPING_COEFFICIENT = 0.3F
        /**
         * Duration in milliseconds of the snap-back animation.
         */
        const val ANIM_TIME = 400L
    }
};
