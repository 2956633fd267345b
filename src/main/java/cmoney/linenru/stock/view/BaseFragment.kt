/*
 * Base fragment that keeps the bitmaps and drawables handed to it and releases them in onDestroy.
 * It also shows and hides one shared loading dialog in its child fragment manager under the tag
 * "loading".
 */
package cmoney.linenru.stock.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.lorvono.android.finance.component.temp.TempSupportFragment

abstract class BaseFragment : TempSupportFragment() {
    val TAG = this::class.java.simpleName
    private val _bitmaps = ArrayList<Bitmap>()
    private val _drawables = ArrayList<Drawable>()

    /**
     * Built on first use and then reused, so every startLoading and stopLoading call works on the
     * same dialog instance.
     */
    private val loadingDialog: LoadingFragment by lazy { LoadingFragment.newInstance() }

    override fun onDestroy() {
        super.onDestroy()

        recycleAllUsedBitmaps()
        recycleAllUsedDrawables()
    }

    protected fun addUsedBitmap(bmp: Bitmap) {
        _bitmaps.add(bmp)
    }

    protected fun recycleAllUsedBitmaps() {
        _bitmaps.forEach {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
    }

    protected fun addUsedDrawable(drawable: Drawable) {
        _drawables.add(drawable)
    }

    protected fun recycleAllUsedDrawables() {
        _drawables.forEach {
            // Drawables are not recycled; clearing the callback only detaches each one from the
            // view it reports to.
            it.callback = null
        }
    }

    protected fun startLoading() {
        // The tag lookup and the finishing check stop a second loader from being added while one
        // is attached, or while the activity is closing.
        val fragment = childFragmentManager.findFragmentByTag("loading")
        if (activity != null && !activity!!.isFinishing && fragment == null) {
            loadingDialog.showNow(childFragmentManager, "loading")
        }
    }

    fun stopLoading() {
        // Dismisses only a dialog that exists and is showing, and allows state loss so this can
        // run after the host has saved its state.
        if (loadingDialog.dialog != null && loadingDialog.dialog?.isShowing == true) {
            loadingDialog.dismissAllowingStateLoss()
        }
    }
}
