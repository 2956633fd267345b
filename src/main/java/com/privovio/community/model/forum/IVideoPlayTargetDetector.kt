package com.privovio.community.model.forum

import android.view.View

/**
 * Tells a video player which item of a list to play and gives it the list's data and views.
 */
interface IVideoPlayTargetDetector<T> {
    /** The adapter position to play, or null / -1 for none. */
    fun getTargetPosition(isEndOfList: Boolean): Int?

    fun isIndexAvailable(index: Int): Boolean

    fun getData(index: Int): T?

    fun isDataNeedToPlay(data: T): Boolean

    fun getFirstVisiblePosition(): Int?

    fun getLastVisiblePosition(): Int?

    /** The child view at [index] among the visible children. */
    fun getViewChildAt(index: Int): View?

    fun recyclerViewCanScrollVertically(direction: Int): Boolean
}
