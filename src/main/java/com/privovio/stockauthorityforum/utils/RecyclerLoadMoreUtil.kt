package com.privovio.stockauthorityforum.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for more rows when the list is scrolled down to its last row. It asks once until
 * [setIsLoading] (false) says the rows came.
 */
class RecyclerLoadMoreUtil(recyclerView: RecyclerView) {

    interface LoadMoreListener {
        fun onLoadMore()
    }

    private var loadMoreListener: LoadMoreListener? = null
    private var isLoading = false

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val itemCount = layoutManager.itemCount
                if (dy > 0 && !isLoading && itemCount > 0 &&
                    layoutManager.findLastVisibleItemPosition() >= itemCount - 1
                ) {
                    isLoading = true
                    loadMoreListener?.onLoadMore()
                }
            }
        })
    }

    fun setLoadMoreListener(listener: LoadMoreListener) {
        loadMoreListener = listener
    }

    fun setIsLoading(isLoading: Boolean) {
        this.isLoading = isLoading
    }
}
