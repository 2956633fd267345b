/*
 * Draws a horizontal divider between the items of a RecyclerView list. getItemOffsets reserves
 * dividerHeight pixels below every item, and onDraw paints a bar into that gap, running between
 * the parent's left and right padding. Both methods read the same height, so the reserved space
 * and the painted bar match.
 */
package com.privovio.stockauthorityforum.view.forum

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.privovio.stockauthorityforum.R

class ArticleListItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Loaded on first use, so the dimension resource is read only once per decoration.
     */
    private val dividerHeight: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.divider_height)
    }
    private val dividerPaint: Paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.forum_article_item_decoration_color)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets this gap, including the last one, even though onDraw leaves the last gap
        // unpainted.
        outRect.bottom = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var childCount = parent.childCount
        val fromX = parent.paddingLeft.toFloat()
        val toX = parent.width.toFloat() - parent.paddingRight
        // The last visible child gets no divider below it
        childCount = if (childCount >= 1) childCount - 1 else childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                // The bar runs from the child's bottom edge to dividerHeight pixels below it,
                // exactly filling the offset reserved above.
                c.drawRect(
                    fromX,
                    child.bottom.toFloat(),
                    toX,
                    child.bottom + dividerHeight.toFloat(),
                    dividerPaint
                )
            }
        }
    }
}
