/*
 * Owns a popup window that holds a vertical RecyclerView backed by ReviewPictureAdapter. The
 * companion caches one manager and builds a new one whenever a different context instance is
 * passed. setData and getDataRelay reach the adapter through the RecyclerView and cast it back.
 * showAt measures the content and places the popup above the anchor. Property initializers run in
 * declaration order before init, so the binding and popup exist when initView wires up the list.
 */
package cmoney.linenru.stock.view.stockDetail.editImage

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import cmoney.linenru.stock.databinding.PopupwindowReviewPictureBinding
import io.reactivex.subjects.BehaviorSubject

class ReviewPictureWindowManager(private val context: Context) {

    companion object {
        /**
         * One shared instance, rebuilt when a different context is passed.
         */
        private var popupWindowsManager: ReviewPictureWindowManager? = null
        /**
         * The context is compared by identity, so each new Activity instance gets a fresh manager,
         * popup and adapter, and the old list is lost.
         */
        fun instance(context: Context): ReviewPictureWindowManager {
            if (popupWindowsManager?.context !== context) {
                popupWindowsManager = ReviewPictureWindowManager(context)
            }
            return popupWindowsManager ?: ReviewPictureWindowManager(context)
        }
    }


    /**
     * This is inflated lazily, the first time the popupWindow initializer below reads it, and that
     * one binding is reused for the popup's whole life.
     */
    private val popupWindowBinding by lazy {
        PopupwindowReviewPictureBinding.inflate(LayoutInflater.from(context))
    }

    private val recyclerView by lazy {
        popupWindowBinding.reviewPictureWindowRecyclerView
    }

    /**
     * This initializer runs before init, so the content view is already in place when initView
     * configures the RecyclerView inside it.
     */
    private val popupWindow: PopupWindow = ReviewPicturePopupWindow(context).also {
        it.contentView = popupWindowBinding.root
    }

    init {
        initView()
    }

    private fun initView() {
        recyclerView.setHasFixedSize(true)
        with(recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = ReviewPictureAdapter(context)
        }
    }

    suspend fun setData(list: List<ImageInfo>) {
        // The cast holds because initView is the only place that sets the adapter. updateData
        // suspends while it switches to the main thread.
        with(recyclerView.adapter as ReviewPictureAdapter){
            updateData(list)
        }
    }

    fun getDataRelay() : BehaviorSubject<List<ImageInfo>> {
        return (recyclerView.adapter as ReviewPictureAdapter).mDataBehaviorRelay
    }

    /**
     * This toggles only the content's visibility; the popup itself stays shown or dismissed as it
     * was.
     */
    fun isVisible(isVisible: Boolean) {
        popupWindowBinding.root.isVisible = isVisible
    }


    fun showAt(anchorView: View) {
        // A second call while the popup is open is ignored, so the popup is never shown twice.
        if (isShowing()) return
        // Moves the popup up so its bottom meets the anchor's top, e.g. content 300 and anchor 50
        // give -350; the content is measured first, as it is never laid out before the first show.
        popupWindow.contentView.measure(
            View.MeasureSpec.makeMeasureSpec(anchorView.rootView.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(anchorView.rootView.height, View.MeasureSpec.AT_MOST)
        )
        val verticalOffset = - (popupWindow.contentView.measuredHeight + anchorView.height)
        // The show is posted to the anchor's queue and runs after the current work finishes.
        // isShowing stays false until it runs.
        anchorView.post {
            popupWindow.showAsDropDown(anchorView, 0, verticalOffset, Gravity.START)
        }
    }

    fun isShowing(): Boolean {
        return popupWindow.isShowing
    }

    /**
     * dismiss is called only when the popup is open, so close is a no-op otherwise.
     */
    fun close() {
        if (isShowing()) {
            popupWindow.dismiss()
        }
    }

}
