/*
 * Owns one color-picker popup, built from PopupwindowDrawColorBinding, and places it above an
 * anchor view. The companion hands out one manager per backgroundView and context pair, so
 * repeated calls reuse the same inflated layout and popup window. The caller attaches a RadioGroup
 * listener, calls showAt to show or move the popup, and calls close to dismiss it. Dismissing also
 * hides the backdrop through DrawColorPopupWindow.
 */
package cmoney.linenru.stock.utility

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import cmoney.linenru.stock.R
import cmoney.linenru.stock.databinding.PopupwindowDrawColorBinding

class DrawPopupWindowManager {
    private val backgroundView:View
    private val context: Context
    private val binding: PopupwindowDrawColorBinding
    private val popupWindow: DrawColorPopupWindow

    companion object {
        /**
         * Only the most recently created manager is kept here.
         */
        private var popupWindowsManager:DrawPopupWindowManager?  = null

        /**
         * The manager is reused while later calls pass the same view and context; other arguments
         * get a new manager that replaces the kept one.
         */
        fun instance(backgroundView:View, context: Context): DrawPopupWindowManager {
            return popupWindowsManager?.takeIf {
                it.backgroundView === backgroundView && it.context === context
            } ?: run {
                popupWindowsManager = DrawPopupWindowManager(backgroundView, context)
                popupWindowsManager!!
            }
        }
    }


    constructor(backgroundView:View, context: Context) {
        this.backgroundView = backgroundView
        this.context = context
        binding = PopupwindowDrawColorBinding.inflate(LayoutInflater.from(context), null, false)
        popupWindow = DrawColorPopupWindow(view = binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,  true, backgroundView)
    }

    fun setCheckColorListener(listener: RadioGroup.OnCheckedChangeListener) {
        val colorRadioGroup = binding.colorRadioGroup
        colorRadioGroup.setOnCheckedChangeListener(listener)
        // Checking white after the listener is attached makes the listener fire right away for the
        // default color, unless white is already checked.
        colorRadioGroup.check(R.id.color_white_radioButton)
    }

    /**
     * Only the content view changes, so the popup window stays shown and keeps its space while its
     * content is invisible.
     */
    fun isVisible(isVisible:Boolean) {
        if (isVisible)
            binding.root.visibility = View.VISIBLE
        else binding.root.visibility = View.INVISIBLE
    }

    /**
     * Turns a size into a measure spec. WRAP_CONTENT becomes UNSPECIFIED, so the view picks its
     * own size. A pixel size such as an anchor width of 200 becomes EXACTLY 200.
     */
    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        val mode: Int = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            View.MeasureSpec.UNSPECIFIED
        } else {
            View.MeasureSpec.EXACTLY
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }

    fun showAt(anchorView: View?) {
        if (anchorView == null) {
            return
        }
        // Measuring first fills in measuredWidth and measuredHeight, which the offsets below need
        // even before the popup has ever been shown.
        popupWindow.contentView.measure(
            makeDropDownMeasureSpec(popupWindow.width),
            makeDropDownMeasureSpec(popupWindow.height)
        )

        anchorView.measure(
            makeDropDownMeasureSpec(anchorView.width),
            makeDropDownMeasureSpec(anchorView.height)
        )

        // Example: content measures 300 by 200 and the anchor is 100 by 50. Then offsetX is |300 -
        // 50| = 250 and offsetY is -(200 + 50) = -250, which lifts the popup from below the anchor
        // so that its bottom meets the anchor's top.
        val offsetX = Math.abs(popupWindow.contentView.measuredWidth - (anchorView.width / 2))
        Log.d("DisplayInfo", "offest X, = ${popupWindow.contentView.measuredWidth} - ${anchorView.width/2}")
        val offsetY = -(popupWindow.contentView.measuredHeight + anchorView.height)
        Log.d("DisplayInfo", "offest Y = ${popupWindow.contentView.measuredHeight} - ${anchorView.height}")


        // A popup that is already open is moved in place with update, because showAsDropDown does
        // nothing on a popup that is already showing.
        if (popupWindow.isShowing) {
            popupWindow.update(anchorView, offsetX, offsetY, popupWindow.width, popupWindow.height)
        } else {
            popupWindow.showAsDropDown(anchorView, offsetX, offsetY, Gravity.START)
        }
    }

    fun close() {
        popupWindow.dismiss()
    }
}
