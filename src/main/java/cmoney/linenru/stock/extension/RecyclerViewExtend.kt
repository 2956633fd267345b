/*
 * Adds load-more on scroll: a scroll listener compares the last visible position with the item
 * count and calls back near the end.
 */
package cmoney.linenru.stock.extension

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [listener] when the last visible item is within [buffer] items of the end.
 */
fun RecyclerView.addScrollToEndListener(buffer: Int, listener: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            val isLinear = layoutManager is LinearLayoutManager
            val isGrid = layoutManager is GridLayoutManager
            // Other layout managers are ignored, so the listener never fires for them.
            if (isLinear.or(isGrid)) {
                val visibleItemPosition = when {
                    isLinear -> {
                        (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    }
                    isGrid -> {
                        (layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                    }
                    else -> {
                        -1
                    }
                }
                // -1 means no item is visible, e.g. when the list is empty.
                if (visibleItemPosition == -1) return
                val lastItemPosition = layoutManager!!.itemCount
                // With 20 items, last visible position 17 and buffer 3, 20 - 17 = 3 <= 3, so it
                // fires; the check runs on every scroll event, so it can fire many times near the
                // end.
                if (lastItemPosition - visibleItemPosition <= buffer) {
                    listener.invoke()
                }
            }
        }
    })
}
