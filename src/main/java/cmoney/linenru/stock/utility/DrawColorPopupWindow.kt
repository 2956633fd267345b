/*
 * A popup window that links an optional backdrop view to its own visibility. Calling
 * showAtLocation makes the backdrop visible, and dismiss sets it to GONE.
 */
package cmoney.linenru.stock.utility

import android.view.View
import android.widget.PopupWindow

class DrawColorPopupWindow(
    view: View,
    width: Int,
    height: Int,
    focusable:Boolean,
    private val backgroundView: View? = null
) : PopupWindow(view, width, height, focusable) {
    /**
     * After this the window is neither focusable nor outside-touchable, whatever focusable flag
     * the constructor received.
     */
    init {
        this.isFocusable = false
        this.isOutsideTouchable = false
    }

    override fun dismiss() {
        backgroundView?.visibility = View.GONE
        super.dismiss()
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        backgroundView?.visibility = View.VISIBLE
        super.showAtLocation(parent, gravity, x, y)
    }

}
